/*
 * Holds a lifecycle state, a persistent notification controller, a diagnostics collector and an
 * analytics instance as a Koin component, and marks the notification controller inactive on
 * construction.
 */
package max;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class KoinServiceHolder implements KoinComponent {
  public final PersistentNotificationController prefs;
  public final DiagnosticsCollector repository;
  public final LifecycleState syncContext;
  public final Analytics scheduler;
  public boolean isStarted;
  public int retryCount;
  public int attemptCount;

  public KoinServiceHolder(
      LifecycleState runGroup,
      PersistentNotificationController updateEndpoints,
      DiagnosticsCollector diagRepository,
      Analytics context) {
    this.syncContext = runGroup;
    this.prefs = updateEndpoints;
    this.repository = diagRepository;
    this.scheduler = context;
    updateEndpoints.setActive(false);
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
