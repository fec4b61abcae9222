package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: 0, 0 and null.
        int i = 0;
        int end = f3.b_2.u(parcel);
        PendingIntent pendingIntent = null;
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = f3.b_2.o(parcel);
            switch (f3.b_2.l(header)) {
                case 1:
                    i = f3.b_2.q(parcel, header);
                    break;
                case 2:
                    i2 = f3.b_2.q(parcel, header);
                    break;
                case 3:
                    pendingIntent = f3.b_2.e(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = f3.b_2.f(parcel, header);
                    break;
                default:
                    f3.b_2.t(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the recorded end.
        f3.b_2.k(parcel, end);
        return new common.ConnectionResult(i, i2, pendingIntent, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new common.ConnectionResult[i];
    }
}
