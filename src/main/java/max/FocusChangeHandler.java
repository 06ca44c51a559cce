/*
 * Focus listener whose behaviour is chosen by mode. Mode 0 does nothing. Any other mode treats the
 * target as a BaseSelectContactsBarFragment and hides its recipients view when focus is lost.
 */
package max;

import android.view.View;

import com.cysadex.im.frontend.BaseSelectContactsBarFragment;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final int mode;

    public FocusChangeHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                // Material's DropdownMenuEndIconDelegate focus lambda, which R8 merged in here, is
                // left to the served library.
                return;
            default:
                BaseSelectContactsBarFragment baseSelectContactsBarFragment = (BaseSelectContactsBarFragment) this.target;
                Logger logger3 = BaseSelectContactsBarFragment.LOG;
                logger3.getClass();
                // Recipients are hidden only on focus loss, while they are shown and no selection
                // is pending. For example, losing focus mid-selection leaves the recipients
                // visible.
                if (hasFocus || !baseSelectContactsBarFragment.getRecipientsDisplayed() || baseSelectContactsBarFragment.getSelectionPending()) {
                    return;
                }
                baseSelectContactsBarFragment.setRecipientsDisplayed(false);
                baseSelectContactsBarFragment.refreshRecipientsView();
                return;
        }
    }
}
