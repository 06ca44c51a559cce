/*
 * Provides an action bar on top of a Toolbar through ToolbarWidgetWrapper, and forwards menu
 * events to the window callback. Display options form a bit field that is updated under a mask.
 * Title, icon and logo calls go to the wrapper. The menu comes from the toolbar through
 * ensureMenu, which installs the presenter and builder callbacks the first time. postShowMenu
 * schedules menuRefresher for the next animation frame, and the refresher rebuilds the menu
 * through the window callback. setMenuVisibility runs registered listeners only when visibility
 * actually changes.
 */
package max;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;

public final class ToolbarActionBarWrapper extends OverlayHost {
    public final MenuItemListener menuListener;
    /**
     * The last visibility passed to setMenuVisibility. It starts false, so a first call with false
     * notifies nobody.
     */
    public boolean menuVisible;

    public final class MenuPresenterCallback implements androidx.appcompat.view.menu.MenuPresenter.Callback {
        /**
         * Set while closing is in progress, so a nested onCloseMenu call during that work returns
         * without doing anything.
         */
        public boolean isClosing;

        @Override
        public final void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
            if (!this.isClosing) {
                this.isClosing = true;
                ToolbarActionBarWrapper toolbarActionBarWrapper = ToolbarActionBarWrapper.this;
                toolbarActionBarWrapper.toolbarWrapper.h();
                // Tells the window callback the panel closed, using the same feature id, 108, as
                // the other menu calls in this class.
                toolbarActionBarWrapper.windowCallback.onPanelClosed(108, menu);
                this.isClosing = false;
            }
        }

