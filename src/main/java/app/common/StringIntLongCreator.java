package app.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntLongCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = TaggedFieldReader.readObjectHeader(parcel);
    int i = 0;
    String str = null;
    // A missing field 3 leaves the long at -1, while the int stays 0 and the string null.
    long j = -1;
    while (parcel.dataPosition() < end) {
      int header = TaggedFieldReader.readHeader(parcel);
      switch (TaggedFieldReader.getFieldId(header)) {
        case (1):
          str = TaggedFieldReader.readString(parcel, header);
          continue;
        case (2):
          i = TaggedFieldReader.readInt(parcel, header);
          continue;
        case (3):
          j = TaggedFieldReader.readLong(parcel, header);
          continue;
        default:
          // Unknown tags are skipped so new fields do not break reading.
          TaggedFieldReader.skipField(parcel, header);
          continue;
      }
    }
    TaggedFieldReader.ensureAtEnd(parcel, end);
    return new Feature(str, i, j);
  }

  @Override
  public final Object[] newArray(int i) {
    return new Feature[i];
  }
}
