package max;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Colors are resolved through the button's context but applied to whichever view raised the focus
 * event.
 */
public final class ButtonFocusColorListener implements View.OnFocusChangeListener {
    @NonNull
    public final MaterialButton button;
    @ColorRes
    public final int focusedColor;
    @ColorRes
    public final int unfocusedColor;

    @SuppressWarnings("PMD.AvoidPrefixingMethodParameters")
    public ButtonFocusColorListener(final MaterialButton button,
               @ColorRes final int focusedColor,
               @ColorRes final int unfocusedColor) {
        this.button = button;
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            // The color is resolved from its resource on every focus change rather than cached.
            view.setBackgroundColor(button.getContext().getColor(focusedColor));
        } else {
            view.setBackgroundColor(button.getContext().getColor(unfocusedColor));
        }
    }
}
