/*
 * Accessibility delegate that, after the default node setup, marks each node as labelled by the
 * EditText inside the owner's inputLayout.
 */
package max;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelledByDelegate extends View.AccessibilityDelegate
{
    public final HelperTextManager owner;
    
    public LabelledByDelegate(final HelperTextManager owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // The EditText is looked up on every call, so one attached after construction is still
        // picked up; with none present the label is simply not set.
        final EditText editText = this.owner.inputLayout.getEditText();
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
