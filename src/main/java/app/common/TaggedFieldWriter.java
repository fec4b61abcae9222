package app.common;

import android.os.Parcel;

/**
 * Writes an object as id-tagged fields. Each field starts with a header int: the id in the low 16
 * bits and the size in the high 16 bits, or 0xFFFF there and the size in the next int.
 */
public final class TaggedFieldWriter {

    private static final int OBJECT_HEADER = 20293;

    private TaggedFieldWriter() {
    }

    private static int begin(Parcel parcel, int id) {
        // Long form: 0xFFFF in the high half and a placeholder size int that end patches. Ids must
        // fit in 16 bits or they spill into the size bits.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The returned position is just past the size int, where the field body starts.
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the size int. The size excludes the header and size ints.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Moves back to the end so writing continues after the field.
        parcel.setDataPosition(end);
    }

    /** Starts the object; returns the position to hand to {@link #endObject}. */
    public static int beginObject(Parcel parcel) {
        return begin(parcel, OBJECT_HEADER);
    }

    /** Ends the object started at start, recording its size. */
    public static void endObject(Parcel parcel, int start) {
        end(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Short form: the size sits in the high 16 bits, so id 3 gives header 0x00040003.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    /** A null string is left out, or written empty when writeNull is set. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                // A short-form header with size 0 and no body, which the reader turns back into
                // null.
                parcel.writeInt(id);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        end(parcel, start);
    }
}
