/*
 * Dialer key listener that, after each key is handled, rewrites the holder's input view as a
 * text-to-speech spannable of the edited number.
 */
package max;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.method.DialerKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class TtsDialerKeyListener extends DialerKeyListener {
    public final ViewBindingHolder holder;

    public TtsDialerKeyListener(ViewBindingHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent event) {
        // The parent runs first, so the editable already contains the new key when it is copied.
        // Its result is returned unchanged.
        boolean keyDown = super.onKeyDown(view, editable, keyCode, event);
        ((EditText) holder.inputView).setTextKeepState(
                PhoneNumberUtils.createTtsSpannable(String.valueOf(editable))
        );
        return keyDown;
    }
}
