/*
 * Declares a single callback, onConnectionLost, for implementers to receive.
 */
package api;

public interface ClientCallbacks {
  void onConnectionLost();
}
