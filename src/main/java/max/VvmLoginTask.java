/*
 * Background step that signs a mailbox account in with a stored password. It resolves its
 * collaborators lazily from Koin, using the task's own scope when it has one and otherwise the
 * global root scope. execute returns early for a disabled account on a manual run. An automatic
 * run only stores the password, while a manual run calls login and then does the analytics,
 * error-reporter and flag follow-up. Each failure is logged by type and rethrown. A finally block
 * does the post-login reporting only when login returned normally.
 */
package max;

import com.cysadex.engine.MailboxSyncThread;
import com.cysadex.maxanalytics.event.LoginFailureReason;

import java.io.IOException;
import java.net.SocketTimeoutException;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class VvmLoginTask extends BackgroundWork {
    public final boolean automatic;
    /**
     * Lazy that resolves SentryUserContext. It is read only in the finally block after a
     * successful login.
     */
    public final Object connectionManager;
    public final Object notifier;
    public final String password;
    /**
     * Lazy that resolves CredentialStore. It is written only when an automatic attempt fails with
     * bad credentials.
     */
    public final Object settings;
    /**
     * Lazy that resolves AccountStore. It is used only as a lock on the disabled-account exit
     * path.
     */
    public final Object accountCache;

    public VvmLoginTask(MailboxSyncThread mailboxSyncThread, String name, long delay, long timeout, String password, boolean automatic) {
        super(mailboxSyncThread, name, delay, timeout);
        this.password = password;
        this.automatic = automatic;
        // With SYNCHRONIZED mode, each Lazy runs its producer once even if several threads read it
        // first at the same time.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.settings = LazyKt.lazy(lazyMode, new Producer() {
            @Override // max.Producer
            public final Object invoke() {
                VvmLoginTask task = VvmLoginTask.this;
                // Nothing is looked up until getValue is called. Each of the four producers
                // follows the same rule: the task's own scope if it is a KoinScopeComponent,
                // otherwise the global root scope.
                return ((Object) task instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CredentialStore.class), null, null);
            }
        });
        this.accountCache = LazyKt.lazy(lazyMode, new Producer() {
            @Override // max.Producer
            public final Object invoke() {
                VvmLoginTask task = VvmLoginTask.this;
                return ((Object) task instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
            }
        });
        this.notifier = LazyKt.lazy(lazyMode, new Producer() {
            @Override // max.Producer
            public final Object invoke() {
                VvmLoginTask task = VvmLoginTask.this;
                return ((Object) task instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(NotificationCoordinator.class), null, null);
            }
        });
        this.connectionManager = LazyKt.lazy(lazyMode, new Producer() {
            @Override // max.Producer
            public final Object invoke() {
                VvmLoginTask task = VvmLoginTask.this;
                return ((Object) task instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(SentryUserContext.class), null, null);
            }
        });
    }

    @Override // max.BackgroundWork
    public final long execute() throws IOException, VVMException {
        // This becomes true only after account.login returns. If a later step throws, the finally
        // block still does the post-login reporting.
        boolean loggedIn = false;
        try {
            LoginFailureReason loginFailureReason = LoginFailureReason.ACCOUNT_BLOCKED;
            // The early exit needs both a manual run and a disabled account. An automatic run goes
            // ahead whatever the enabled state.
            if (!this.automatic && !this.thread.account.isEnabled()) {
                this.log.println(4, "Not actually logging in, " + this.automatic + " " + this.thread.account.isEnabled());
                // The empty block only takes and releases the AccountStore monitor, so the return
                // waits while another thread holds that lock.
                synchronized (((AccountStore) ((Lazy) this.accountCache).getValue())) {
                }
                return 0L;
            }
            try {
                // The automatic branch only sets the password on the account. loggedIn stays
                // false, so the finally block skips the reporting.
                if (this.automatic) {
                    this.thread.account.setPassword(this.password);
                } else {
                    Analytics analytics = (Analytics) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
                    Analytics.track(analytics, "SYS login", "Type", "Automatic");
                    // The password is passed to login wrapped as an EncryptedToken.
                    this.thread.account.login(new LoginCredentials.EncryptedToken(this.password));
                    loggedIn = true;
                    ((ErrorReporter) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null)).flushPending();
                    ErrorReporter errorReporter = (ErrorReporter) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
                    ErrorReporter.LOGGER.getClass();
                    ErrorReporter.processPending(errorReporter, 11);
                    // This is reached only when login and both ErrorReporter calls returned
                    // without throwing.
                    this.callStateManager.updateFlags(1024L, false);
                }
            } catch (SocketTimeoutException e4) {
                this.log.error("No HTTP connection");
                LoginFailureReason loginFailureReason5 = LoginFailureReason.ACCOUNT_BLOCKED;
                ((ErrorReporter) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null)).logError(e4);
                throw e4;
            } catch (IOException e3) {
                this.log.error("IOException logging in");
                throw e3;
            } catch (ExtendedOptions e2) {
                this.log.error("VVMLoginRetryExceededException logging in");
                LoginFailureReason loginFailureReason3 = LoginFailureReason.ACCOUNT_BLOCKED;
                throw e2;
            } catch (CredentialsException e) {
                this.log.error("VVMBadCredentialsException logging in");
                LoginFailureReason loginFailureReason2 = LoginFailureReason.ACCOUNT_BLOCKED;
                // Only automatic attempts record the bad-credentials event and set the
                // "commppassword" flag in CredentialStore. Manual attempts just log and rethrow.
                if (this.automatic) {
                    ((Analytics) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).record("SYS login bad credentials");
                    CredentialStore settings = (CredentialStore) ((Lazy) this.settings).getValue();
                    settings.getClass();
                    CredentialStore.Companion.getClass();
                    settings.setBoolean("commppassword", true);
                }
                throw e;
            } catch (VVMException e5) {
                this.log.error("other VVMException logging in");
                throw e5;
            }
            return 0L;
        } finally {
            // The finally block runs on the early return, on success and on every rethrow. Only
            // the loggedIn case reports user info to SentryUserContext and clears the error
            // notifications.
            if (loggedIn) {
                ((SentryUserContext) ((Lazy) this.connectionManager).getValue()).reportUserInfo();
                this.log.getClass();
                // Guess: a successful login takes down the error notifications an earlier failure posted.
                ((NotificationCoordinator) ((Lazy) this.notifier).getValue()).clearErrorStatusNotifications();
            } else {
                this.log.getClass();
            }
        }
    }
}
