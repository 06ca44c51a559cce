package max;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class HeadingAccessibilityDelegate extends AccessibilityDelegateBase {
    public HeadingAccessibilityDelegate() {

    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo info) {
        AccessibilityNodeInfo nodeInfo = info.info;
        // The platform delegate fills in the default node info first. Heading is then added on
        // top.
        platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // setHeading exists only from API 28. Older versions fall back to a boolean property on
        // the compat wrapper.
        if (Build.VERSION.SDK_INT >= 28) {
            nodeInfo.setHeading(true);
        } else {
            info.setBooleanProperty(2, true);
        }

    }
}
