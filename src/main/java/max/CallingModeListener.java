/*
 * Switch listener that turns native voice on in the calling mode screen when the button becomes
 * checked.
 */
package max;

import android.widget.CompoundButton;

import com.cysadex.settings.frontend.CallingModeActivity;

public final class CallingModeListener implements CompoundButton.OnCheckedChangeListener {
    public final CallingModeActivity activity;

    public CallingModeListener(CallingModeActivity callingModeActivity) {
        this.activity = callingModeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking does nothing here; this listener never turns native voice off.
        if (isChecked) {
            this.activity.setNativeVoiceEnabled(true);
        }
    }
}
