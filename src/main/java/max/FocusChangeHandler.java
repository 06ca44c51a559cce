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
        // Mode 0 means the target is a DropdownIconDelegate; any other value means it is a
        // BaseSelectContactsBarFragment.
        switch (this.mode) {
            case 0:
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
                delegate.hasFocus = hasFocus;
                // Refreshed after the focus flag is stored, so the icon reflects the new state.
                delegate.refreshIconState();
                // Losing focus unchecks the icon and clears popupDirty.
                if (!hasFocus) {
                    delegate.setIconChecked(false);
                    delegate.popupDirty = false;
                    return;
                }
                return;
            default:
                BaseSelectContactsBarFragment baseSelectContactsBarFragment = (BaseSelectContactsBarFragment) this.target;
                Logger logger3 = BaseSelectContactsBarFragment.LOG;
                logger3.getClass();
                // Search is switched off only on focus loss while search is active and no
                // selection is pending.
                if (hasFocus || !baseSelectContactsBarFragment.searchActive || baseSelectContactsBarFragment.selectionPending) {
                    return;
                }
                baseSelectContactsBarFragment.setSearchActive(false);
                baseSelectContactsBarFragment.refreshSelectionBar();
                return;
        }
    }
}
