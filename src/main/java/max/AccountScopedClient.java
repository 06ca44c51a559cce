/*
 * Builds a Google Play services API client bound to one account, taking its account, scopes and
 * session name from an AccountRequest. The constructor fetches a process-wide
 * ServiceConnectionManager through a static helper, wraps both listeners in adapters and hands
 * these to GmsClientBase. The account and scope set are then kept for getAccount and getScopes.
 */
package max;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Api;

public abstract class AccountScopedClient<T extends IInterface> extends GmsClientBase<T> implements Api.Client {
    public final AccountRequest clientSettings;
    public final Account account;
    public final Set scopes;

    public AccountScopedClient(Context context, Looper looper, int serviceId, AccountRequest accountRequest, ProgressListener progressListener, ResultListener resultListener) {
        // Both listeners are checked for null before wrapping, so a null listener fails at
        // construction rather than on a later callback.
        super(context, looper, connectionManager(context), serviceId, new ProgressListenerAdapter(Preconditions.checkNotNull(progressListener)), new ResultListenerAdapter(Preconditions.checkNotNull(resultListener)), accountRequest.sessionName);
        Account account = accountRequest.account;
        this.clientSettings = accountRequest;
        this.account = account;
        Set<Scope> allScopes = accountRequest.allScopes;
        for (Scope scope : allScopes) {
            if (!allScopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = allScopes;
    }

    // Lazily creates the shared connection manager before the superclass constructor runs.
    private static ServiceConnectionManager connectionManager(Context context) {
        // Holding the shared lock means two clients built at the same time still create a single
        // manager; the application context and main looper keep that manager independent of the
        // caller's context.
        synchronized (AbstractBridge.LOCK) {
            if (AbstractBridge.connectionManager == null) {
                AbstractBridge.connectionManager = new ServiceConnectionManager(context.getApplicationContext(), context.getMainLooper());
            }
        }
        ServiceConnectionManager connectionManager = AbstractBridge.connectionManager;
        Object obj = ClientLock.LOCK;
        return connectionManager;
    }

    @Override
    public final Set<Scope> getScopes() {
        // Scopes are reported only when the client needs an account; otherwise the immutable empty
        // set is returned.
        return requiresAccount() ? this.scopes : Collections.EMPTY_SET;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }
}
