/*
 * Fills in the default accessibility node info for a view, then strips its collection info, so
 * services do not report it as a list or grid.
 */
package max;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionlessAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // This runs after super, so the cleared value replaces whatever the default set.
        nodeInfo.unwrap().setCollectionInfo(null);
    }
}
