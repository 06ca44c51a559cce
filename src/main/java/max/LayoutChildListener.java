/*
 * Nested-scrolling parent that is also told when a child view is laid out.
 */
package max;

import android.view.View;

public interface LayoutChildListener extends androidx.core.view.NestedScrollingParent2 {
  void onLayoutChild(View view, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
