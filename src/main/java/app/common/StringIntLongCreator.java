package app.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntLongCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = f3.b_2.u(parcel);
    int i = 0;
    String str = null;
    // A missing field 3 leaves the long at -1, while the int stays 0 and the string null.
    long j = -1;
    while (parcel.dataPosition() < end) {
      int header = f3.b_2.o(parcel);
      switch (f3.b_2.l(header)) {
        case (1):
          str = f3.b_2.f(parcel, header);
          continue;
        case (2):
          i = f3.b_2.q(parcel, header);
          continue;
        case (3):
          j = f3.b_2.r(parcel, header);
          continue;
        default:
          // Unknown tags are skipped so new fields do not break reading.
          f3.b_2.t(parcel, header);
          continue;
      }
    }
    f3.b_2.k(parcel, end);
    return new Feature(str, i, j);
  }

  @Override
  public final Object[] newArray(int i) {
    return new Feature[i];
  }
}
