/*
 * Click handler for the screen held in settingsFragment: kind 0 handles the mobile number setting,
 * and every other kind acts like pressing Back.
 */
package max;

import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

public final class MobileNumberClickListener implements View.OnClickListener {
    public final int kind;
    public final PasswordChanger settingsFragment;

    public MobileNumberClickListener(PasswordChanger passwordChanger, int i) {
        this.kind = i;
        this.settingsFragment = passwordChanger;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PasswordChanger passwordChanger = this.settingsFragment;
        switch (i) {
            case 0:
                // When the view model's settings are enabled, a refresh coroutine is launched in
                // the view model scope. It runs on its own, so the confirmation dialog below opens
                // right away whether or not the refresh was started or has finished.
                PasswordChanger.logger.info("Clicked 'Mobile number' setting");
                MobileNumberViewModel value = (MobileNumberViewModel) ((ValueHolder2) passwordChanger.viewModel).getValue();
                if (value.settings.isEnabled()) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(value), null, null, new RefreshAdditionalIdentitiesContinuation(value, null), 3);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(passwordChanger.requireActivity());
                builder.setTitle(R.string.update_mobile_number_dialog_title);
                builder.setMessage(R.string.update_mobile_number_dialog_message);
                // Yes hands off to DialogClickHandler3 with kind 5 on this same host; No uses
                // DismissAction with kind 3.
                builder.setPositiveButton(R.string.global_Yes, new DialogClickHandler3(passwordChanger, 5));
                builder.setNegativeButton(R.string.global_No, new DismissAction(3));
                builder.show();
                return;
            default:
                ValueProvider<Object>[] properties = PasswordChanger.delegatedProperties;
                // Goes through the activity's back dispatcher, so registered back callbacks get
                // the press before the default back handling.
                passwordChanger.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
