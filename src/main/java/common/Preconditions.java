package common;

/** Argument checks; the reference passes through when it is not null. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return checkNotNull(reference, "null reference");
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf takes any object, and a null message prints as "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
