/*
 * Keeps one account's call-related state and drives six background worker threads. applyState
 * copies an incoming state object into the matching shared field, under that field's own monitor,
 * when the request bit for its type is set. updateFlags then turns the request mask into
 * per-worker pendingWorkFlags bits and wakes the workers, whose work items, such as
 * GetSessionWorkItem, pick the shared state up. Separately, updateIgnoredCalls and
 * dispatchCallStatus keep a persisted set of ignored call IDs in step with the calls the server
 * reports, and broadcast the filtered list when it changes. killAllThreads stops the workers once
 * and unregisters the receiver that the constructor registered.
 */
package com.cysadex.engine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import max.ActionBroadcastReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import max.CacheManager;
import max.CallPreferencesStore;
import max.CallerIdState;
import max.CallStatus;
import max.ContactsCallback;
import max.ContactsEventLogger;
import max.CosManager;
import max.DeferredCall;
import max.DownloadCall;
import max.EngineArgsProvider;
import max.EngineEventInvoker;
import max.JumpTarget;
import max.LogRedactor;
import max.Logger;
import max.Logger3;
import max.MessageBodyCache;
import max.NoCachedBodyException;
import max.SettingsState;
import max.ThunkCall;
import kotlin.reflect.KClass;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharsKt;
import org.koin.core.component.KoinComponent;

public final class CallStateManager implements KoinComponent {
    public static final Logger LOG = new Logger(CallStateManager.class);
    public io.sentry.android.core.i callJumpListener;
    public JumpTarget pendingCallJump;
    /**
     * The shared state objects below are filled by applyState and its helpers, each copy made
     * while holding that object's own monitor, so a reader that locks the same object sees a whole
     * update.
     */
    public final DefaultOperationState sessionState = new DefaultOperationState(0);
    public final SecurityEmailSettings callJumpState = new SecurityEmailSettings();
    public final SettingsState mediaState = new SettingsState();
    public final PendingState pendingState = new PendingState(0);
    public final RhinoRequestData sessionA = new RhinoRequestData(null, null, 15);
    public final RhinoRequestData sessionB = new RhinoRequestData(null, null, 15);
    public final ByodPrepareData transferState = new ByodPrepareData(null, null);
    public final CallerIdState callSettings = new CallerIdState();
    public final KickCallbacksHolder sessionCheckItem = new KickCallbacksHolder("Check Session");
    /**
     * Each worker is a MailboxSyncThread resolved from Koin with a different parameter object;
     * updateFlags and its helpers set or clear bits in its pendingWorkFlags under that worker's
     * monitor.
     */
    public final MailboxSyncThread primaryWorker;
    public final MailboxSyncThread sessionWorker;
    public final MailboxSyncThread priorityWorker;
    public final MailboxSyncThread checkWorker;
    public final MailboxSyncThread jumpWorker;
    public final MailboxSyncThread secondaryWorker;
    /**
     * Holds the same six workers in the order primary, session, check, jump, secondary, priority;
     * killAllThreads stops them in this order.
     */
    public final MailboxSyncThread[] workers;
    /**
     * The last list sent out by dispatchCallStatus, with stored ignored IDs already removed; null
     * until the first dispatch.
     */
    public CallStatus[] calls;
    public int pendingCount;
    /**
     * Set by the first killAllThreads call so that later calls do nothing.
     */
    public boolean killed;
    public final RhinoRequestData sessionC = new RhinoRequestData(null, null, 15);
    /**
     * These three hold kotlin Lazy values created in the constructor; each is resolved from Koin
     * on its first getValue under synchronized initialisation and is then reused.
     */
    public final Object settings;
    public final Object broadcaster;
    public final Object preferencesStore;
    /**
     * On its action this re-dispatches the current calls, so IDs that have just been stored as
     * ignored are filtered out of the broadcast list.
     */
    public final ActionBroadcastReceiver ignoredCallsReceiver;

