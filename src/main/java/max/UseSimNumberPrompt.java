package max;

import android.app.Dialog;
import android.content.Context;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

/**
 * Offers to place a call with the SIM's own number instead of through the app; its button is
 * ClickHandler2 kind 0, which no caller builds.
 */
public final class UseSimNumberPrompt extends Dialog {
    public static final Logger3 LOG = new Logger3(UseSimNumberPrompt.class);
    public final Lazy<CometPollState> interceptStateLazy = KoinJavaComponent.inject(CometPollState.class);
    public final Lazy<PhoneCallHelper> phoneCallHelperLazy = KoinJavaComponent.inject(PhoneCallHelper.class);
    public final String phoneNumber;

    public UseSimNumberPrompt(Context context, String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
    }

    public final void close() {
        dismiss();
    }
}
