package api;

import com.google.android.gms.common.api.Status;

/**
 * Represents a result that carries a {@link Status}.
 */
public interface HasStatus {
  /**
   * Returns the status of the result.
   */
  Status getStatus();
}
