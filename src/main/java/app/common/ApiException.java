/*
 * A checked exception that carries an integer status code in a public field.
 */
package app.common;

public final class ApiException extends Exception {

    public ApiException(int statusCode) {
        this.statusCode = statusCode;
    }

    public final int statusCode;
}
