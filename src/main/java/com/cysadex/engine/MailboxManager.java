/*
 * Keeps at most one current Mailbox for the app's account and routes work to that mailbox's
 * CallStateManager. resolveMailboxes reconciles the held mailbox with the repository rows: it logs
 * out and drops a mailbox whose id has no row, unless that mailbox is the one being logged in, and
 * builds a new one when none is held. onAccountsUpdated matches mailbox rows by number against
 * system accounts of the app's type, logs out and broadcasts removal for rows left without an
 * account, then broadcasts MAILBOXES_CHANGED, which MailboxesChangedReceiver answers with another
 * resolve when the BrandConfig flag is set. logIn marks loggingInMailbox before its thread starts,
 * and onLoginFinished clears it before resolving, so a resolve in between does not drop the
 * mailbox being logged in.
 */
package com.cysadex.engine;

import kotlin.Lazy;
import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;
import android.content.ComponentName;
import android.content.ContentQueryMap;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.PatternMatcher;

import com.cysadex.call.MiscBroadcastReceiver;
import com.cysadex.cp.DTAC_16383.R;


import java.util.Map;

import max.AccountStore;
import max.AppPrefs;
import max.BrandConfig;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import max.CacheManager;
import max.CallStatus;
import kotlin.io.CloseableKt;
import max.ConnectionFailureReason;
import max.ContactsDatabaseHelperSession;
import max.DispatchingAction;
import max.FeatureFlags;
import max.KoinComponent;
import max.LogRedactor;
import max.LoggedInBroadcastReceiver;
import max.Logger3;
import max.LoginCallbackBridge;
import max.LoginFailure;
import max.LoginCredentials;
import max.MailboxNotFoundException;
import max.MailboxRepository;
import max.NetworkRepository;
import max.PasswordExpiryChecker;
import max.Producer;
import max.ReceiverBase;
import max.ValueHolder2;
import max.VersionInfo;
import max.VoicemailUris;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

/**
 * Maintains the mailbox which is currently associated with the account.
 */
public final class MailboxManager implements OnAccountsUpdateListener, KoinComponent {
  public static final Logger3 log = new Logger3(MailboxManager.class);

  /**
   * The mailbox in use, or null when none is loaded. resolveMailboxes writes it while holding the
   * instance lock, but sendWorkRequest, requestWork and both receivers read it without that lock.
   */
  public Mailbox mailbox;

  /**
   * If we are currently trying to log in, then this specifies the Mailbox we
   * are logging into. Otherwise, this is set to null.
   */
  public Mailbox loggingInMailbox;

  public final Context context;
  /**
   * Source of the mailbox rows: queryNumbers feeds both resolveMailboxes, which keys rows by _id,
   * and onAccountsUpdated, which keys them by number.
   */
  public final MailboxRepository database;
  /**
   * Runs the DispatchingAction that onAccountsUpdated hands over after each account change.
   */
  public final CacheManager scheduler;

  /**
   * Each of these fields holds a kotlin Lazy typed as Object; readers cast the field to Lazy and
   * then cast getValue() to the real type, which is fetched from Koin on the first read only.
   */
  public final Object accountManagerHelper;
  public final Object broadcaster;
  /**
   * Holds a ContactsDatabaseHelperSession, which MailboxesChangedReceiver opens before and closes
   * after its resolveMailboxes call.
   */
  public final Object sessionLock;
  public final Object versionInfo;
  /**
   * Holds a BrandConfig whose flag decides whether resolveMailboxes creates the work request
   * manager and whether MailboxesChangedReceiver resolves at all.
   */
  public final Object featureFlags;

  public final MailboxesChangedReceiver mailboxesChangedReceiver;
  public final ConnectivityReceiver connectivityReceiver;

