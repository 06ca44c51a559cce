/*
 * Meeting failures, each paired with a user-facing string resource and an analytics failure
 * reason. showError gets a toast display and the network repository from Koin, then shows the
 * error's own message when connected or the generic network error when offline.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.maxanalytics.event.FailureReason;
import com.cysadex.maxanalytics.event.MeetingFailureReason;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/** MeetingError represents a list of errors and the corresponding strings that may be shown to the user. */
public enum MeetingError implements KoinComponent {
    BACK_LEVEL_USER(R.string.meeting_error_backlevel, MeetingFailureReason.BACK_LEVEL_USER),
    SERVER(R.string.meeting_error_server, MeetingFailureReason.SERVER),
    UNKNOWN_CALL(R.string.meeting_error_unknown, MeetingFailureReason.UNKNOWN_CALL),
    USER_REJECTED(R.string.meeting_error_uplift_rejected, MeetingFailureReason.USER_REJECTED),
    /**
     * Shares the unknown-error message with UNKNOWN_CALL and UNKNOWN but keeps its own analytics
     * reason.
     */
    NOT_PERMITTED(R.string.meeting_error_unknown, MeetingFailureReason.NOT_PERMITTED),
    MEETING_PROCESSOR_IS_NULL(R.string.meeting_error_null_meeting_processor, MeetingFailureReason.LOGIC_ERROR),
    UNKNOWN(R.string.meeting_error_unknown, MeetingFailureReason.UNKNOWN);

    public final int messageRes;
    public final MeetingFailureReason meetingFailureReason;
    /**
     * Mutable, and starts as MeetingFailureReason.UNKNOWN for every constant, whatever
     * meetingFailureReason is.
     */
    public FailureReason failureReason;

    MeetingError(int messageRes, MeetingFailureReason meetingFailureReason) {
        this.messageRes = messageRes;
        this.meetingFailureReason = meetingFailureReason;

        this.failureReason = MeetingFailureReason.UNKNOWN;
    }

    public final void showError() {
        boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
        // Uses the component's own scope if it is a KoinScopeComponent, and the global root scope
        // otherwise; the same choice is made for both lookups.
        ToastDisplay toastDisplay = (ToastDisplay) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
        NetworkRepository networkRepository = (NetworkRepository) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
        // When offline, the network error replaces the specific message.
        if (networkRepository.isConnected()) {
            toastDisplay.show(messageRes);
        } else {
            toastDisplay.show(R.string.ERROR_NETWORK_ERROR);
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
