/*
 * Acts as the Android account authenticator for this app. Each AccountManager request it supports
 * (add account, confirm credentials, get auth token, update credentials) returns no token. Instead
 * it returns a Bundle whose "intent" entry is an Intent the caller launches, normally the login
 * screen built by LoginActivity.IntentFactory. The caller's AccountAuthenticatorResponse travels
 * in that Intent's extras, so the launched activity can report the outcome. Dependencies come from
 * Koin, using the component's own scope when it is a KoinScopeComponent and the global root scope
 * otherwise. AccountStore is resolved once, lazily, and then reused.
 */
package com.cysadex.engine;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cysadex.global.frontend.SplashScreenActivity;
import com.cysadex.login.frontend.LoginActivity;

import io.sentry.android.core.u0;

import max.AccountStore;
import max.AppPrefs;
import max.BaseSettingsController;
import max.BrandConfig;
import max.CommonUtils;
import max.KoinComponent;
import max.LogRedactor;
import max.Logger3;
import max.Producer;
import max.ValueHolder2;
import max.ToggleStore;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AccountAuthenticator extends AbstractAccountAuthenticator implements KoinComponent {
    public static AccountAuthenticator sInstance;
    public static final Logger3 LOG = new Logger3(AccountAuthenticator.class);
    public static final Companion companion = new Companion();
    public final Context context;
    /**
     * Holds a kotlin Lazy of AccountStore but is typed as Object, so each use casts it back to
     * Lazy before calling getValue().
     */
    public final Object accountManager;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
        Producer producer = new Producer() {
            @Override
            public final Object invoke() {
                AccountAuthenticator accountAuthenticator = AccountAuthenticator.this;
                return ((Object) accountAuthenticator instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) accountAuthenticator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
            }
        };
        // SYNCHRONIZED mode means concurrent first calls resolve AccountStore only once. The Koin
        // lookup in the producer is deferred until addAccount first needs it, not run while the
        // constructor runs.
        accountManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, producer);
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String str, String str1, String[] strArr, Bundle bundle) {
        Intent intentCreateIntent;
        // The log line records the calling process uid, the requested account type and the token
        // type, without any account name.
        String string = "addAccount " + android.os.Process.myUid() + " type " + str + " authTokenType " + str1;
        Logger3 logger = LOG;
        logger.log(4, string);
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        AppPrefs.get("com.cysadex.cp.DTAC_16383.AccessUrl.default");
        AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false);
        // Only accounts whose type equals the str passed in by the system are counted. Accounts of
        // other types do not block a new login.
        int length = ((AccountStore) ((Lazy) accountManager).getValue()).manager.getAccountsByType(str).length;
        if (length == 0) {
            BrandConfig brandConfig = (BrandConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            Logger3 loginLog = LoginActivity.log;
            // The options Bundle from the system is forwarded to the login Intent unchanged.
            intentCreateIntent = LoginActivity.IntentFactory.createIntent(this.context, bundle);
            // A running login activity is brought forward rather than stacked twice.
            intentCreateIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            logger.log(5, "User trying to add multiple accounts");
            intentCreateIntent = new Intent(this.context, SplashScreenActivity.class);
        }
        // Both branches attach the response and the requested token type, so whichever activity is
        // started can answer the pending AccountManager request.
        intentCreateIntent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        intentCreateIntent.putExtra("authtokenType", str1);
        // The Bundle is sized for its single entry. AccountManager looks for an Intent under the
        // "intent" key and launches it, instead of expecting a result here.
        Bundle bundle2 = new Bundle(1);
        bundle2.putParcelable("intent", intentCreateIntent);
        return bundle2;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) {
        LogRedactor.INSTANCE.getClass();
        // The account is passed through LogRedactor before being written to the log at level 4.
        u0.k("Confirm credentials for account ", LogRedactor.redactAccount(account), LOG, 4);
        BrandConfig brandConfig = (BrandConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
        Logger3 loginLog = LoginActivity.log;
        Intent intentCreateIntent = LoginActivity.IntentFactory.createIntent(this.context, bundle);
        intentCreateIntent.putExtra("mailboxNumber", account.name);
        intentCreateIntent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        intentCreateIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle2 = new Bundle(1);
        bundle2.putParcelable("intent", intentCreateIntent);
        return bundle2;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String str) {
        // Editing authenticator properties is not supported; any call fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String str, Bundle bundle) {
        LogRedactor.INSTANCE.getClass();
        u0.k("getAuthToken for account ", LogRedactor.redactAccount(account), LOG, 4);
        boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
        ((BaseSettingsController) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null)).getPrefs(false)
                .getString("com.cysadex.cp.DTAC_16383.ServiceProviderID", null);
        BrandConfig brandConfig = (BrandConfig) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
        Logger3 loginLog = LoginActivity.log;
        Intent intentCreateIntent = LoginActivity.IntentFactory.createIntent(this.context, bundle);
        intentCreateIntent.putExtra("mailboxNumber", account.name);
        intentCreateIntent.putExtra("authtokenType", str);
        intentCreateIntent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        intentCreateIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle2 = new Bundle(1);
        bundle2.putParcelable("intent", intentCreateIntent);
        return bundle2;
    }

    @Override
    public final String getAuthTokenLabel(String str) {
        LOG.log(4, "getAuthTokenLabel for ".concat(str));
        return ((BrandConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)).resources
                .getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_ACCOUNT_TYPE_LABEL);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] strArr) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String str, Bundle bundle) {
        LogRedactor.INSTANCE.getClass();
        u0.k("updateCredentials for ", LogRedactor.redactAccount(account), LOG, 4);
        Logger3 loginLog = LoginActivity.log;
        Intent intentCreateIntent = LoginActivity.IntentFactory.createIntent(this.context, bundle);
        intentCreateIntent.putExtra("mailboxNumber", account.name);
        intentCreateIntent.putExtra("authtokenType", str);
        intentCreateIntent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        Bundle bundle2 = new Bundle(1);
        bundle2.putParcelable("intent", intentCreateIntent);
        return bundle2;
    }

    public static final class Companion {
    }
}
