/*
 * Prepares BYOD calls and finds their dial-plan numbers. requestByodPrepareForCall strips spaces
 * from the dialled string and then checks connectivity through NetworkRepository. When connected,
 * it submits a ByodPrepareData request to the mailbox manager's work request manager, carrying
 * callbacks bound to this manager and the number. When offline, it goes straight to
 * handleByodPrepareFailure. runCheck reports the same connectivity test to a callback, and
 * findMatch searches the stored business-group contacts for a matching directory number.
 * Dependencies come from Koin, three of them through lazy delegates that resolve on first use.
 */
package max;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import com.cysadex.engine.ByodPrepareData;
import com.cysadex.engine.LambdaKickCallback;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.CallStateManager;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;
import org.koin.core.Koin;

/**
 * Class used for orchestrating BYOD calls.
 */
public final class ByodManager implements KoinComponent {
    public final Context context;
    /**
     * Each delegate field holds a kotlin Lazy typed as Object, so a reader must cast it to Lazy
     * before calling getValue.
     */
    public final Object mailboxManager$delegate;
    public final Object phoneCallHelper$delegate;
    public final Object cometPollState$delegate;

    public static final Logger2 LOG = new Logger2(ByodManager.class);

    public ByodManager(Context context) {
        this.context = context;
        // With SYNCHRONIZED mode each dependency is resolved at most once, even if several threads
        // reach it first at the same time.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The lookup runs on the first getValue, not here, so Koin needs to be started before the
        // first request but not before construction.
        this.mailboxManager$delegate = LazyKt.lazy(lazyMode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null));
        this.phoneCallHelper$delegate = LazyKt.lazy(lazyMode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null));
        this.cometPollState$delegate = LazyKt.lazy(lazyMode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CometPollState.class), null, null));
    }


    public final void handleByodPrepareFailure(final String number) {
        // The number is redacted before it reaches the log.
        LOG.log(5, "byod-prepare failed for " + LogRedactor.redactValue(number));
        new ByodFailureHandler(context, number).handle();
    }

    public final void requestByodPrepareForCall(final String dialString) {
        // Spaces are removed, so "12 34 56" becomes "123456"; this normalized form is the one
        // passed to the callbacks, the request data and the failure handler.
        String number = StringUtils2.replace(dialString, " ", "");
        // NetworkRepository is looked up on every call rather than cached, and connectivity is
        // read fresh each time.
        NetworkRepository networkRepository = (NetworkRepository) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
        if (networkRepository.isConnected()) {
            LOG.log(4, "Send byod-prepare-for-call request");
            // The first request here triggers the lazy MailboxManager resolution.
            CallStateManager workRequestManager = ((MailboxManager) ((Lazy) mailboxManager$delegate).getValue()).getWorkRequestManager();
            ContactCallback contactCallback = new ContactCallback(0, this, number);
            DeferredCall deferredCall = new DeferredCall(this, number, workRequestManager, 0);
            // Both callbacks are bound to this manager and the normalized number, and are combined
            // into the single callback that ByodPrepareData carries.
            LambdaKickCallback lambdaKickCallback = new LambdaKickCallback(deferredCall, contactCallback::invoke);
            workRequestManager.applyState(4294967296L, new ByodPrepareData(lambdaKickCallback, number));
        } else {
            LOG.log(4, "No network, so don't even try byod-prepare-for-call request");
            // No request is sent in this case; failure handling runs on the caller's thread before
            // this method returns.
            handleByodPrepareFailure(number);
        }
    }

    /** Reports whether a BYOD call could be prepared now: like the request itself, that needs the network. */
    public final void runCheck(CheckCallback callback) {
        NetworkRepository networkRepository = (NetworkRepository) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
        // The callback is invoked directly, before runCheck returns.
        callback.onChecked(networkRepository.isConnected());
    }

    /**
     * The BYOD dial-plan entry for a dialled number, or null. Guess: the plan is the business
     * group's stored contacts (on- and off-switch), matched on their directory number. Blocks.
     */
    public final DialPlanMatch findMatch(final String number) throws InterruptedException {
        // Unlike the other lookups, this one always uses the root scope of the global container.
        RawContactsRepository contacts = (RawContactsRepository) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(RawContactsRepository.class), null, null);
        // runBlocking holds the calling thread until the DAO fetch completes, and it throws
        // InterruptedException if that thread is interrupted. Both business-group sources are
        // fetched in one call.
        List<RawContact> group = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                contacts.getContactsDao().fetchSources(Arrays.asList(ContactType.BG_ONSWITCH, ContactType.BG_OFFSWITCH), continuation));
        // The first match in list order wins, and contacts without a directory number are skipped.
        // PhoneNumberUtils.compare tolerates formatting, so "555-0100" matches "5550100".
        for (RawContact contact : group) {
            String directoryNumber = contact.data.directoryNumber;
            if (directoryNumber != null && PhoneNumberUtils.compare(directoryNumber, number)) {
                // The stored directory number is returned, not the dialled one, so its formatting
                // may differ.
                return new DialPlanMatch(directoryNumber);
            }
        }
        // Null is returned when nothing matches, including when the group is empty.
        return null;
    }

    /** A dial-plan match: the number to dial in place of the dialled one. */
    public static final class DialPlanMatch {
        public final String number;

        public DialPlanMatch(String number) {
            this.number = number;
        }
    }

    /** Receives the outcome of runCheck. */
    public interface CheckCallback {
        void onChecked(boolean available);
    }

    @Override
    public final Koin getKoin() {
        // This is the same container that the fallback lookups in this class read.
        return GlobalContext.INSTANCE.get();
    }
}
