/*
 * Handles the AccountManager result of an account login. It reads the returned account type and
 * name, logs them with the name redacted, then gets a LoginFrontend from Koin and starts login on
 * the stored activity. Account and I/O failures are caught and logged, not propagated.
 */
package max;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AccountsException;
import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.reflect.KClass;

public final class AccountLoginCallback implements AccountManagerCallback {
    public final AccountLoginLauncher owner;
    public final Activity activity;

    public AccountLoginCallback(AccountLoginLauncher owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run(AccountManagerFuture accountManagerFuture) {
        String redactedAccount;
        AccountLoginLauncher owner = this.owner;
        Activity activity = this.activity;
        Logger3 logger = AccountLoginLauncher.logger;

        try {
            // getResult blocks until the AccountManager operation finishes. It throws
            // AccountsException subclasses on cancellation or authenticator failure, and
            // IOException on I/O failure; the catches below handle both.
            Bundle bundle = (Bundle) accountManagerFuture.getResult();
            String accountType = bundle.getString("accountType");
            String authAccount = bundle.getString("authAccount");
            // Only the redacted account name reaches the log.
            redactedAccount = LogRedactor.redactValue(authAccount);
            logger.log(4, "AccountManager has returned with result: " +
                "accountType=" + accountType +
                ", authAccount=" + redactedAccount);

            Scope scope;
            KClass clazz;
            // An owner that carries its own Koin scope supplies LoginFrontend from that scope; any
            // other owner gets it from the global root scope.
            if ((Object) owner instanceof KoinScopeComponent) {
                scope = ((KoinScopeComponent) (Object) owner).getScope();
                clazz = Reflection.getOrCreateKotlinClass(com.cysadex.login.frontend.LoginFrontend.class);
            } else {
                scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                clazz = Reflection.getOrCreateKotlinClass(com.cysadex.login.frontend.LoginFrontend.class);
            }

            com.cysadex.login.frontend.LoginFrontend frontEndLogin =
                (com.cysadex.login.frontend.LoginFrontend) scope.get(clazz, null, null);
            com.cysadex.login.frontend.LoginFrontend.startLogin(frontEndLogin, activity, null, 14);

        } catch (AccountsException e) {
            // Only the exception message is passed on, and login is not started.
            io.sentry.android.core.u0.k("Failed to login, exiting.  Reason ", e.getMessage(), logger, 4);
        } catch (IOException e) {
            io.sentry.android.core.u0.k("IOException, exiting. Reason ", e.getMessage(), logger, 4);
        }
    }
}
