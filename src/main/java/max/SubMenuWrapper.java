/*
 * Presents a ContextSubMenu through the platform SubMenu interface by forwarding each header and
 * icon call to it. The same submenu is also handed to MenuWrapper, so general menu operations go
 * through the superclass while this class keeps its own typed reference.
 */
package max;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapper implements SubMenu {
    public final ContextSubMenu subMenu;

    public SubMenuWrapper(Context context, ContextSubMenu subMenu) {
        super(context, subMenu);
        this.subMenu = subMenu;
    }

    @Override
    public final void clearHeader() {
        this.subMenu.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        // The submenu's own item is passed through wrapMenuItem, so callers receive a wrapped
        // MenuItem instead of the inner one.
        return wrapMenuItem(this.subMenu.getItem());
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        this.subMenu.setHeaderIcon(iconRes);
        // Each setter returns this wrapper rather than the inner submenu, so chained calls keep
        // going through the wrapper.
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        this.subMenu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        this.subMenu.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        this.subMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        this.subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        this.subMenu.setIcon(icon);
        return this;
    }
}
