package app.common;

import android.os.Parcelable;

/** Base of the classes written as id-tagged fields by {@link TaggedFieldWriter}. */
public abstract class TaggedParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        // Final, so no subclass can report file descriptors.
        return 0;
    }
}
