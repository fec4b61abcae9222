package app.common;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads back the id-tagged fields that {@link TaggedFieldWriter} writes. */
public final class TaggedFieldReader {

    private TaggedFieldReader() {
    }

    /** Reads the next field header. */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id of a header. */
    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int size(Parcel parcel, int header) {
        // All ones in the high half means the size is in the next int. Otherwise the high 16 bits
        // are the size: header 0x00040007 is field 7 with 4 bytes.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header; returns the position where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        int size = size(parcel, readHeader(parcel));
        // The end is counted from just past the size, the same point TaggedFieldWriter.end
        // measures from.
        return parcel.dataPosition() + size;
    }

    /** Skips a field. */
    public static void skipField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        // The size is read only to step past a long-form size int. The value's width is fixed.
        size(parcel, header);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }

    public static String readString(Parcel parcel, int header) {
        int size = size(parcel, header);
        // Size 0 is a bare header, which is how a null written with writeNull set comes back.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        // Moves to the recorded end whatever readString consumed, so the next read starts at the
        // next header.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        // Moves to the recorded end even if the creator read less or more than the field held.
        parcel.setDataPosition(start + size);
        return value;
    }

    /** Checks that reading stopped exactly at the object's end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        // end is the value readObjectHeader returned, and this check is made after the last field.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
