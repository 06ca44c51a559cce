/*
 * Makes a clickable text span forward its click to an accessibility node. Each click packs spanId
 * into a Bundle and asks the stored node to perform actionId with that Bundle.
 */
package max;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final androidx.core.view.accessibility.AccessibilityNodeInfoCompat accessibilityNode;
    public final int actionId;

    public AccessibilityClickableSpan(int spanId, androidx.core.view.accessibility.AccessibilityNodeInfoCompat accessibilityNode, int actionId) {
        this.spanId = spanId;
        this.accessibilityNode = accessibilityNode;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        // The span id goes under the "ACCESSIBILITY_CLICKABLE_SPAN_ID" key so the node's action
        // handler can tell which span was clicked; the clicked view is ignored.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);

        this.accessibilityNode.performAction(this.actionId, bundle);
    }
}
