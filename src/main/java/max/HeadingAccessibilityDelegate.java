/*
 * Marks the view it is attached to as a heading for accessibility services, after the default node
 * setup has run.
 */
package max;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class HeadingAccessibilityDelegate extends AccessibilityDelegateCompat {
    public HeadingAccessibilityDelegate() {

    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        super.onInitializeAccessibilityNodeInfo(view, info);
        // API 28 added setHeading to the platform node, so older versions go through the compat
        // wrapper instead.
        if (Build.VERSION.SDK_INT >= 28) {
            nodeInfo.setHeading(true);
        } else {
            info.setHeading(true);
        }

    }
}
