/*
 * Describes one client request: the account, a read-only set of requested scopes, a package and
 * session name, and the default SignInOptions. The constructor turns a null scope set into an
 * empty one, sets extras to the empty map, and derives allScopes as a separate read-only copy of
 * the scopes. The nested Builder holds mutable account, package, scope-string and set fields.
 */
package max;

import android.accounts.Account;

import androidx.collection.ArraySet;
import com.google.android.gms.common.internal.zab;
import com.google.android.gms.signin.SignInOptions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AccountRequest
{
    public final Account account;
    public final Set allScopes;
    /**
     * The only mutable field; the constructor leaves it null.
     */
    public Integer sessionId;
    public final Set scopes;
    public final Map extras;
    public final String packageName;
    public final String sessionName;
    public final SignInOptions options;
    
    public AccountRequest(final Account account, final Set set, final String packageName, final String sessionName) {
        this.account = account;
        Set scopeSet;
        if (set == null) {
            // A null input becomes the shared immutable empty set, so scopes is never null.
            scopeSet = Collections.EMPTY_SET;
        }
        else {
            scopeSet = Collections.unmodifiableSet(set);
        }
        this.scopes = scopeSet;
        this.extras = Collections.EMPTY_MAP;
        this.packageName = packageName;
        this.sessionName = sessionName;
        this.options = SignInOptions.zaa;
        // The new HashSet is a snapshot, so allScopes does not follow later changes to the
        // caller's set, while scopes is a read-only view of that set.
        final Set allScopes = new HashSet<>(this.scopes);
        for (final zab option : (Collection<zab>)this.extras.values()) {
            option.getClass();
            allScopes.addAll(null);
        }
        this.allScopes = Collections.unmodifiableSet(allScopes);
    }
    
    public static final class Builder
    {
        public Account account;
        public ArraySet listener;
        public String packageName;
        public String scopeString;
    }
}
