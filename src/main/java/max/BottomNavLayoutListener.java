/*
 * On every layout change of the view it is registered on, recolors the title of each item in the
 * navigation's menu view with the navigation's inactive color.
 */
package max;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.main.frontend.BrandedBottomNavigation;

public final class BottomNavLayoutListener implements View.OnLayoutChangeListener {

    public final BrandedBottomNavigation navigation;

    public BottomNavLayoutListener(BrandedBottomNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView title;
        // Walks the items until no further child exists
        for (int index = 0; ; ++index) {
            ViewGroup menuView = this.navigation.menuView;
            View child;
            if (menuView != null && index >= 0 && index < menuView.getChildCount()) {
                child = this.navigation.menuView.getChildAt(index);
            } else {
                child = null;
            }

            if (child == null) {
                return;
            }

            title = (TextView) child.findViewById(R.id.bottom_navigation_item_title);
            // The color resource is resolved again for each item, and all items get the same
            // inactive color.
            int color = this.navigation.getContext().getColor(this.navigation.getInactiveColor());
            title.setTextColor(color);
        }
    }
}
