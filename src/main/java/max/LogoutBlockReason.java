/*
 * Lists the reasons a logout is blocked or needs a warning, each with title and message string
 * resources, and shows the matching alert dialog. showDialog logs which case it shows, builds the
 * dialog from the constant's strings, then picks buttons: the OTP warning gets Confirm and Cancel,
 * the other two only OK.
 */
package max;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.EngineHost;
import androidx.appcompat.app.AlertDialog;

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

    public final void showDialog(Context context, final EngineHost engineHost) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Branches on declaration order: 0 is IN_CALL, 1 IN_MEETING, 2 OTP_LOGOUT_WARNING;
        // reordering the constants would mismatch the log lines, and a newly added constant would
        // reach the throw.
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
        builder.setTitle(this.titleRes);
        builder.setMessage(this.messageRes);
        if (this == OTP_LOGOUT_WARNING) {
            // Only this branch uses engineHost; the other cases never touch it.
            builder.setPositiveButton(R.string.global_Confirm, new DialogClickListener3(engineHost, 7));
            builder.setNegativeButton(R.string.global_Cancel, new DialogClickListener7(0));
        } else {
            builder.setPositiveButton(R.string.global_OK, new DialogClickListener7(3));
        }
        builder.show();
    }
}
