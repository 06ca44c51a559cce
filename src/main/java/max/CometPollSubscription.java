package max;

import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.MailboxSyncThread;
import com.cysadex.pjsip.PPSData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.LazyKt;
import org.koin.core.component.KoinScopeComponent;

/**
 * Comet poller that turns server events into sync flags and current-call updates. It skips events
 * whose timestamp is not newer than the last one seen for that subscription.
 */
public final class CometPollSubscription extends CometPoller
{
    /**
     * Holds the last timestamp per subscription name. A value of -1 is never stored, and 0 removes
     * the entry.
     */
    public final HashMap<String, Long> lastTimestamps;
    public final Object lazyFeatures;
    public final Object lazyPpsClient;
    public String subscriptionKey;
    public final HashSet<String> subscribedNames;

    public CometPollSubscription(final MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "cometPoll", 512L);
        // Resolved on first use, from this object's Koin scope when it has one and otherwise from
        // the global root scope.
        final Function0 ppsClientInitializer = new Function0() {
            @Override
            public final Object invoke() {
                final CometPollSubscription self = CometPollSubscription.this;
                return ((Object) self instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
        };
        // Synchronized so that concurrent first reads resolve each dependency only once.
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.lazyPpsClient = LazyKt.lazy(mode, ppsClientInitializer);
        this.lazyFeatures = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                final CometPollSubscription self = CometPollSubscription.this;
                return ((Object) self instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            }
        });
        this.lastTimestamps = new HashMap<String, Long>();
        this.subscribedNames = new HashSet<String>();
    }
    
    /**
     * The name is kept only when sync kind n is allowed. isPollEnabled clears the set before
     * calling this.
     */
    public final void addSubscription(final int n, final String s) {
        if (super.mailboxSyncThread.isSyncAllowed(n)) {
            this.subscribedNames.add(s);
        }
    }
    
    /**
     * Returns null when there is no PPS data, no redirection mode or no non-empty diversion field.
     * optString yields "" for absent keys, so an absent key counts as empty.
     */
    public final String extractDiversionNumber(final JSONObject jsonObject) {
        final PPSData pps = ((PpsStore) ((Lazy) this.lazyPpsClient).getValue()).getPpsData();
        PPSData.RedirectionMode redirectionToDisplay;
        if (pps != null) {
            redirectionToDisplay = pps.getRedirectionToDisplay();
        }
        else {
            redirectionToDisplay = null;
        }
        if (redirectionToDisplay == null) {
            return null;
        }
        // Branches are chosen by the enum's ordinal
        switch (redirectionToDisplay.ordinal()) {
            case 0: {
                return null;
            }
            case 1: {
                // Counts down 10, 9, ..., 1, so the highest-numbered non-empty Diversion_N wins.
                // For example, Diversion_3 beats Diversion_1.
                final IntProgression indices = IntProgression.Companion.fromClosedRange(10, 1, -1);
                final ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                final Iterator iterator = indices.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    names.add("Diversion_" + ((IntIterator) iterator).nextInt());
                }
                for (final String name : names) {
                    final String value = jsonObject.optString(name);
                    if (value.length() > 0) {
                        return value;
                    }
                }
                return null;
            }
            // Only the first diversion entry is consulted in this mode.
            case 2: {
                final String optString = jsonObject.optString("Diversion_1");
                if (optString.length() > 0) {
                    return optString;
                }
                return null;
            }
            // Any further enum constant, or a reordering of the constants, lands here and throws.
            default: {
                throw new AppRuntimeException2();
            }
        }
    }
    
    public final CosManager getSubscriberSettings() {
        return (CosManager) ((Lazy) this.lazyFeatures).getValue();
    }
    
    @Override
    public final String getEventTypes() {
        return this.subscriptionKey;
    }
    
    @Override
    public final long getRetryDelay() {
        // There is no retry delay at all unless sync kind 15 is allowed.
        if (super.mailboxSyncThread.isSyncAllowed(15)) {
            return super.retryDelay;
        }
        return 0L;
    }
    
    @Override
    public final void handleResponse(final JSONObject jsonObject) {
        final Logger2 logger = super.logger;
        final String subscription = jsonObject.optString("subscription");
        // Every path below ends in updateIgnoredCalls. An expired session, missing data or bad
        // JSON therefore clears the current calls rather than leaving stale ones.
        if ("CurrentCalls".equals(subscription)) {
            CallStatus[] array;
            if (super.mailboxSyncThread.session.isExpired()) {
                logger.log(5, "Received CurrentCalls response after session expired, ignoring");
                array = new CallStatus[0];
            }
            else {
                final JSONObject optJSONObject = jsonObject.optJSONObject("data");
                if (optJSONObject == null) {
                    logger.log(5, "Unexpectedly got no data in current calls event");
                    array = new CallStatus[0];
                }
                else {
                    LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, optJSONObject).toString();
                    array = new CallStatus[0];
                    // An unknown state or type, or a missing callState, callType or callID,
                    // throws. That discards the whole list, not just the one entry.
                    try {
                        final JSONArray optJSONArray = optJSONObject.optJSONArray("calls");
                        if (optJSONArray != null) {
                            LogRedactor.redactJsonArray(optJSONArray, null).toString();
                            final int length = optJSONArray.length();
                            array = new CallStatus[length];
                            for (int n = 0; n < length; ++n) {
                                final JSONObject jsonObject2 = optJSONArray.getJSONObject(n);
                                final String string = jsonObject2.getString("callState");
                                CallState callState = null;
                                if (string != null) {
                                    switch (string) {
                                        case "not-ringing":
                                            callState = CallState.NOT_RINGING;
                                            break;
                                        case "disconnected":
                                            callState = CallState.DISCONNECTED;
                                            break;
                                        case "connected":
                                            callState = CallState.CONNECTED;
                                            break;
                                        case "ringing":
                                            callState = CallState.RINGING;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                if (callState == null) {
                                    throw new JSONException("Unknown call state: " + string);
                                }
                                final String string2 = jsonObject2.getString("callType");
                                CallType callType;
                                if (Intrinsics.areEqual(string2, "live-message-screening")) {
                                    callType = CallType.LIVE_MESSAGE_SCREENING;
                                }
                                else {
                                    if (!Intrinsics.areEqual(string2, "normal")) {
                                        throw new JSONException("Unknown call type: " + string2);
                                    }
                                    callType = CallType.NORMAL;
                                }
                                final String string4 = jsonObject2.getString("callID");
                                final String optString2 = jsonObject2.optString("callerNumber");
                                final String optString3 = jsonObject2.optString("callerName");
                                NameOrNumber diversion = null;
                                // Diversion is looked up only for ringing calls.
                                if (callState == CallState.RINGING) {
                                    final String extractDiversionNumber = this.extractDiversionNumber(jsonObject2);
                                    if (extractDiversionNumber != null && extractDiversionNumber.length() != 0) {
                                        logger.log(4, "Extract diversion info from diversion header");
                                        diversion = new SipUriParser(super.context, extractDiversionNumber).toContact();
                                    }
                                }
                                final String optString4 = jsonObject2.optString("mobilityCorrelator");
                                // An empty correlator is passed on as null.
                                String optString5 = null;
                                if (optString4.length() > 0) {
                                    optString5 = optString4;
                                }
                                final AdditionalNumber additionalNumber = new AdditionalNumber(jsonObject2.optString("additionalNumber"), jsonObject2.optBoolean("callOnAdditionalNumber"));
                                array[n] = new CallStatus(string4, callType, callState, optString2, optString3, diversion, optString5, additionalNumber);
                            }
                            // Relies on the ordering of CallStatus. Sorting happens only when a
                            // calls array was present.
                            Arrays.sort(array);
                        }
                    }
                    catch (JSONException ex) {
                        final JSONObject redacted = LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, optJSONObject);
                        logger.log(5, "JSON error when processing event " + redacted + ": " + ex.getLocalizedMessage());
                        array = new CallStatus[0];
                    }
                }
            }
            super.callStateManager.updateIgnoredCalls(array);
        }
        // A value of -1 marks a missing timestamp.
        final long timestamp = jsonObject.optLong("timestamp", -1L);
        long lastTimestamp;
        if (subscription.length() > 0) {
            // The previous value must be read before the map is updated, so that the comparison
            // below sees the old timestamp.
            final Number lastSeen = this.lastTimestamps.get(subscription);
            if (lastSeen != null) {
                lastTimestamp = lastSeen.longValue();
            }
            else {
                lastTimestamp = -1L;
            }
            // Zero resets tracking for this subscription, so the next event counts as newer
            // whatever its timestamp.
            if (timestamp == 0L) {
                this.lastTimestamps.remove(subscription);
            }
            else if (timestamp != -1L) {
                this.lastTimestamps.put(subscription, timestamp);
            }
        }
        else {
            lastTimestamp = -1L;
        }
        // Sync everything when not subscribed and the event carries no timestamp
        final boolean forceSync = !super.subscribed && timestamp == -1L;
        // Only a positive timestamp at or below the last one seen is stale. With 500 seen, 500 is
        // stale and 501 is newer, while 0 or -1 always pass.
        final boolean isNewer = !(timestamp <= lastTimestamp && timestamp > 0L);
        long flags = 0L;
        // && binds tighter than ||, so forceSync bypasses the subscription match but not the sync
        // or feature checks.
        if (super.mailboxSyncThread.isSyncAllowed(1) && this.getSubscriberSettings().isTrunkAllowed() && ("SubscriberVMMessageCounts".equals(subscription) && isNewer || forceSync)) {
            final StringBuilder sb4 = new StringBuilder();
            sb4.append("Syncing VM when ");
            sb4.append(super.subscribed ? "" : "not ");
            sb4.append("subscribed latest: ");
            sb4.append(timestamp);
            sb4.append(" seen: ");
            sb4.append(lastTimestamp);
            logger.log(4, sb4.toString());
            final Scope scope = (Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
            ((AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null)).logEvent("SYS COMET voicemail");
            // This assigns rather than ORs, so the block must stay first.
            flags = 2L;
        }
        if (super.mailboxSyncThread.isSyncAllowed(2) && (this.getSubscriberSettings().isConferenceAllowed() || this.getSubscriberSettings().isVideoAllowed())) {
            if ("ICMDeviceConfig".equals(subscription) && isNewer || forceSync) {
                final StringBuilder sb5 = new StringBuilder();
                sb5.append("Syncing ICM list when ");
                sb5.append(super.subscribed ? "" : "not ");
                sb5.append("subscribed latest: ");
                sb5.append(timestamp);
                sb5.append(" seen: ");
                sb5.append(lastTimestamp);
                logger.log(4, sb5.toString());
                final String eventName = this.getSubscriberSettings().isConferenceAllowed() ? "SYS COMET ECM" : "SYS COMET ICM";
                final Scope scope = (Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                ((AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null)).logEvent(eventName);
                flags |= 0x80L;
            }
        }
        else if (super.mailboxSyncThread.isSyncAllowed(2) && this.getSubscriberSettings().isSecureFlagSet()) {
            final ServiceIndications workItemSet = super.mailboxSyncThread.workItemSet;
            // These three event names are compared against the subscription name.
            final Iterable tasks = CollectionsKt.listOf(new SyncTask[] { workItemSet.subscriberDoNotDisturb, workItemSet.subscriberFMFM, workItemSet.subscriberUncondCallForw });
            final ArrayList<Object> taskNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
            for (final SyncTask task : (Iterable<SyncTask>) tasks) {
                taskNames.add(task.name);
            }
            if (taskNames.contains(subscription) && isNewer || forceSync) {
                final StringBuilder sb6 = new StringBuilder();
                sb6.append("Syncing BCM list when ");
                sb6.append(super.subscribed ? "" : "not ");
                sb6.append("subscribed latest: ");
                sb6.append(timestamp);
                sb6.append(" seen: ");
                sb6.append(lastTimestamp);
                logger.log(4, sb6.toString());
                final Scope scope = (Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                ((AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null)).logEvent("SYS COMET BCM");
                flags |= 0x80L;
            }
        }
        if (super.mailboxSyncThread.isSyncAllowed(4) && this.getSubscriberSettings().isCallForwardingAllowed() && ("Contacts".equals(subscription) && isNewer || forceSync)) {
            final StringBuilder sb7 = new StringBuilder();
            sb7.append("Adding get contacts flag when ");
            sb7.append(super.subscribed ? "" : "not ");
            sb7.append("subscribed latest: ");
            sb7.append(timestamp);
            sb7.append(" seen: ");
            sb7.append(lastTimestamp);
            logger.log(4, sb7.toString());
            final Scope scope = (Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
            ((AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null)).logEvent("SYS COMET contacts");
            flags |= 0x20L;
        }
        // Flags accumulate as 2 (voicemail), 0x80 (ICM or BCM list) and 0x20 (contacts). Nothing
        // is sent when no block matched.
        if (flags != 0L) {
            final Logger log = CallStateManager.LOG;
            super.callStateManager.updateFlags(flags, false);
        }
    }
    
    @Override
    public final boolean isPollEnabled() {
        // Rebuilt on every check under the set's lock, so the key follows the current sync
        // permissions and settings.
        synchronized (this.subscribedNames) {
            this.subscribedNames.clear();
            this.addSubscription(1, "SubscriberVMMessageCounts");
            this.addSubscription(4, "Contacts");
            this.addSubscription(8, "CurrentCalls");
            // With the secure flag, the three names go in as a single comma-joined entry, which
            // matches the comma-separated key format.
            this.addSubscription(2, this.getSubscriberSettings().isSecureFlagSet() ? "SubscriberDoNotDisturb,SubscriberFMFM,SubscriberUncondCallForw" : "ICMDeviceConfig");
            // HashSet order is not fixed, so the order of names in the key can change between
            // builds.
            final String subscriptionKey = CollectionsKt.joinToString(this.subscribedNames, ",", "", "", -1, "...", null);
            this.subscriptionKey = subscriptionKey;
            final Unit unit = Unit.INSTANCE;
            // An empty key means no subscription is allowed, and that disables polling.
            return subscriptionKey.length() > 0;
        }
    }
    
    @Override
    public final long poll() throws IOException, VVMException {
        try {
            return super.poll();
        }
        catch (VVMException ex) {
            super.logger.log(5, "Hit VVMException, setting no current call statuses");
            super.callStateManager.updateIgnoredCalls(new CallStatus[0]);
            throw ex;
        }
    }
}