  /**
   * No Koin lookup happens here: each producer runs only on the first getValue of its Lazy, and
   * SYNCHRONIZED mode makes concurrent first reads share one result.
   */
  public MailboxManager(Context context, MailboxRepository db, CacheManager scheduler) {
    this.context = context;
    this.database = db;
    this.scheduler = scheduler;
    Producer accountManagerProducer = new Producer() {
      @Override
      public final Object invoke() {
        MailboxManager manager = MailboxManager.this;
        // Looks in this component's own scope when it is a KoinScopeComponent, otherwise in the
        // root scope of the global Koin; every producer below repeats this with a different type.
        return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
      }
    };
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    this.accountManagerHelper = LazyKt.lazy(mode, accountManagerProducer);
    this.broadcaster = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxManager manager = MailboxManager.this;
        return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
      }
    });
    this.sessionLock = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxManager manager = MailboxManager.this;
        return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(ContactsDatabaseHelperSession.class), null, null);
      }
    });
    this.versionInfo = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxManager manager = MailboxManager.this;
        return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(VersionInfo.class), null, null);
      }
    });
    this.featureFlags = LazyKt.lazy(mode, new Producer() {
      @Override
      public final Object invoke() {
        MailboxManager manager = MailboxManager.this;
        return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
      }
    });
    // Both receivers are inner classes, so each keeps a reference to this manager and reads its
    // mailbox when a broadcast arrives.
    this.mailboxesChangedReceiver = new MailboxesChangedReceiver();
    this.connectivityReceiver = new ConnectivityReceiver();
  }

  /**
   * Forwards the type to the current mailbox's workRequestManager with updateFlags(type, false).
   * When there is no mailbox, or it has no work request manager, the request is dropped and only a
   * warning is logged, so callers get no sign of failure.
   */
  public static void sendWorkRequest(MailboxManager mailboxManager, long type) {
    Mailbox mailbox = mailboxManager.mailbox;
    if (mailbox != null) {
      Logger3 mailboxLog = Mailbox.LOG;
      if (mailbox.workRequestManager != null) {
        mailbox.workRequestManager.updateFlags(type, false);
        return;
      }
      mailboxLog.warn("Missing WorkRequestManager for mailbox");
      return;
    }
    log.warn("Unable to find mailbox");
  }

  /**
   * The held mailbox counts only while FeatureFlags.isLoggedIn() is true. On a miss it resolves
   * once and retries: for example, logged in with mailbox null and one row in the repository,
   * resolveMailboxes builds that mailbox and its manager is returned; with no rows, or logged out,
   * MailboxNotFoundException is thrown.
   */
  public final CallStateManager getWorkRequestManager() {
    try {
      Mailbox mailbox;
      if (FeatureFlags.isLoggedIn()) {
        mailbox = this.mailbox;
      } else {
        mailbox = null;
      }
      if (mailbox != null) {
        return mailbox.getWorkRequestManager();
      }
      String message = "Mailbox not found, logged in: " + FeatureFlags.isLoggedIn();
      log.println(5, message);
      resolveMailboxes();
      Mailbox current = this.mailbox;
      if (current == null || !FeatureFlags.isLoggedIn()) {
        log.println(5, "Account for mailbox no longer exists, logged in: " + FeatureFlags.isLoggedIn()
            + ", current mailbox: " + current);
        throw new MailboxNotFoundException();
      }
      return current.getWorkRequestManager();
    } catch (Throwable undeclared$) {
      // Any Throwable, checked or not, leaves unchanged through rethrow$, so this method needs no
      // throws clause.
      throw rethrow$(undeclared$);
    }
  }

  public final AccountStore getAccountManagerHelper() {
    // The first call fetches the AccountStore from Koin; later calls return the same instance.
    return (AccountStore) ((Lazy) this.accountManagerHelper).getValue();
  }

  /**
   * Attempts to run work using the WorkRequestManager.
   *
   * @param requestType Type of request
   * @param workRequest Work request
   * @return an object associated with the work which can be used to monitor its progress,
   * or null if there is no mailbox
   */
  public final SessionCallbacks requestWork(long requestType, SessionCallbacks workRequest) {
    // Returns null whenever the work cannot be queued. In both failure paths the request's state
    // listener gets the not-logged-in text and its result listener gets the same text with
    // InvalidCredentialsFailure; either listener may be null and is then skipped.
    Mailbox mailbox = this.mailbox;
    ConnectionFailureReason.InvalidCredentialsFailure reason =
        ConnectionFailureReason.InvalidCredentialsFailure.INSTANCE;
    SessionCallbacks result = null;
    if (mailbox != null) {
      // With a mailbox present, its own context supplies the error text; without one, the app
      // context does.
      Context mailboxContext = mailbox.context;
      Logger3 mailboxLog = Mailbox.LOG;
      workRequest.toString();
      CallStateManager workRequestManager = mailbox.workRequestManager;
      if (workRequestManager != null) {
        // The request is passed on only when the mailbox already has a work request manager;
        // nothing here creates one.
        result = workRequestManager.applyState(requestType, workRequest);
      } else {
        mailboxLog.warn("Missing WorkRequestManager");
        SessionCallbacks.StateListener stateListener = workRequest.getStateListener();
        if (stateListener != null) {
          stateListener.onUpdate(mailboxContext.getString(R.string.ERROR_CHANGE_PASSWORD_NOTLOGGEDIN));
        }
        SessionCallbacks.ResultListener resultListener = workRequest.getResultListener();
        if (resultListener != null) {
          resultListener.onError(mailboxContext.getString(R.string.ERROR_CHANGE_PASSWORD_NOTLOGGEDIN), reason);
        }
      }
      return result;
    }
    log.warn("Unable to find mailbox");
    SessionCallbacks.StateListener stateListener = workRequest.getStateListener();
    Context appContext = context;
    if (stateListener != null) {
      stateListener.onUpdate(appContext.getString(R.string.ERROR_CHANGE_PASSWORD_NOTLOGGEDIN));
    }
    SessionCallbacks.ResultListener resultListener = workRequest.getResultListener();
    if (resultListener != null) {
      resultListener.onError(appContext.getString(R.string.ERROR_CHANGE_PASSWORD_NOTLOGGEDIN), reason);
    }
    return null;
  }

  /**
   * Log in to an existing mailbox.
   *
   * @param callback This is the callback that is notified of the result of the
   *                 operation.
   */
  public final void logIn(Mailbox mailbox,
      LoginCredentials creds,
      LoginController.LoginCallback callback) {

    // An empty password fails at once with MissingCredentialsFailure, without starting a thread or
    // touching loggingInMailbox.
    if (creds.getPassword().length() > 0) {
      // Uses the same lock as the synchronized resolveMailboxes, so a resolve sees either the old
      // value or this mailbox, and it is set before the login thread can run.
      synchronized (this) {
        this.loggingInMailbox = mailbox;
      }

      Context appContext = context;

      // The callback is wrapped with a reference to this manager; the thread runs the login off
      // the caller's thread and logIn returns at once.
      Thread loginThread = new ManualLoginThread(appContext, mailbox, creds,
          new LoginCallbackBridge(this, callback));
      loginThread.start();
      return;
    }
    callback.onLoginFailure(new LoginFailure.MissingCredentialsFailure(
        R.string.ERROR_NO_PASSWORD
    ));
  }

  /**
   * Removes every account of the app's type whose name differs from result, then clears
   * loggingInMailbox and resolves. For example, with accounts "a" and "b" and result "b", only "a"
   * is removed. removeAccount is asynchronous and its future is not awaited, so the removed
   * account may still be listed when the resolve below runs.
   */
  public final void onLoginFinished(String result) {
    log.println(4, "logInResult - resolve mailboxes");
    AccountStore helper = getAccountManagerHelper();
    String accountType = AppPrefs.accountSuffix;
    for (Account account : helper.accountManager.getAccountsByType(accountType)) {
      if (!Intrinsics.areEqual(account.name, result)) {
        String name = account.name;
        log.println(5, "Remove old account " + LogRedactor.redact(name));
        getAccountManagerHelper().accountManager.removeAccount(account, null, null, null);
      }
    }
    synchronized (this) {
      loggingInMailbox = null;
    }
    resolveMailboxes();
  }

  public final synchronized void resolveMailboxes() {
    try {
      // Find the current mailboxes
      Cursor cursor = database.queryNumbers();
      try {
        // ContentQueryMap with keepUpdated false copies the rows once, keyed by the _id column as
        // strings; the map stays usable after the cursor closes.
        Map<String, ContentValues> results = new ContentQueryMap(cursor, "_id", false, null).getRows();
        Mailbox mb = this.mailbox;
        // The id is compared as its string form because the map keys are strings. For example, a
        // held mailbox with id 5 and rows {"7"}: if it is not the mailbox being logged in, it is
        // logged out and cleared, and the loop below builds mailbox 7.
        if (mb != null && !results.containsKey(String.valueOf(Long.valueOf(mb.mailboxId)))) {
          Mailbox current = this.mailbox;
          if (Intrinsics.areEqual(loggingInMailbox, current)) {
            log.println(4, "Not removing mailbox being logged in: " + loggingInMailbox);
          } else {
            log.println(4, "Mailbox no longer needed for ID: "
                + String.valueOf(current != null ? Long.valueOf(current.mailboxId) : null));
            if (current != null) {
              current.logout("Account missing");
            }
            this.mailbox = null;
          }
        }
        // Create the mailbox if there is none yet
        for (String key : results.keySet()) {
          // parseLong throws on a non-numeric key, and the finally below still closes the cursor.
          long id = Long.parseLong(key);
          Mailbox existing = this.mailbox;
          // Only the first row reached while no mailbox is held creates one; its values come from
          // getMailboxValues() rather than from that row's own entry.
          if (existing == null) {
            // Load the mailbox
            ContentValues values = database.getMailboxValues();
            existing = this.mailbox = new Mailbox(context, id, values, this, new PasswordExpiryChecker(context));
          }
          // Runs once per row, always on the single held mailbox, under that mailbox's lock.
          if (((BrandConfig) ((Lazy) featureFlags).getValue()).flag) {
            synchronized (existing.lock) {
              existing.createWorkRequestManager();
            }
          }
        }
      } catch (Throwable e1) {
        // On failure the cursor is closed through closeFinally, which adds any error from close as
        // suppressed to the original, and the original is rethrown; the success path closes at the
        // line after.
        try {
          throw e1;
        } finally {
          CloseableKt.closeFinally(cursor, e1);
        }
      }
      cursor.close();
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public final Koin getKoin() {
    // Always the global Koin, never a scope of this object.
    return GlobalContext.INSTANCE.get();
  }

  @Override
  public final void onAccountsUpdated(Account[] accounts) {
    // For each mailbox row left without an account of the app's type, a removal is broadcast. For
    // example, rows with numbers "123" and "456" and one app account named "123" leave "456"; if
    // its _id is 9 and the held mailbox has id 9, that mailbox is logged out and the intent
    // carries MAILBOX/9.
    try {
      log.println(4, "onAccountsUpdated");
      Cursor cursor = this.database.queryNumbers();
      int i;
      ContentQueryMap map;
      try {
        i = 0;
        // The map is built inside the try so that the cursor is closed if the query map fails; as
        // a snapshot it stays valid after the close below.
        map = new ContentQueryMap(cursor, "number", false, null);
      } catch (Throwable e1) {
        try {
          throw e1;
        } finally {
          CloseableKt.closeFinally(cursor, e1);
        }
      }
      cursor.close();
      Map<String, ContentValues> workingAccounts = map.getRows();
      int length = accounts.length;
      for (; i < length; i++) {
        Account account = accounts[i];
        LogRedactor.redactAccount(account);
        // Accounts of other types are ignored, so an account whose name matches a number but has
        // another type does not keep that row.
        if (Intrinsics.areEqual(account.type, AppPrefs.accountSuffix)) {
          workingAccounts.remove(account.name);
        }
      }

      for (Map.Entry<String, ContentValues> entry : workingAccounts.entrySet()) {
        String userName = entry.getKey();
        ContentValues accountToDelete = entry.getValue();
        io.sentry.android.core.u0.k("Delete mailbox ", LogRedactor.redact(userName), log, 4);

        // The _id is unboxed from Long, both to compare with the held mailbox and to build the
        // removal URI.
        long acs = accountToDelete.getAsLong("_id");
        Mailbox mailbox1 = this.mailbox;
        if (mailbox1 != null && mailbox1.mailboxId == acs) {
          mailbox1.logout("Account removed");
        }
        // Fetched from Koin on each pass rather than through the broadcaster Lazy; both ask for
        // LocalBroadcastManager.
        LocalBroadcastManager broadcaster1 = (LocalBroadcastManager) ((Object) this instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) this).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
        Intent intent = new Intent("com.cysadex.cp.DTAC_16383.AccRemoved",
            ContentUris.withAppendedId(VoicemailUris.MAILBOX, acs));
        intent.setComponent(new ComponentName(this.context, MiscBroadcastReceiver.class));
        broadcaster1.sendBroadcast(intent);
      }

      // The scheduled action and the broadcast below run on every call, even when no mailbox row
      // was removed.
      DispatchingAction scheduledCommand = new DispatchingAction(this, 10);
      this.scheduler.launch(scheduledCommand);

      // Uses the bare MAILBOX URI, whose scheme and authority match the filter that
      // MailboxesChangedReceiver builds.
      Intent intent = new Intent("com.cysadex.cp.DTAC_16383.MAILBOXES_CHANGED", VoicemailUris.MAILBOX);
      ((LocalBroadcastManager) ((Lazy) this.broadcaster).getValue()).sendBroadcast(intent);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites and erased at run time, so the cast is never
    // checked and the original Throwable is thrown as is; the declared return type only lets
    // callers write throw rethrow$(e).
    throw (T) thrown;
  }

  public final class MailboxesChangedReceiver extends ReceiverBase {
    @Override
    public final IntentFilter createIntentFilter() {
      // Scheme and authority are copied from VoicemailUris.MAILBOX, so the bare URI and its
      // id-appended forms share them.
      IntentFilter intentFilter = new IntentFilter("com.cysadex.cp.DTAC_16383.MAILBOXES_CHANGED");
      intentFilter.addDataScheme(VoicemailUris.MAILBOX.getScheme());
      intentFilter.addDataAuthority(VoicemailUris.MAILBOX.getAuthority(), null);
      intentFilter.addDataPath("", PatternMatcher.PATTERN_PREFIX);

      return intentFilter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      // Other actions, and this action while the BrandConfig flag is false, are ignored.
      if ("com.cysadex.cp.DTAC_16383.MAILBOXES_CHANGED".equals(intent.getAction())) {
        MailboxManager manager = MailboxManager.this;
        Object lock = manager.sessionLock;
        if (((BrandConfig) ((Lazy) manager.featureFlags).getValue()).flag) {
          ((ContactsDatabaseHelperSession) ((Lazy) lock).getValue()).open();
          // The session is opened first and closed in finally, so it is closed even when
          // resolveMailboxes throws.
          try {
            manager.resolveMailboxes();
          } finally {
            ((ContactsDatabaseHelperSession) ((Lazy) lock).getValue()).close();
          }
          return;
        }
      }
    }
  }

  public final class ConnectivityReceiver extends LoggedInBroadcastReceiver {
    public ConnectivityReceiver() {
      super("android.net.conn.CONNECTIVITY_CHANGE");
    }

    @Override
    public final void handleBroadcast(Context context, Intent intent) {
      // A null intent gives a null action for the comparison below.
      String receivedAction = intent != null ? intent.getAction() : null;

      if (Intrinsics.areEqual(action, receivedAction)) {
        log.println(4, "CONNECTIVITY_ACTION intent received");
        MailboxManager manager = MailboxManager.this;

        // NetworkRepository is fetched from Koin on each broadcast. While offline, the ignored
        // calls are replaced by an empty array.
        if (((NetworkRepository) ((Object) manager instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) manager).getScope()
            : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null)).isOffline()) {
          // We are offline - clear out any call status information
          log.println(4, "Lost network - ensure we clear out any call status information");
          Mailbox mb = manager.mailbox;
          if (mb != null) {
            CallStateManager workRequestManager = mb.workRequestManager;
            if (workRequestManager != null) {
              workRequestManager.updateIgnoredCalls(new CallStatus[0]);
            }
          }
        }

        // Runs whether or not the device is offline; it does the same work as sendWorkRequest
        // inline, logging a warning when the mailbox has no work request manager.
        Mailbox mb = manager.mailbox;
        if (mb != null) {
          Logger3 mailboxLog = Mailbox.LOG;
          if (mb.workRequestManager != null) {
            mb.workRequestManager.updateFlags(512L, false);
            return;
          }
          mailboxLog.warn("Missing WorkRequestManager for mailbox");
        }
      }
    }
  }

}
