/*
 * Rebuilds a common.ConnectionResult from a parcel written as tagged fields. readObjectHeader
 * gives the end offset, and each field header is then read and routed by its id until the data
 * position reaches that end. Ids 1 to 4 fill the version, status code, pending intent and message.
 * Any other id is skipped, so unknown fields do not stop decoding. A field that is absent keeps
 * its default of 0 or null.
 */
package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        int end = TaggedFieldReader.readObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        int statusCode = 0;
        String message = null;
        while (parcel.dataPosition() < end) {
            int header = TaggedFieldReader.readHeader(parcel);
            switch (TaggedFieldReader.getFieldId(header)) {
                case 1:
                    version = TaggedFieldReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = TaggedFieldReader.readInt(parcel, header);
                    break;
                case 3:
                    pendingIntent = TaggedFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = TaggedFieldReader.readString(parcel, header);
                    break;
                default:
                    TaggedFieldReader.skipField(parcel, header);
                    break;
            }
        }
        TaggedFieldReader.ensureAtEnd(parcel, end);
        return new common.ConnectionResult(version, statusCode, pendingIntent, message);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new common.ConnectionResult[size];
    }
}
