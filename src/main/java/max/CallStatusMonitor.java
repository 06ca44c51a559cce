/*
 * Tracks the account's call statuses and notifies PropertyChangeListeners when they change.
 * Snapshots come from two sources: the Koin-resolved CallStatusService, on register, and a
 * broadcast receiver built and registered in the constructor. Both sources write currentInfo.
 * notifyStatus fires an "accountCallsInfo" change only when the snapshot differs from lastInfo,
 * unless the call forces it. unregister undoes both registrations, and register never rebuilds the
 * receiver. Separately, pause stops the call audio, which is obtained lazily from the Koin root
 * scope.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.Koin;

public class CallStatusMonitor extends PropertyChangeSource implements KoinComponent {
    public static final Logger2 LOG = new Logger2(CallStatusMonitor.class);
    /**
     * The latest snapshot from either source. It stays null until one arrives, and a null snapshot
     * makes notifyStatus do nothing.
     */
    public AccountCallsInfo currentInfo;
    /**
     * Resolved on the first getValue call, so constructing while logged out never touches the
     * service.
     */
    public final Object koinLazy;
    /**
     * The last snapshot that was actually fired. It serves both as the old value in the event and
     * as the baseline for the change test.
     */
    public AccountCallsInfo lastInfo;
    /**
     * Becomes true only after registerForStatus succeeds. It blocks a repeat registration and
     * tells unregister whether the service must be released.
     */
    public boolean registered;
    public CallStatusReceiver receiver;

    public final class CallStatusReceiver extends ActionBroadcastReceiver {
        public CallStatusReceiver() {
            super("com.cysadex.cp.DTAC_16383.CALL_STATUS");
        }

        /**
         * Each Parcelable in the extra is cast to CallStatus, so an element of another type throws
         * ClassCastException. A missing extra becomes an empty list, so an empty snapshot is still
         * recorded.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            List iterable;
            CallStatusMonitor.LOG.log(4, "Call status changed broadcast received");
            Parcelable[] parcelableArrayExtra = intent.getParcelableArrayExtra("CallStatus");
            if (parcelableArrayExtra != null) {
                ArrayList arrayList = new ArrayList(parcelableArrayExtra.length);
                for (Parcelable parcelable : parcelableArrayExtra) {
                    arrayList.add((CallStatus) parcelable);
                }
                iterable = arrayList;
            } else {
                iterable = null;
            }
            if (iterable == null) {
                iterable = EmptyList.INSTANCE;
            }
            AccountCallsInfo accountCallsInfo = new AccountCallsInfo(iterable);
            CallStatusMonitor.this.currentInfo = accountCallsInfo;
            // The call is not forced, so a broadcast that repeats the previous snapshot (judged by
            // AccountCallsInfo.equals) fires nothing.
            CallStatusMonitor.this.notifyStatus(accountCallsInfo, false);
        }
    }

    /** Set while a cellular call has the call audio; cleared once the VoIP audio is restored. */
    public boolean paused;

    /** The call audio, taken down for a cellular call and restored after it (MeetingManager). */
    public final Object audioControllerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(AudioManagerWrapper.class), null, null));

    /** A cellular call started: the VoIP call audio is torn down until it ends. */
    public final void pause() {
        LOG.log(4, "Cellular call started, pause the call audio");
        paused = true;
        ((AudioManagerWrapper) ((Lazy) audioControllerLazy).getValue()).stop();
    }

    /** The broadcast receiver that senses call status changes. */
    public final CallStatusReceiver getSensor() {
        return receiver;
    }

    public CallStatusMonitor() {
        // The service is resolved lazily under synchronization, from this object's own scope if it
        // is a KoinScopeComponent, otherwise from the Koin root scope.
        this.koinLazy = CommonUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                CallStatusMonitor callStatusMonitor = CallStatusMonitor.this;
                return (callStatusMonitor instanceof KoinScopeComponent ? ((KoinScopeComponent) callStatusMonitor).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CallStatusService.class), null, null);
            }
        });
        this.receiver = new CallStatusReceiver();
        this.receiver.register();
        // While logged out this registers nothing and leaves registered false; a later register or
        // refresh tries again.
        register();
    }

    /**
     * Does nothing once registered. On success, the service's current statuses replace
     * currentInfo, with a null array becoming an empty list. Nothing is fired here; refresh or
     * addListener announces the result.
     */
    public final void register() {
        if (!this.registered) {
            LOG.log(4, "Register for call status");
            if (FeatureFlags.isLoggedIn()) {
                try {
                    if (false) {
                        throw (ActivityBoundException) null;
                    }
                    CallStatus[] statuses = ((CallStatusService) ((Lazy) this.koinLazy).getValue()).registerForStatus();
                    List list = statuses != null ? ArraysKt.asList(statuses) : null;
                    currentInfo = new AccountCallsInfo(list == null ? EmptyList.INSTANCE : list);
                    this.registered = true;
                } catch (ActivityBoundException e) {
                    LOG.error("Unable to register for call status", e);
                }
            }
        } else {
            LOG.log(4, "Didn't register for call status as we are already registered");
        }
    }

    /**
     * A listener already present is not added twice. The forced notifyStatus then re-announces
     * currentInfo to every listener regardless of lastInfo, so a newcomer gets the current state
     * at once.
     */
    public final void addListener(PropertyChangeListener propertyChangeListener) {
        if (!ArraysKt.contains(getPropertyChangeSupport().getPropertyChangeListeners(), propertyChangeListener)) {
            getPropertyChangeSupport().addPropertyChangeListener(propertyChangeListener);
        }
        notifyStatus(this.currentInfo, true);
    }

    /**
     * Example: with lastInfo A, an unequal B fires A→B and lastInfo becomes B. Passing B again
     * with z false only logs. A null snapshot is ignored entirely, even when forced.
     */
    public void notifyStatus(AccountCallsInfo accountCallsInfo, boolean z) {
        Logger2 logger2 = LOG;
        logger2.getClass();
        if (accountCallsInfo != null) {
            if (!accountCallsInfo.equals(this.lastInfo) || z) {
                logger2.log(4, "Notify observers of status " + accountCallsInfo);
                getPropertyChangeSupport().firePropertyChange("accountCallsInfo", this.lastInfo, accountCallsInfo);
                this.lastInfo = accountCallsInfo;
                return;
            }
            logger2.log(4, "AccountCallsInfo is still the same at " + accountCallsInfo);
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Retries registration, which does nothing if already registered. It then re-announces
     * currentInfo only if it differs from the last snapshot fired.
     */
    public final void refresh() {
        LOG.getClass();
        register();
        notifyStatus(this.currentInfo, false);
    }

    /**
     * The service is released only if registration had succeeded. The receiver is unregistered and
     * nulled, so a second call does nothing, and getSensor returns null from then on.
     */
    public void unregister() {
        Logger2 logger2 = LOG;
        logger2.getClass();
        logger2.getClass();
        if (this.registered) {
            ((CallStatusService) ((Lazy) this.koinLazy).getValue()).unregisterForStatus();
            this.registered = false;
        }
        CallStatusReceiver callStatusReceiver = this.receiver;
        if (callStatusReceiver != null) {
            callStatusReceiver.unregister();
            this.receiver = null;
        }
    }
}
