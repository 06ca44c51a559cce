package max;

import android.view.View;

public final class CollectionlessAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override // max.AccessibilityDelegateCompat
    public final void initAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        // Clears any collection info the default delegate set, so accessibility services do not
        // treat the view as a collection.
        nodeInfo.info.setCollectionInfo(null);
    }
}
