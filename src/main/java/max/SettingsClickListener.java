/*
 * Click handler for two rows of a settings screen, chosen by kind. Kind 0 opens a ringtone picker
 * for the message sound and waits for a result. Any other kind logs an analytics event and opens
 * the system settings for one notification channel through the fragment's result launcher.
 */
package max;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultLauncher;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 selects the ringtone branch; every other value opens the notification channel settings.
     */
    public final int kind;
    public final PasswordChanger fragment;
    public SettingsClickListener(PasswordChanger fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PasswordChanger.LOG.log("Clicked 'Message ringtone'");
                // The picked ringtone returns through startActivityForResult under request code
                // 33; the system default notification sound is supplied as the default choice.
                Intent intent = fragment.ringtonePickerLazy.getValue().createRingtoneIntent(fragment.ringtoneKey, 2, Settings.System.DEFAULT_NOTIFICATION_URI, true, R.string.settings_message_notification_sound);
                fragment.startActivityForResult(intent, 33);
                break;
            default:
                ValueProvider<Object>[] properties = PasswordChanger.PROPERTIES;
                fragment.getPreferences().getClass();

                PasswordChanger.LOG.log("Clicked 'persistent status message'");

                Intent intent2 = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent2.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().getPackageName());
                // These extras carry this app's package and the channel id, so the system screen
                // opens on that single channel.
                intent2.putExtra("android.provider.extra.CHANNEL_ID", "persistent_channel");

                fragment.getAnalytics().logEvent("Settings opened persistent notification channel");
                ActivityResultLauncher<Intent> launcher = fragment.resultPersistentNotificationChannel;

                // If the launcher was never assigned, the Kotlin uninitialized-property exception
                // is raised with the field's name. throw null is never reached, because the call
                // before it always throws.
                if (launcher != null) {
                    launcher.launch(intent2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resultPersistentNotificationChannel");
                    throw null;
                }
                break;
        }
    }
}
