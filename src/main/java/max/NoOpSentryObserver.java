/*
 * Abstract ScopeObserver whose six callbacks here all do nothing, so a subclass overrides only the
 * scope changes it needs.
 */
package max;

public abstract class NoOpSentryObserver implements ScopeObserver {
    @Override // max.ScopeObserver
    public void onTraceChanged(io.sentry.z zVar, io.sentry.k kVar) {
    }

    @Override // max.ScopeObserver
    public void onContextsChanged(io.sentry.protocol.c cVar) {
    }

    @Override // max.ScopeObserver
    public void onLevelChanged(ScopeLevel level) {
    }

    @Override // max.ScopeObserver
    public void onTransactionChanged(String str) {
    }

    @Override // max.ScopeObserver
    public void onBreadcrumbAdded(io.sentry.a aVar) {
    }

    @Override // max.ScopeObserver
    public void onUserChanged(io.sentry.protocol.q qVar) {
    }
}
