/*
 * Pairs a SessionScope with a SourceProvider; the nested Factory builds a new instance from the
 * two values on every create call.
 */
package max;

public final class SessionContext {

    public final SessionScope scope;
    public final SourceProvider params;

    public SessionContext(SessionScope scope, SourceProvider params) {
        this.scope = scope;
        this.params = params;
    }

    public static final class Factory implements InstanceFactory {
        public Factory() {}

        @Override
        public final SessionContext create(SessionScope scope, SourceProvider params) {
            return new SessionContext(scope, params);
        }
    }
}
