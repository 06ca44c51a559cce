/*
 * Holds one ScopeProvider reference, fixed at construction, as the session.
 */
package max;

public final class SessionHolder {

    public final ScopeProvider session;

    public SessionHolder(ScopeProvider scopeProvider) {
        this.session = scopeProvider;
    }
}
