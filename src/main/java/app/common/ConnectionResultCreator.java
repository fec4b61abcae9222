package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: 0, 0 and null.
        int i = 0;
        int end = TaggedFieldReader.readObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = TaggedFieldReader.readHeader(parcel);
            switch (TaggedFieldReader.getFieldId(header)) {
                case 1:
                    i = TaggedFieldReader.readInt(parcel, header);
                    break;
                case 2:
                    i2 = TaggedFieldReader.readInt(parcel, header);
                    break;
                case 3:
                    pendingIntent = TaggedFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = TaggedFieldReader.readString(parcel, header);
                    break;
                default:
                    TaggedFieldReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the recorded end.
        TaggedFieldReader.ensureAtEnd(parcel, end);
        return new common.ConnectionResult(i, i2, pendingIntent, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new common.ConnectionResult[i];
    }
}
