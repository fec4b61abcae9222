/*
 * A named feature with a version, written to a Parcel as tagged fields 1 to 3. A version of -1
 * means "not set", so legacyVersion is used in its place. getVersion applies that rule, and
 * equals, hashCode, toString and writeToParcel all go through getVersion.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.StringIntLongCreator;

public class Feature extends TaggedParcelable {

    @SuppressWarnings("deprecation")
    public Feature(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public Feature(String name, long version) {
        this.name = name;
        legacyVersion = -1;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("deprecation")
    public long getVersion() {
        // For example, Feature("x", 3, -1L) gives 3 and Feature("x", 3, 7L) gives 7.
        return version != -1L ? version : legacyVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Feature) {
            Feature feature = (Feature) obj;
            // Names match when both are null or when they are equal. legacyVersion only counts
            // through getVersion, so two features with different legacy values but the same set
            // version are equal.
            return (getName() != null && getName().equals(feature.getName()) || getName() == null && feature.getName() == null) && getVersion() == feature.getVersion();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same two values as equals, so equal features always hash the same.
        return java.util.Arrays.hashCode(new Object[]{getName(), getVersion()});
    }

    @Override
    public final String toString() {
        return ToStringHelper.of(this).add("name", getName()).add("version", getVersion()).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = TaggedFieldWriter.beginObject(parcel);
        TaggedFieldWriter.writeString(parcel, 1, getName(), false);
        TaggedFieldWriter.writeInt(parcel, 2, legacyVersion);
        // Field 3 holds the resolved version, so a version of -1 is written as the legacy value.
        TaggedFieldWriter.writeLong(parcel, 3, getVersion());
        TaggedFieldWriter.endObject(parcel, start);
    }

    private final String name;
    @Deprecated
    private final int legacyVersion;
    private final long version;
    public static final Parcelable.Creator<Feature> CREATOR = new StringIntLongCreator();

}
