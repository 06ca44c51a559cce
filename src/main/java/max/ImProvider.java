package max;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.IMProcessor;
import com.cysadex.pjsip.PJSUA;

import org.koin.mp.KoinPlatformTools;

/**
 * The app's engine services (TelephonyRuntime): the IM, SIP and meeting processors with the
 * threads they run on, the call manager and the mailbox manager.
 */
public interface ImProvider {
    CallManager getCallManager();

    IMProcessor getImProcessor();

    void destroyImProcessor();

    Looper getImLooper();

    void createMeetingProcessor();

    MeetingManager getMeetingProcessor();

    MeetingManager getMeetingManager();

    Looper getMeetingLooper();

    ActivityCallbacks getSipManager();

    ActivityCallbacks getCurrentSipManager();

    ActivityCallbacks getOrCreateSipManager();

    void destroySipManager();

    Looper getSipLooper();

    Looper getOverlayLooper();

    PJSUA getPjsua();

    MailboxManager getMailboxManager();

    MailboxStore getMailboxSettings();

    void onDestroy();

    // The same services under the names other callers use.

    default IMProcessor getProcessor() {
        return getImProcessor();
    }

    default IMProcessor getImClient() {
        return getImProcessor();
    }

    default void clearProcessor() {
        destroyImProcessor();
    }

    default Looper getLooper() {
        return getImLooper();
    }

    /** The IM engine, as the service's IM store observer (ImSessionHolder) names it. */
    default IMProcessor getBackend() {
        return getImProcessor();
    }

    /** The name of the IM thread. */
    default String getHandlerName() {
        return getImLooper().getThread().getName();
    }

    /** The SIP stack, as the call sessions name it. */
    default PJSUA getPhoneService() {
        return getPjsua();
    }

    default ActivityCallbacks createSipManager() {
        return getOrCreateSipManager();
    }

    /** The account's mailbox state (its current mailbox), held by the mailbox manager. */
    default MailboxManager getAccountState() {
        return getMailboxManager();
    }

    /** The SIP manager, when it follows the calls' lifecycle; null otherwise. */
    default CallLifecycleListener getCallLifecycleListener() {
        ActivityCallbacks manager = getSipManager();
        return manager instanceof CallLifecycleListener ? (CallLifecycleListener) manager : null;
    }

    /** A new, started IM handler thread. */
    default HandlerThread newImThread() {
        HandlerThread thread = new HandlerThread("ImHandlerThread");
        thread.start();
        return thread;
    }

    /** Ringing while a call comes in, connected while one is active, else not ringing. */
    default CallState currentState() {
        CallManager calls = getCallManager();
        if (calls == null) {
            return CallState.NOT_RINGING;
        }
        if (calls.hasIncomingCall()) {
            return CallState.RINGING;
        }
        return calls.hasActiveCalls() ? CallState.CONNECTED : CallState.NOT_RINGING;
    }

    /** The application context, as Koin provides it. */
    default Context getContext() {
        return KoinPlatformTools.INSTANCE.defaultContext().get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
