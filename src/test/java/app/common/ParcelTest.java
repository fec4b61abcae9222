/*
 * Tests the tagged-field parcel format with Feature and ConnectionResult. Objects are framed by
 * TaggedFieldWriter.beginObject and endObject; each field is written by id, and readers skip ids
 * they do not know. One test corrupts the recorded size to show reads are bounded. Another builds
 * a field with an explicit length by hand to embed a PendingIntent.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Parcel;

import common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static Feature readFeature(Parcel parcel) {
        // Writing leaves the position at the end, so it is rewound before the creator reads.
        parcel.setDataPosition(0);
        return Feature.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void featureReadsBackEqual() {
        Parcel parcel = Parcel.obtain();
        Feature feature = new Feature("maps", 3, 7L);
        feature.writeToParcel(parcel, 0);
        assertEquals(feature, readFeature(parcel));

        parcel = Parcel.obtain();
        // A null name must survive the round trip and still compare equal.
        new Feature(null, 4L).writeToParcel(parcel, 0);
        assertEquals(new Feature(null, 4L), readFeature(parcel));
    }

    @Test
    public void missingVersionFallsBackToLegacyAndUnknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // The returned start follows the object's size slot, which endObject fills in afterwards.
        int start = TaggedFieldWriter.beginObject(parcel);
        TaggedFieldWriter.writeString(parcel, 1, "maps", false);
        // Field 2 carries 5 and no field 3 is written. Field 9 is not read by Feature, so it must
        // be skipped rather than fail the read.
        TaggedFieldWriter.writeInt(parcel, 2, 5);
        TaggedFieldWriter.writeLong(parcel, 9, 42L);
        TaggedFieldWriter.endObject(parcel, start);
        // The result equals the two-argument Feature built with 5L.
        assertEquals(new Feature("maps", 5L), readFeature(parcel));
    }

    @Test
    public void readingPastTheRecordedEndFails() {
        Parcel parcel = Parcel.obtain();
        int start = TaggedFieldWriter.beginObject(parcel);
        TaggedFieldWriter.writeInt(parcel, 2, 5);
        TaggedFieldWriter.endObject(parcel, start);
        // Overwrites the size slot just before start with 6, shorter than the field that was
        // written, so reading the field crosses the recorded end.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(6);
        assertThrows(BadParcelableException.class, () -> readFeature(parcel));
    }

    @Test
    public void connectionResultIsReadByItsCreator() {
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        Parcel parcel = Parcel.obtain();
        int start = TaggedFieldWriter.beginObject(parcel);
        TaggedFieldWriter.writeInt(parcel, 1, 1);
        TaggedFieldWriter.writeInt(parcel, 2, 2);
        // A hand-made header for field 3 with 0xFFFF in the high half, followed by a 0 placeholder
        // that is patched once the PendingIntent's written length is known.
        parcel.writeInt(0xFFFF0000 | 3);
        parcel.writeInt(0);
        int fieldStart = parcel.dataPosition();
        resolution.writeToParcel(parcel, 0);
        int fieldEnd = parcel.dataPosition();
        // Back-fills the placeholder with the measured length, then returns to the end so field 4
        // follows the PendingIntent.
        parcel.setDataPosition(fieldStart - 4);
        parcel.writeInt(fieldEnd - fieldStart);
        parcel.setDataPosition(fieldEnd);
        TaggedFieldWriter.writeString(parcel, 4, "outdated", false);
        TaggedFieldWriter.endObject(parcel, start);
        parcel.setDataPosition(0);

        ConnectionResult result = (ConnectionResult) new ConnectionResultCreator().createFromParcel(parcel);
        assertFalse(result.isSuccess());
        // Field 2's value 2 is printed by name, so a status of 2 is not a success; a status of 0,
        // as in the next line, is.
        assertEquals("ConnectionResult{statusCode=SERVICE_VERSION_UPDATE_REQUIRED, resolution=" + resolution
            + ", message=outdated}", result.toString());
        assertTrue(new ConnectionResult(1, 0, null, null).isSuccess());
    }
}
