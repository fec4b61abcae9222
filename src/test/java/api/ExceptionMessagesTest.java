/*
 * Checks the message texts of three exception types under Robolectric. AvailabilityException joins
 * each ApiKey's name with its ConnectionResult's toString. ApiException puts the status code
 * before the status message, and MissingFeatureException wraps the Feature's toString.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;

import app.common.Feature;
import com.google.android.gms.common.api.Status;
import common.ConnectionResult;
import internal.ApiKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionMessagesTest {

    @Test
    public void availabilityMessageListsEachApi() {
        ArrayMap<ApiKey<?>, ConnectionResult> results = new ArrayMap<>();
        // A single failed result makes the message open with "None of the queried APIs are
        // available."
        results.put(new ApiKey<Void>("maps"), new ConnectionResult(0, 1, null, "gone"));
        assertEquals("None of the queried APIs are available. "
            + "maps: ConnectionResult{statusCode=SERVICE_MISSING, resolution=null, message=gone}",
            new AvailabilityException(results).getMessage());

        // One successful result among the entries changes the opening to "Some of the queried APIs
        // are unavailable." The ArrayMap's entry order is not fixed by the keys, so each part is
        // checked with contains.
        results.put(new ApiKey<Void>("games"), new ConnectionResult(0, 0, null, null));
        String message = new AvailabilityException(results).getMessage();
        assertTrue(message, message.startsWith("Some of the queried APIs are unavailable. "));
        assertTrue(message, message.contains("maps: ConnectionResult{statusCode=SERVICE_MISSING, resolution=null, message=gone}"));
        assertTrue(message, message.contains("games: ConnectionResult{statusCode=SUCCESS, resolution=null, message=null}"));
        // Two entries must be joined by exactly one "; " separator.
        assertEquals(1, message.split("; ").length - 1);
    }

    @Test
    public void apiAndMissingFeatureMessages() {
        ApiException e = new ApiException(new Status(7, "network"));
        assertEquals("7: network", e.getMessage());
        assertEquals(7, e.getStatusCode());
        // A null status message leaves only the code and ": ".
        assertEquals("7: ", new ApiException(new Status(7, null)).getMessage());
        assertEquals("Missing Feature{name=maps, version=2}", new MissingFeatureException(new Feature("maps", 2L)).getMessage());
    }
}
