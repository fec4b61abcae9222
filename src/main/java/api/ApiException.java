package api;

import com.google.android.gms.common.api.Status;

/** Basic exception wrapper around a status object. */
public class ApiException extends Exception {

    /**
     * Status code and message wrapped in this exception.
     *
     * @deprecated direct access is discouraged. Use {@link #getStatus()} for the Status object
     * or {@link #getStatusCode()} for its code.
     */
    @Deprecated protected final Status status;

    /**
     * Create an exception from a {@link Status}; the message is the status code followed by the
     * status message, if any.
     */
    public ApiException(Status status) {
        // The message is built before the status field is set, so describe must not read
        // this.status.
        super(describe(status));
        this.status = status;
    }

    private static String describe(Status status) {
        int code = status.getStatusCode();
        // A null status message becomes empty, giving "code: " rather than "code: null".
        String message = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        // Capacity 13 covers the longest int code (11 chars, e.g. -2147483648) plus ": ".
        return new StringBuilder(13 + String.valueOf(message).length())
            .append(code)
            .append(": ")
            .append(message)
            .toString();
    }

    /**
     * Returns the status associated with this ApiException.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the status code in this ApiException, as a convenience.
     */
    public int getStatusCode() {
        // Throws if the exception was built with a null status.
        return status.getStatusCode();
    }
}
