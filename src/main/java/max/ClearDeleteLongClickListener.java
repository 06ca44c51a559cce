/*
 * Long-pressing the dialer's delete button logs the press and clears the whole number input at
 * once.
 */
package max;

import android.view.View;
import android.widget.EditText;

import com.cysadex.call.frontend.DialerFragment;

public final class ClearDeleteLongClickListener implements View.OnLongClickListener {
    public final DialerFragmentBinding viewBinding;

    public ClearDeleteLongClickListener(DialerFragmentBinding dialerViewBinding) {
        this.viewBinding = dialerViewBinding;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialerFragmentBinding dialerViewBinding = this.viewBinding;
        DialerFragment.log.info("Long press Delete button");
        ((EditText) dialerViewBinding.deleteButton.inputView).setText("");
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
