/*
 * Click listener for two settings actions on a PasswordChanger fragment, chosen by kind: picking
 * the IM ringtone or opening the terms documents.
 */
package max;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity;
import androidx.fragment.app.Fragment;

public final class SettingsOnClickListener implements View.OnClickListener {
  public final int kind;
  public final PasswordChanger fragment;

  public SettingsOnClickListener(PasswordChanger passwordChanger, int i) {
    this.kind = i;
    this.fragment = passwordChanger;
  }

  @Override
  public final void onClick(View param) {
    int i = kind;
    PasswordChanger passwordChanger = fragment;
    switch (i) {
      case 0:
        PasswordChanger.LOG.info("Clicked 'IM ringtone'");
        // Kind 0 opens the ringtone picker, preselected with the current IM ringtone and
        // defaulting to the system notification sound. Request code 35 lets the fragment match the
        // result when it comes back.
        passwordChanger.startActivityForResult(
            passwordChanger.ringtonePickerLazy.getValue()
                .createRingtoneIntent(
                    passwordChanger.imRingtone,
                    2,
                    Settings.System.DEFAULT_NOTIFICATION_URI,
                    true,
                    R.string.settings_im_ringtone_title),
            35);
        break;
      default:
        // Any other kind opens the terms and privacy list, flagged as launched from settings.
        PasswordChanger.LOG.info("Selected view application terms");
        Fragment settingsFragment = passwordChanger;
        Intent intent =
            new Intent(settingsFragment.requireContext(), TermsAndPrivacyDocumentListActivity.class);
        intent.putExtra("LaunchedFromSettings", true);
        settingsFragment.startActivity(intent);
        break;
    }
  }
}