    /**
     * The lazy lookups are created first because the flag choices below read settings, and a read
     * before the assignment would fail; creating a manager therefore resolves CosManager from Koin
     * at once.
     */
    public CallStateManager(Mailbox accountUUID, String user) {
        Function0 producer = new Function0() {
            @Override
            public final Object invoke() {
                CallStateManager callStateManager = CallStateManager.this;
                // This final class implements KoinComponent but not KoinScopeComponent, so the
                // instanceof test is false and the global root scope supplies the instance; the
                // same holds for every lookup in this constructor.
                return ((Object) callStateManager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) callStateManager).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            }
        };
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.settings = LazyKt.lazy(lazyMode, producer);
        this.broadcaster = LazyKt.lazy(lazyMode, new Function0() {
            @Override
            public final Object invoke() {
                CallStateManager callStateManager = CallStateManager.this;
                return ((Object) callStateManager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) callStateManager).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        });
        this.preferencesStore = LazyKt.lazy(lazyMode, new Function0() {
            @Override
            public final Object invoke() {
                CallStateManager callStateManager = CallStateManager.this;
                return ((Object) callStateManager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) callStateManager).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CallPreferencesStore.class), null, null);
            }
        });
        this.ignoredCallsReceiver = new ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.IGNORED_CURRENT_CALLS_CHANGED") {
            @Override
            public final void onReceive(Context context, Intent intent) {
                LOG.getClass();
                CallStateManager callStateManager = CallStateManager.this;
                CallStatus[] callStatusArr = callStateManager.calls;
                // Before any dispatch an empty array is sent, and that still broadcasts once,
                // since a null calls array never equals an empty one under Arrays.equals.
                callStateManager.dispatchCallStatus(callStatusArr == null ? new CallStatus[0] : callStatusArr);
            }
        };
        LOG.log(4, "Create WorkRequestManager for mailbox: " + accountUUID + " with PAT");
        long j;
        // The base mask for the primary worker depends on the class of service: with neither
        // conference nor video allowed the first constant is used, and with either one allowed the
        // second.
        if (!((CosManager) ((Lazy) this.settings).getValue()).isConferenceAllowed()
                && !((CosManager) ((Lazy) this.settings).getValue()).isVideoAllowed()) {
            j = 584249769993L;
        } else {
            j = 1683761401865L;
        }
        // Trunk permission adds bit 0x2 to that base; call forwarding permission decides whether
        // the contacts worker's parameter gets its constant or 0.
        long primaryFlags = ((CosManager) ((Lazy) this.settings).getValue()).isTrunkAllowed() ? j | 2L : j;
        long contactsFlags = ((CosManager) ((Lazy) this.settings).getValue()).isCallForwardingAllowed() ? 274877908000L : 0L;
        // Every parameter object carries the mailbox, the user and this manager, and two of them
        // also carry the flags computed above.
        EngineArgsProvider engineArgsProvider = new EngineArgsProvider(accountUUID, user, this, primaryFlags);
        boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
        this.primaryWorker = (MailboxSyncThread) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxSyncThread.class), null, engineArgsProvider);
        ThunkCall thunkCall = new ThunkCall(accountUUID, user, this, 1);
        this.sessionWorker = (MailboxSyncThread) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxSyncThread.class), null, thunkCall);
        EngineEventInvoker engineEventInvoker = new EngineEventInvoker(accountUUID, user, this);
        this.checkWorker = (MailboxSyncThread) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxSyncThread.class), null, engineEventInvoker);
        ContactsEventLogger contactsEventLogger = new ContactsEventLogger(accountUUID, user, this, contactsFlags);
        this.jumpWorker = (MailboxSyncThread) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxSyncThread.class), null, contactsEventLogger);
        DeferredCall deferredCall = new DeferredCall(accountUUID, user, this, 1);
        this.secondaryWorker = (MailboxSyncThread) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxSyncThread.class), null, deferredCall);
        // Only the jump worker is lowered to the minimum thread priority.
        this.jumpWorker.setPriority(Thread.MIN_PRIORITY);
        DownloadCall downloadCall = new DownloadCall(accountUUID, user, this);
        Object obj = (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxSyncThread.class), null, downloadCall);
        MailboxSyncThread[] mailboxSyncThreadArr = new MailboxSyncThread[6];
        mailboxSyncThreadArr[0] = this.primaryWorker;
        mailboxSyncThreadArr[1] = this.sessionWorker;
        mailboxSyncThreadArr[2] = this.checkWorker;
        mailboxSyncThreadArr[3] = this.jumpWorker;
        // priorityWorker comes from the DownloadCall lookup and is assigned before it is placed in
        // the last array slot.
        this.priorityWorker = (MailboxSyncThread) obj;
        mailboxSyncThreadArr[4] = this.secondaryWorker;
        mailboxSyncThreadArr[5] = this.priorityWorker;
        this.workers = mailboxSyncThreadArr;
        // The matching unregister happens in killAllThreads, and only on its first call.
        this.ignoredCallsReceiver.register();
    }

    /**
     * Sets, and never clears, the workers' bits for request mask j.
     */
    public static void enableFlags(CallStateManager callStateManager, long j) {
        callStateManager.updateFlags(j, false);
    }

    // Translates request flags into the primary worker's work flags.
    public static long mapFlags(long j) {
        long j2;
        Logger3 logger3 = LOG;
        // j3 receives only the result of request bit 2^33 and is ORed in at the end, while j2
        // collects everything else. Input bits that have no test below, such as 4, 32, 512, 1024,
        // 2048, 65536 and 0x1000000, add nothing here; updateFlags routes them to the other
        // workers.
        long j3 = 0;
        // Example: j = 0x4000 adds 0x800000008, which is bits 35 and 3.
        if ((16384 & j) != 0) {
            logger3.getClass();
            j2 = 0 | 34359738376L;
        } else {
            j2 = 0;
        }
        // Example: j = 18, the values 16 and 2, gives 64 | 2 = 66.
        if ((j & 1) != 0) {
            logger3.getClass();
            j2 |= 1;
        }
        if ((j & 16) != 0) {
            logger3.getClass();
            j2 |= 64;
        }
        if ((j & 2) != 0) {
            logger3.getClass();
            j2 |= 2;
        }
        if ((j & 8) != 0) {
            logger3.getClass();
            j2 |= 256;
        }
        if ((j & 64) != 0) {
            logger3.getClass();
            j2 |= 8192;
        }
        if ((17179869184L & j) != 0) {
            logger3.getClass();
            j2 |= 2199023255552L;
        }
        if ((1048576 & j) != 0) {
            logger3.getClass();
            j2 |= 16777216;
        }
        if ((131072 & j) != 0) {
            logger3.getClass();
            j2 |= 1048576;
        }
        if ((j & 256) != 0) {
            logger3.getClass();
            j2 |= 32768;
        }
        // This test runs after the one for bit 8, so when 8 and 4096 are both set, the 256 that
        // bit 8 added is cleared: 8 | 4096 maps to 65536 alone.
        if ((4096 & j) != 0) {
            logger3.getClass();
            j2 = (65536 | j2) & -257;
        }
        if ((j & 128) != 0) {
            logger3.getClass();
            j2 |= 1099645849600L;
        }
        if ((34359738368L & j) != 0) {
            logger3.getClass();
            j2 |= 1099511627776L;
        }
        if ((68719476736L & j) != 0) {
            logger3.getClass();
            j2 |= 4096;
        }
        if ((8192 & j) != 0) {
            logger3.getClass();
            j2 |= 131072;
        }
        if ((134217728 & j) != 0) {
            logger3.getClass();
            j2 |= 2147483648L;
        }
        if ((262144 & j) != 0) {
            logger3.getClass();
            j2 |= 4194304;
        }
        if ((524288 & j) != 0) {
            logger3.getClass();
            j2 |= 8388608;
        }
        if ((2097152 & j) != 0) {
            logger3.getClass();
            j2 |= 16;
        }
        if ((4194304 & j) != 0) {
            logger3.getClass();
            j2 |= 33554432;
        }
        if ((8388608 & j) != 0) {
            logger3.getClass();
            j2 |= 32;
        }
        if ((536870912 & j) != 0) {
            logger3.getClass();
            j2 |= 8589934592L;
        }
        if ((1073741824 & j) != 0) {
            logger3.getClass();
            j2 |= 4294967296L;
        }
        if ((2147483648L & j) != 0) {
            logger3.getClass();
            j2 |= 17179869184L;
        }
        if ((4294967296L & j) != 0) {
            logger3.getClass();
            j2 |= 68719476736L;
        }
        // The only bit placed in j3; for example j = 2^33 returns 2^37 and nothing else.
        if ((8589934592L & j) != 0) {
            logger3.getClass();
            j3 = 137438953472L;
        }
        return j3 | j2;
    }

    public final void updateIgnoredCalls(CallStatus[] callStatusArr) {
        LOG.getClass();
        CallPreferencesStore store = (CallPreferencesStore) ((Lazy) this.preferencesStore).getValue();
        // asList wraps the caller's array rather than copying it, so both lists below refer to the
        // same CallStatus objects.
        List list = ArraysKt.asList(callStatusArr);
        LinkedHashSet linkedHashSet = store.ignoredIds;
        // Collects the IDs of the calls the server currently reports.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((CallStatus) it.next()).id);
        }
        SharedPreferences preferences = store.getPreferences();
        Set emptySet = EmptySet.INSTANCE;
        Set stringSet = preferences.getStringSet("IGNORED_CALL_IDS", emptySet);
        if (stringSet == null) {
            stringSet = emptySet;
        }
        // Keeps only those stored ignored IDs that still match a current call, so IDs of ended
        // calls drop out. Example: a stored set {a, b} with current calls b and c gives {b}.
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : stringSet) {
            if (arrayList.contains((String) obj)) {
                arrayList2.add(obj);
            }
        }
        Set set = CollectionsKt.toSet(arrayList2);
        Set stringSet2 = store.getPreferences().getStringSet("IGNORED_CALL_IDS", emptySet);
        if (stringSet2 == null) {
            stringSet2 = emptySet;
        }
        // The new set is written and broadcast only when pruning changed it; in the example {b}
        // differs from {a, b}, so {b} is stored. The broadcast uses the action that
        // ignoredCallsReceiver is built with.
        if (!set.equals(stringSet2)) {
            store.put("IGNORED_CALL_IDS", set);
            Intent intent = new Intent("com.cysadex.cp.DTAC_16383.IGNORED_CURRENT_CALLS_CHANGED");
            store.broadcaster.sendBroadcast(intent);
        }
        List list2 = list;
        // The in-memory ignoredIds set is emptied when no calls remain; otherwise entries are
        // removed by the ContactsCallback predicate built from the current list.
        if (list2.isEmpty()) {
            linkedHashSet.clear();
        } else {
            CollectionsKt.removeAll(linkedHashSet, new ContactsCallback(list, 8));
        }
        // Dispatch comes after the stored set is pruned, so its filtering reads the updated IDs.
        dispatchCallStatus(callStatusArr);
    }

    /** The number of calls the server last reported on the account (none before the first report). */
    public final int getActiveCount() {
        CallStatus[] current = this.calls;
        return current == null ? 0 : current.length;
    }

    public final DefaultOperationState getSessionState() {
        return this.sessionState;
    }

    public final SecurityEmailSettings getCallJumpState() {
        return this.callJumpState;
    }

    /**
     * Copies the fields of the incoming object into the matching shared state only when the
     * request bit tied to that type is set in j, then schedules j through updateFlags and returns
     * pendingState whatever the type. The types are tested in order and only the first match acts.
     */
    public final SessionCallbacks applyState(long j, SessionCallbacks sessionCallbacks) {
        Logger3 logger3 = LOG;
        CharsKt.checkRadix(16);
        Long.toString(j, 16);
        sessionCallbacks.getClass().toString();
        logger3.getClass();
        // A DefaultOperationState is copied only when bit 0x2000 is set; its result, message and
        // callback replace the shared ones.
        if (sessionCallbacks instanceof DefaultOperationState) {
            DefaultOperationState defaultOperationState = (DefaultOperationState) sessionCallbacks;
            if ((j & 8192) != 0) {
                synchronized (this.sessionState) {
                    DefaultOperationState defaultOperationState2 = this.sessionState;
                    defaultOperationState2.result = defaultOperationState.result;
                    defaultOperationState2.message = defaultOperationState.message;
                    defaultOperationState2.callback = defaultOperationState.callback;
                    Unit unit = Unit.INSTANCE;
                }
            }
        } else if (sessionCallbacks instanceof SecurityEmailSettings) {
            SecurityEmailSettings securityEmailSettings = (SecurityEmailSettings) sessionCallbacks;
            // A SecurityEmailSettings needs bit 0x8000000 and passes on its email,
            // allowEmailLogin, password and result listener.
            if ((j & 134217728) != 0) {
                synchronized (this.callJumpState) {
                    SecurityEmailSettings securityEmailSettings2 = this.callJumpState;
                    Logger3 settingsLog = SecurityEmailSettings.log;
                    LogRedactor redactor = LogRedactor.INSTANCE;
                    String newEmail = securityEmailSettings.securityEmail;
                    redactor.getClass();
                    LogRedactor.redact(newEmail);
                    settingsLog.getClass();
                    String email = securityEmailSettings.securityEmail;
                    securityEmailSettings2.getClass();
                    redactor.getClass();
                    LogRedactor.redact(email);
                    settingsLog.getClass();
                    securityEmailSettings2.securityEmail = email;
                    SecurityEmailSettings securityEmailSettings3 = this.callJumpState;
                    securityEmailSettings3.allowEmailLogin = securityEmailSettings.allowEmailLogin;
                    securityEmailSettings3.password = securityEmailSettings.password;
                    SessionCallbacks.ResultListener resultListener = securityEmailSettings.getResultListener();
                    Logger3 holderLog = KickCallbacksHolder.log;
                    Objects.toString(resultListener);
                    holderLog.getClass();
                    securityEmailSettings3.setCallback(resultListener);
                    Unit unit2 = Unit.INSTANCE;
                }
            }
        } else if (sessionCallbacks instanceof SettingsState) {
            SettingsState settingsState = (SettingsState) sessionCallbacks;
            // A SettingsState needs bit 0x100000 and passes on owner, enabled, value and its state
            // listener.
            if ((j & 1048576) != 0) {
                synchronized (this.mediaState) {
                    SettingsState settingsState2 = this.mediaState;
                    settingsState2.owner = settingsState.owner;
                    settingsState2.enabled = settingsState.enabled;
                    settingsState2.value = settingsState.value;
                    settingsState2.setKickCallback(settingsState.getStateListener());
                    Unit unit3 = Unit.INSTANCE;
                }
            }
        } else if (sessionCallbacks instanceof PendingState) {
            // Only this branch can change j: an empty PendingState clears bit 256 before
            // updateFlags sees the mask.
            j = applyPendingState(j, (PendingState) sessionCallbacks);
        } else if (sessionCallbacks instanceof RhinoRequestData) {
            applyTimers(j, (RhinoRequestData) sessionCallbacks);
        } else if (sessionCallbacks instanceof ByodPrepareData) {
            applyTransferState(j, (ByodPrepareData) sessionCallbacks);
        } else if (sessionCallbacks instanceof CallerIdState) {
            applySettings(j, (CallerIdState) sessionCallbacks);
        } else if ((j & 8388608) != 0) {
            synchronized (this.sessionCheckItem) {
                this.sessionCheckItem.setKickCallback(sessionCallbacks.getStateListener());
                Unit unit4 = Unit.INSTANCE;
            }
        }
        // Always called with false, so applyState can only add work and never cancels it.
        updateFlags(j, false);
        return this.pendingState;
    }

    /**
     * With z false the bits derived from j are ORed into each worker's pendingWorkFlags; with z
     * true they are cleared. Each worker is changed and woken while its own monitor is held, and
     * it is woken even when its derived mask is 0.
     */
    public final void updateFlags(long j, boolean z) {
        Logger3 logger3 = LOG;
        CharsKt.checkRadix(16);
        Long.toString(j, 16);
        logger3.getClass();
        synchronized (this.primaryWorker) {
            // Example: j = 18 sets bits 66 on the primary worker, or clears those same bits when z
            // is true.
            long mapFlags = mapFlags(j);
            if (z) {
                MailboxSyncThread mailboxSyncThread = this.primaryWorker;
                mailboxSyncThread.pendingWorkFlags = (~mapFlags) & mailboxSyncThread.pendingWorkFlags;
            } else {
                CharsKt.checkRadix(16);
                Long.toString(mapFlags, 16);
                MailboxSyncThread mailboxSyncThread = this.primaryWorker;
                mailboxSyncThread.pendingWorkFlags = mapFlags | mailboxSyncThread.pendingWorkFlags;
            }
            long j2 = this.primaryWorker.pendingWorkFlags;
            CharsKt.checkRadix(16);
            Long.toString(j2, 16);
            this.primaryWorker.wakeUp();
            Unit unit = Unit.INSTANCE;
        }
        synchronized (this.priorityWorker) {
            // The priority worker reacts only to request bit 4, which keeps the same value.
            long j3 = (j & 4) != 0 ? 4L : 0L;
            if (z) {
                MailboxSyncThread mailboxSyncThread2 = this.priorityWorker;
                mailboxSyncThread2.pendingWorkFlags = (~j3) & mailboxSyncThread2.pendingWorkFlags;
            } else {
                MailboxSyncThread mailboxSyncThread3 = this.priorityWorker;
                mailboxSyncThread3.pendingWorkFlags = j3 | mailboxSyncThread3.pendingWorkFlags;
            }
            long j4 = this.priorityWorker.pendingWorkFlags;
            CharsKt.checkRadix(16);
            Long.toString(j4, 16);
            this.priorityWorker.wakeUp();
        }
        synchronized (this.jumpWorker) {
            // Jump worker: bit 32 gives 1024, bit 0x1000000 adds its own constant, and bit 2048
            // swaps 1024 for 2048. Example: j = 32 | 2048 ends as 2048.
            long j5 = (j & 32) != 0 ? 1024L : 0L;
            if ((j & 16777216) != 0) {
                j5 |= 274877906976L;
            }
            if ((j & 2048) != 0) {
                j5 = (j5 | 2048) & -1025;
            }
            if (z) {
                MailboxSyncThread mailboxSyncThread4 = this.jumpWorker;
                mailboxSyncThread4.pendingWorkFlags = (~j5) & mailboxSyncThread4.pendingWorkFlags;
            } else {
                MailboxSyncThread mailboxSyncThread5 = this.jumpWorker;
                mailboxSyncThread5.pendingWorkFlags = j5 | mailboxSyncThread5.pendingWorkFlags;
            }
            long j6 = this.jumpWorker.pendingWorkFlags;
            CharsKt.checkRadix(16);
            Long.toString(j6, 16);
            this.jumpWorker.wakeUp();
        }
        synchronized (this.checkWorker) {
            // The check worker takes only bit 256, as 16384; applyPendingState may already have
            // removed that bit.
            long j7 = (j & 256) != 0 ? 16384L : 0L;
            long j8 = z ? (~j7) & this.checkWorker.pendingWorkFlags : this.checkWorker.pendingWorkFlags | j7;
            this.checkWorker.pendingWorkFlags = j8;
            CharsKt.checkRadix(16);
            Long.toString(j8, 16);
            this.checkWorker.wakeUp();
        }
        // These two run after the four monitors above are released and ignore z, so they only add
        // bits and wake threads, even during a clear.
        updateSecondaryWorker(j);
        notifyWorkers(j);
    }

    /**
     * transferState is left alone unless bit 2^32 is set; when it is, destination and kick
     * callback are both replaced.
     */
    public final void applyTransferState(long j, ByodPrepareData byodPrepareData) {
        if ((j & 4294967296L) != 0) {
            synchronized (this.transferState) {
                ByodPrepareData byodPrepareData2 = this.transferState;
                byodPrepareData2.destination = byodPrepareData.destination;
                byodPrepareData2.kickCallback = byodPrepareData.kickCallback;
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Returns j, minus bit 256 when newState is empty, so an empty pending state schedules no work
     * for that bit. A non-empty one replaces detail and result, and resets finished to false and
     * callback to null.
     */
    public final long applyPendingState(long j, PendingState newState) {
        // Without bit 256 nothing is copied and j comes back unchanged.
        if ((j & 256) != 0) {
            synchronized (this.pendingState) {
                if (!newState.isEmpty()) {
                    LOG.getClass();
                    PendingState pendingState2 = this.pendingState;
                    pendingState2.detail = newState.detail;
                    pendingState2.result = newState.result;
                    pendingState2.finished = false;
                    pendingState2.callback = null;
                } else {
                    LOG.getClass();
                    j &= -257;
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        return j;
    }

    /**
     * callSettings is changed only when bit 2^33 is set; caller ID and state listener are then
     * both taken from newSettings.
     */
    public final void applySettings(long j, CallerIdState newSettings) {
        if ((j & 8589934592L) != 0) {
            synchronized (this.callSettings) {
                LOG.getClass();
                CallerIdState callSettings2 = this.callSettings;
                callSettings2.callerId = newSettings.callerId;
                callSettings2.setKickCallback(newSettings.getStateListener());
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    /**
     * Bit 0x10000 adds 0x80000 to the secondary worker; the worker is woken even when nothing was
     * added.
     */
    public final void updateSecondaryWorker(long j) {
        synchronized (this.secondaryWorker) {
            long j2 = 0L;
            if ((j & 65536) != 0) {
                LOG.getClass();
                j2 = 524288L;
            }
            long j3 = this.secondaryWorker.pendingWorkFlags |= j2;
            Logger3 logger3 = LOG;
            CharsKt.checkRadix(16);
            Long.toString(j3, 16);
            logger3.getClass();
            this.secondaryWorker.wakeUp();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Three independent bits pick the targets: 2^30 for sessionA, 2^29 for sessionB, 2^31 for
     * sessionC. Each chosen target gets the same source kickCallback and grCorrelator, so with two
     * bits set one source is copied into two targets.
     */
    public final void applyTimers(long j, RhinoRequestData rhinoRequestData) {
        if ((j & 1073741824) != 0) {
            synchronized (this.sessionA) {
                RhinoRequestData rhinoRequestData2 = this.sessionA;
                rhinoRequestData2.getClass();
                rhinoRequestData2.kickCallback = rhinoRequestData.kickCallback;
                rhinoRequestData2.grCorrelator = rhinoRequestData.grCorrelator;
                Unit unit = Unit.INSTANCE;
            }
        }
        if ((j & 536870912) != 0) {
            synchronized (this.sessionB) {
                RhinoRequestData rhinoRequestData3 = this.sessionB;
                rhinoRequestData3.getClass();
                rhinoRequestData3.kickCallback = rhinoRequestData.kickCallback;
                rhinoRequestData3.grCorrelator = rhinoRequestData.grCorrelator;
                Unit unit2 = Unit.INSTANCE;
            }
        }
        if ((j & 2147483648L) != 0) {
            synchronized (this.sessionC) {
                RhinoRequestData rhinoRequestData4 = this.sessionC;
                rhinoRequestData4.getClass();
                rhinoRequestData4.kickCallback = rhinoRequestData.kickCallback;
                rhinoRequestData4.grCorrelator = rhinoRequestData.grCorrelator;
                Unit unit3 = Unit.INSTANCE;
            }
        }
    }

    /**
     * 1536 is 512 | 1024. Either bit adds 512 to the session worker and wakes the session, check
     * and secondary workers, while bit 512 also wakes the jump and priority workers. Example: j =
     * 1024 wakes three workers and j = 512 wakes five. Each monitor is taken on its own, never
     * nested.
     */
    public final void notifyWorkers(long j) {
        if ((j & 1536) != 0) {
            LOG.getClass();
            synchronized (this.sessionWorker) {
                this.sessionWorker.pendingWorkFlags |= 512;
                this.sessionWorker.wakeUp();
                Unit unit = Unit.INSTANCE;
            }
            synchronized (this.checkWorker) {
                this.checkWorker.wakeUp();
            }
            synchronized (this.secondaryWorker) {
                this.secondaryWorker.wakeUp();
            }
        }
        if ((j & 512) != 0) {
            LOG.getClass();
            synchronized (this.jumpWorker) {
                this.jumpWorker.wakeUp();
                Unit unit2 = Unit.INSTANCE;
            }
            synchronized (this.priorityWorker) {
                this.priorityWorker.wakeUp();
            }
        }
    }

    /**
     * The shutdown runs only once, guarded by killed. z is passed to every worker's kill; an
     * InterruptedException is logged and the loop goes on, so one interrupted kill does not keep
     * the remaining workers from being asked.
     */
    public final void killAllThreads(boolean z) {
        String sb = "Asked to kill all threads, killed=" + this.killed + ", wait=" + z;
        Logger3 logger3 = LOG;
        logger3.log(4, sb);
        if (!this.killed) {
            this.killed = true;
            for (MailboxSyncThread mailboxSyncThread : this.workers) {
                try {
                    mailboxSyncThread.kill(z);
                } catch (InterruptedException unused) {
                    logger3.error("Interrupted while killing thread " + mailboxSyncThread);
                }
            }
            // Unregistered after all the workers, and skipped on any later call because killed is
            // already true.
            this.ignoredCallsReceiver.unregister();
        }
    }

    /**
     * Drops the calls whose ID is in the stored IGNORED_CALL_IDS set, marks each remaining call
     * pending when its ID is in the in-memory ignoredIds, and broadcasts CALL_STATUS only when the
     * result differs from calls.
     */
    public final void dispatchCallStatus(CallStatus[] callStatusArr) {
        CallPreferencesStore store = (CallPreferencesStore) ((Lazy) this.preferencesStore).getValue();
        List list = ArraysKt.asList(callStatusArr);
        store.getClass();
        ArrayList arrayList = new ArrayList(list);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            CallStatus callStatus = (CallStatus) obj;
            // The stored set is read once for each call, and a null result is treated as empty.
            Set stringSet = store.getPreferences().getStringSet("IGNORED_CALL_IDS", EmptySet.INSTANCE);
            if (stringSet == null) {
                stringSet = EmptySet.INSTANCE;
            }
            if (!stringSet.contains(callStatus.id)) {
                arrayList2.add(obj);
            }
        }
        for (CallStatus callStatus : (ArrayList<CallStatus>) arrayList2) {
            // This writes pending onto the caller's own CallStatus objects, since the lists hold
            // the same references.
            callStatus.pending = store.ignoredIds.contains(callStatus.id);
        }
        CallStatus[] callStatusArr2 = (CallStatus[]) arrayList2.toArray(new CallStatus[0]);
        // Arrays.equals compares element by element with CallStatus.equals. A null calls never
        // equals a new array, so the first dispatch always broadcasts, even with zero calls.
        boolean unchanged = Arrays.equals(this.calls, callStatusArr2);
        Logger3 logger3 = LOG;
        if (!unchanged) {
            logger3.log(4, "Call status has changed");
            if (callStatusArr2.length != 0) {
                ArraysKt.toList(callStatusArr2).toString();
            }
            this.calls = callStatusArr2;
            Intent intent = new Intent("com.cysadex.cp.DTAC_16383.CALL_STATUS");
            // The extra carries the filtered array under the key CallStatus.
            intent.putExtra("CallStatus", (Parcelable[]) this.calls);
            ((LocalBroadcastManager) ((Lazy) this.broadcaster).getValue()).sendBroadcast(intent);
            return;
        }
        logger3.log(4, "No call status change");
    }

    /**
     * Stores j, which the log calls the priority message ID, in the priority worker's
     * lastTrashSyncMs. When z is true and both that value and lastInboxSyncMs are set (not -1) and
     * differ, the cache is checked for the message body: an unfinished body is only logged, and a
     * missing one resets the ID to -1. In every case the worker's syncController.updateFlags is
     * then called with 4 and false, while the worker's monitor is still held.
     */
    public final void handlePriorityMessage(long j, boolean z) {
        MailboxSyncThread mailboxSyncThread = this.priorityWorker;
        synchronized (mailboxSyncThread) {
            mailboxSyncThread.log.getClass();
            mailboxSyncThread.lastTrashSyncMs = j;
            long lastInboxSyncMs = mailboxSyncThread.lastInboxSyncMs;
            if (lastInboxSyncMs != -1 && j != -1 && lastInboxSyncMs != j && z) {
                mailboxSyncThread.log.getClass();
                Scope scope;
                KClass descriptor;
                // CacheManager comes from the worker's own Koin scope if it has one, otherwise
                // from the root scope.
                if ((Object) mailboxSyncThread instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) mailboxSyncThread).getScope();
                    descriptor = Reflection.getOrCreateKotlinClass(CacheManager.class);
                } else {
                    scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    descriptor = Reflection.getOrCreateKotlinClass(CacheManager.class);
                }
                MessageBodyCache orCreateCache = ((CacheManager) scope.get(descriptor, null, null)).getOrCreateCache();
                try {
                    if (!orCreateCache.getBody(mailboxSyncThread.lastTrashSyncMs).finished) {
                        mailboxSyncThread.log.log(5, "Need to download the priority message (ID=" + mailboxSyncThread.lastTrashSyncMs + ")");
                    }
                } catch (NoCachedBodyException unused) {
                    mailboxSyncThread.log.error("Priority message not found, discarding it (ID=" + mailboxSyncThread.lastTrashSyncMs + ")");
                    mailboxSyncThread.lastTrashSyncMs = -1L;
                }
            }
            mailboxSyncThread.syncController.updateFlags(4L, false);
        }
    }
}
