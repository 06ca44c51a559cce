/*
 * Groups an id, a scope and contexts. The copy constructor feeds another instance's three fields
 * back through the main constructor, so its contexts pass through p.a again.
 */
package max;

public final class SentryScopes {
    public final io.sentry.protocol.q sentryId;
    public final io.sentry.a0 scope;
    public final ScopeContexts contexts;

    public SentryScopes() {
        this(new io.sentry.protocol.q(), new io.sentry.a0(), null);
    }

    public SentryScopes(io.sentry.protocol.q sentryId, io.sentry.a0 scope, ScopeContexts contexts) {
        this.sentryId = sentryId;
        this.scope = scope;
        this.contexts = io.sentry.util.p.a(contexts, null, null, null);
    }

    public SentryScopes(SentryScopes other) {
        this(other.sentryId, other.scope, other.contexts);
    }
}
