/*
 * Finds a tab's views and sets the typeface style on the first TextView among the tab view's
 * direct children.
 */
package max;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class TabTextStyler {
    // Applies the typeface style to the first TextView found in the tab's view.
    public static final void applyTypefaceStyle(TabLayout.Tab tab, TabLayout tabLayout, int style) {
        ViewGroup tabGroup;
        // With a layout, the tab view is taken as the child at the tab's position inside the
        // layout's first child. This assumes the first child is a ViewGroup that holds the tab
        // views.
        if (tabLayout != null) {
            tabGroup = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        } else if (tab.view instanceof ViewGroup) {
            tabGroup = (ViewGroup) tab.view;
        } else {
            tabGroup = null;
        }
        // A null group gives the empty range 0 until 0, so no children are collected and nothing
        // is styled.
        IntRange tabChildren = RangesKt.until(0, tabGroup != null ? tabGroup.getChildCount() : 0);
        ArrayList tabChildrenList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tabChildren, 10));
        Iterator it = tabChildren.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            tabChildrenList.add(tabGroup != null ? tabGroup.getChildAt(index) : null);
        }
        ArrayList tabChildTextViews = new ArrayList();
        for (Object tabChild : tabChildrenList) {
            // isInstance is false for null entries, so those are skipped.
            if (TextView.class.isInstance(tabChild)) {
                tabChildTextViews.add(tabChild);
            }
        }
        // Only direct children are searched, in child order. For example, the children [ImageView,
        // TextView, TextView] select the TextView at index 1.
        TextView textView = (TextView) CollectionsKt.firstOrNull((java.util.List) tabChildTextViews);
        if (textView != null) {
            // A null family lets the platform derive a typeface from the default with the given
            // style.
            textView.setTypeface(null, style);
        }
    }
}
