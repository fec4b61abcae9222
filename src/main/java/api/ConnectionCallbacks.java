package api;

/** Callbacks of a client's connection to Play services. */
public interface ConnectionCallbacks {
}
