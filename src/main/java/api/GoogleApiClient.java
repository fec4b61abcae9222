/*
 * Deprecated abstract base that holds a static set of clients and two nested callback interfaces,
 * which only re-export their top-level counterparts.
 */
package api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

@Deprecated
public abstract class GoogleApiClient {

  /**
   * Backed by a WeakHashMap, so a client drops out once it is otherwise unreachable; access is
   * meant to synchronize on this set.
   */
  @GuardedBy("ALL_CLIENTS")
  private static final Set<GoogleApiClient> ALL_CLIENTS =
      Collections.newSetFromMap(new WeakHashMap<>());

  /** @deprecated Use {@link api.ConnectionCallbacks} instead. */
  @Deprecated
  public interface ConnectionCallbacks extends api.ConnectionCallbacks {}

  /** @deprecated Use {@link api.ConnectionFailedListener} instead. */
  @Deprecated
  public interface ConnectionFailedListener extends api.ConnectionFailedListener {}
}
