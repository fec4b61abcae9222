/*
 * Holds one Play services connection outcome in four final fields set once by the constructor.
 * Only status code 0 counts as success.
 */
package common;

import android.app.PendingIntent;

import app.common.ToStringHelper;
import app.common.PlayServicesPackage;

/** The outcome of connecting to Play services: a status code, its resolution and a message. */
public final class ConnectionResult {

    private final int version;
    private final int statusCode;
    private final PendingIntent resolution;
    private final String message;

    public ConnectionResult(int version, int statusCode, PendingIntent resolution, String message) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        // The version field is left out of the text, and the code is spelled out, so status 1
        // prints as statusCode=SERVICE_MISSING. A null resolution or message prints as null.
        return ToStringHelper.of(this).add("statusCode", PlayServicesPackage.getErrorString(statusCode)).add("resolution", resolution).add("message", message).toString();
    }
}
