package max;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The ECM screen's checkbox handlers (EcmFragment builds kind 0 for forward on no answer).
 */
public final class ForwardOnNoAnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ForwardOnNoAnswerCheckedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Kind 0: the choice goes out as a user change of the call manager, which the screen's
        // receiver stores and sends (the EcmForwardNoAnswer extra it reads).
        EcmFragment fragment = (EcmFragment) target;
        EcmFragment.Companion.getLOG().log(4, "Forward on no answer set to " + isChecked);
        Intent intent = new Intent("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER");
        intent.putExtra("EcmForwardNoAnswer", isChecked);
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent);
    }
}
