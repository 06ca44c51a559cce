/*
 * Reports a CheckableImageButton's checkable and checked flags to accessibility services, both on
 * accessibility events and on the node info that describes the button.
 */
package max;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableButtonAccessibility extends AccessibilityDelegateBase {
    public final CheckableImageButton button;

    public CheckableButtonAccessibility(CheckableImageButton checkableImageButton) {
        this.button = checkableImageButton;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Only the checked flag goes on events; checkability is reported through the node info
        // below.
        accessibilityEvent.setChecked(this.button.checked);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
        AccessibilityNodeInfo info = nodeInfoWrapper.info;
        // The default delegate fills in the node first, so the two setters that follow override
        // whatever checkable or checked values it set.
        this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, info);
        CheckableImageButton checkableImageButton = this.button;
        info.setCheckable(checkableImageButton.checkable);
        info.setChecked(checkableImageButton.checked);
    }
}
