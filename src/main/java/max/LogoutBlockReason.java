package max;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.EngineHost;

public enum LogoutBlockReason {
    IN_CALL(R.string.logout_block_when_call_in_progress_title, R.string.logout_block_when_call_in_progress_message),
    IN_MEETING(R.string.meeting_in_progress_logout_title, R.string.meeting_in_progress_logout_message),
    OTP_LOGOUT_WARNING(R.string.otp_logout_dialog_title, R.string.otp_logout_dialog_message);

    public static final Logger3 logger = new Logger3(LogoutBlockReason.class);
    public final int messageRes;
    public final int titleRes;

    LogoutBlockReason(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    /**
     * Logs and then shows a dialog built from this reason's title and message. Only
     * OTP_LOGOUT_WARNING offers Confirm and Cancel; the other reasons show a single OK button.
     */
    public final void showDialog(Context context, final EngineHost engineHost) {
        androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(context);
        // This branches on declaration order and only picks the log line. Reordering the constants
        // mislabels the log, and an added constant throws AppRuntimeException2 until it is handled
        // here.
        int ordinal = ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new AppRuntimeException2();
                }
                logger.log(4, "Show OTP logout warning dialog");
            } else {
                logger.log(4, "Show 'Meeting in progress' logout blocked dialog");
            }
        } else {
            logger.log(4, "Show 'Call in progress' logout blocked dialog");
        }
        builder.l(this.titleRes);
        builder.d(this.messageRes);
        if (this == OTP_LOGOUT_WARNING) {
            builder.i(R.string.global_Confirm, new DialogClickListener3(engineHost, 7));
            builder.f(R.string.global_Cancel, new DialogCancelClickListener(4));
        } else {
            builder.i(R.string.global_OK, new DialogClickListener7(3));
        }
        builder.n();
    }
}