        @Override
        public final boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
            ToolbarActionBarWrapper.this.windowCallback.onMenuOpened(108, menu);
            // Always reports the submenu as handled after notifying the window callback.
            return true;
        }
    }

    public final class MenuBuilderCallback implements androidx.appcompat.view.menu.MenuBuilder.Callback {
        @Override
        public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem menuItem) {
            // Returning false leaves item handling to others. Toolbar item clicks reach the window
            // callback through the listener set in the constructor.
            return false;
        }

        @Override
        public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
            ToolbarActionBarWrapper toolbarActionBarWrapper = ToolbarActionBarWrapper.this;
            Window.Callback callback = toolbarActionBarWrapper.windowCallback;
            ActionMenuView actionMenuView = toolbarActionBarWrapper.toolbarWrapper.a.d_3;
            // The action menu view can be null, and then the prepare/open path below runs
            // directly.
            if (actionMenuView != null) {
                androidx.appcompat.widget.ActionMenuPresenter presenter = actionMenuView.D;
                // When the presenter's i() check holds, the panel is reported closed and neither
                // prepare nor open is called.
                if (presenter != null && presenter.i()) {
                    callback.onPanelClosed(108, menu);
                    return;
                }
            }
            // onMenuOpened is sent only when the window callback accepts the prepared menu.
            if (callback.onPreparePanel(0, null, menu)) {
                callback.onMenuOpened(108, menu);
            }
        }
    }

    public final class MenuItemListener implements ActionBarDelegate.MenuCallback {
    }

    public final androidx.appcompat.widget.ToolbarWidgetWrapper toolbarWrapper;
    /**
     * Set by the first ensureMenu call, so the callbacks are installed once per instance.
     */
    public boolean menuCreated;
    /**
     * Run in list order each time menu visibility changes.
     */
    public final ArrayList<Callback> menuListeners = new ArrayList<>();
    public final Runnable menuRefresher = new Runnable() {
        // Rebuilds the toolbar menu through the window callback while item change dispatch is held back.
        @Override
        public final void run() {
            ToolbarActionBarWrapper toolbarActionBarWrapper = ToolbarActionBarWrapper.this;
            Window.Callback callback = toolbarActionBarWrapper.windowCallback;
            Menu menu = toolbarActionBarWrapper.ensureMenu();
            androidx.appcompat.view.menu.MenuBuilder menuBuilder;
            if (menu instanceof androidx.appcompat.view.menu.MenuBuilder) {
                menuBuilder = (androidx.appcompat.view.menu.MenuBuilder) menu;
            } else {
                menuBuilder = null;
            }
            if (menuBuilder != null) {
                // w() and v() form a pair, and v() sits in finally so it runs even when a window
                // callback throws.
                menuBuilder.w();
            }
            try {
                // The menu is cleared first so each rebuild starts empty.
                menu.clear();
                // onPreparePanel runs only if onCreatePanelMenu returned true. If either returns
                // false, the menu is left empty rather than partly built.
                if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                    menu.clear();
                }
            } finally {
                if (menuBuilder != null) {
                    menuBuilder.v();
                }
            }
        }
    };
    public boolean windowCallbackEnabled;
    public final Window.Callback windowCallback;

    public ToolbarActionBarWrapper(Toolbar toolbar, CharSequence charSequence, Window.Callback callback) {
        // Forwards toolbar item clicks to the window callback with feature id 0.
        Toolbar.OnMenuItemClickListener listener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return ToolbarActionBarWrapper.this.windowCallback.onMenuItemSelected(0, menuItem);
            }
        };
        // The getClass calls throw NullPointerException for a null toolbar or callback before any
        // state is set.
        toolbar.getClass();
        androidx.appcompat.widget.ToolbarWidgetWrapper wrapper = new androidx.appcompat.widget.ToolbarWidgetWrapper(toolbar, false);
        this.toolbarWrapper = wrapper;
        callback.getClass();
        this.windowCallback = callback;
        // The wrapper gets the same window callback, so both the wrapper and this class report to
        // it.
        wrapper.k = callback;
        toolbar.setOnMenuItemClickListener(listener);
        wrapper.setWindowTitle(charSequence);
        this.menuListener = new MenuItemListener();
    }

    @Override
    public final void cancelMenuRefresh() {
        // Drops a pending refresh posted by postShowMenu. A refresh already running is not
        // affected.
        this.toolbarWrapper.a.removeCallbacks(this.menuRefresher);
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.b;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu != null) {
            // Numeric keyboards (type 1, KeyCharacterMap.NUMERIC) turn qwerty mode off, and every
            // other keyboard type turns it on.
            ensureMenu.setQwertyMode(KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() != 1);
            return ensureMenu.performShortcut(keyCode, keyEvent, 0);
        }
        // Without a menu, the shortcut is reported as not handled.
        return false;
    }

    @Override
    public final boolean postShowMenu() {
        androidx.appcompat.widget.ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        // Removing before posting leaves at most one pending refresh, so several calls in one
        // frame cause one rebuild.
        wrapper.a.removeCallbacks(this.menuRefresher);
        wrapper.a.postOnAnimation(this.menuRefresher);
        return true;
    }

    @Override
    public final void setHomeActionEnabled(boolean enabled) {
    }

    @Override
    public final boolean showOverflowMenu() {
        return this.toolbarWrapper.f();
    }

    public final Menu ensureMenu() {
        if (!this.menuCreated) {
            MenuPresenterCallback menuPresenterCallback = new MenuPresenterCallback();
            MenuBuilderCallback menuBuilderCallback = new MenuBuilderCallback();
            Toolbar toolbar = this.toolbarWrapper.a;
            // Both the toolbar and an existing action menu view receive the same callback pair.
            toolbar.a0 = menuPresenterCallback;
            toolbar.b0 = menuBuilderCallback;
            ActionMenuView actionMenuView = toolbar.d_3;
            if (actionMenuView != null) {
                actionMenuView.E = menuPresenterCallback;
                actionMenuView.F = menuBuilderCallback;
            }
            this.menuCreated = true;
        }
        // The toolbar's menu is fetched on every call, and only the callback setup is skipped
        // after the first call.
        return this.toolbarWrapper.a.getMenu();
    }

    public final void updateDisplayOptions(int options, int mask) {
        androidx.appcompat.widget.ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        // Bits inside mask come from options, and the rest keep their current value. Example:
        // current 10 (8|2), options 4, mask 4 gives (4&4)|(~4&10) = 4|10 = 14.
        wrapper.j((options & mask) | ((~mask) & wrapper.b));
    }

    @Override
    public final boolean collapseActionView() {
        androidx.appcompat.widget.ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        Toolbar.f presenter = wrapper.a.W;
        // Returns false when the toolbar's W presenter, or its e field, is null. Otherwise it
        // collapses and returns true.
        if (presenter == null || presenter.e == null) {
            return false;
        }
        wrapper.collapseActionView();
        return true;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.a.getContext();
    }

    @Override
    public final boolean hideOverflowMenu() {
        return this.toolbarWrapper.a.u();
    }

    @Override
    public final void setBackgroundDrawable(ColorDrawable colorDrawable) {
        this.toolbarWrapper.a.setBackground(colorDrawable);
    }

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        // Only bit 4 changes: it is set when enabled and cleared otherwise.
        updateDisplayOptions(enabled ? 4 : 0, 4);
    }

    @Override
    public final void setDisplayShowHomeEnabled() {
        // Sets bit 2 and leaves all other bits as they are.
        updateDisplayOptions(2, 2);
    }

    @Override
    public final void setDisplayShowTitleEnabled() {
        // Options 0 under mask 8 clear bit 8 and keep the others.
        updateDisplayOptions(0, 8);
    }

    @Override
    public final void setDisplayUseLogoEnabled() {
        // Sets bit 1 and leaves all other bits as they are.
        updateDisplayOptions(1, 1);
    }

    @Override
    public final void setIcon(Drawable drawable) {
        this.toolbarWrapper.r(drawable);
    }

    @Override
    public final void setDefaultLogo() {
        this.toolbarWrapper.l(R.drawable.in_app_logo);
    }

    @Override
    public final boolean onKeyUpEvent(KeyEvent keyEvent) {
        // Only key release (action 1, KeyEvent.ACTION_UP) opens the overflow menu, but the event
        // is reported as handled in both cases.
        if (keyEvent.getAction() == 1) {
            showOverflowMenu();
        }
        return true;
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean enabled) {
    }

    @Override
    public final void setTitle(int resId) {
        androidx.appcompat.widget.ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        CharSequence text = null;
        // A resource id of 0 sets a null title and skips the resource lookup.
        if (resId != 0) {
            text = wrapper.a.getContext().getText(resId);
        }
        wrapper.setTitle(text);
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        this.toolbarWrapper.setWindowTitle(charSequence);
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        // Repeated calls with the same value do nothing, so listeners run once per actual change.
        if (visible != this.menuVisible) {
            this.menuVisible = visible;
            ArrayList<Callback> arrayList = this.menuListeners;
            int size = arrayList.size();
            int i = 0;
            // The size is read once before the loop, so listeners added during the loop are not
            // run in this pass.
            while (i < size) {
                arrayList.get(i).run();
                i++;
            }
        }
    }
}
