/*
 * Decodes a Feature from a tagged-field parcel. Field headers are read up to the end offset from
 * the object header and routed by id: 1 is the name, 2 an int and 3 a long. Unknown ids are
 * skipped.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntLongCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = TaggedFieldReader.readObjectHeader(parcel);
    int legacyVersion = 0;
    String name = null;
    // The version stays -1 when the parcel carries no field 3.
    long version = -1;
    while (parcel.dataPosition() < end) {
      int header = TaggedFieldReader.readHeader(parcel);
      switch (TaggedFieldReader.getFieldId(header)) {
        case (1):
          name = TaggedFieldReader.readString(parcel, header);
          continue;
        case (2):
          legacyVersion = TaggedFieldReader.readInt(parcel, header);
          continue;
        case (3):
          version = TaggedFieldReader.readLong(parcel, header);
          continue;
        default:
          TaggedFieldReader.skipField(parcel, header);
          continue;
      }
    }
    TaggedFieldReader.ensureAtEnd(parcel, end);
    return new Feature(name, legacyVersion, version);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Feature[size];
  }
}
