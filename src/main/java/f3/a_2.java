package f3;

import android.os.Parcelable;

/** Base of the classes written as id-tagged fields by {@link c_2}. */
public abstract class a_2 implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
