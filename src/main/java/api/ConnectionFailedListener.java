package api;

/** Listener for a failed connection to Play services. */
public interface ConnectionFailedListener {
}
