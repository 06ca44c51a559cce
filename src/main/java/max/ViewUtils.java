/*
 * Static view helpers. Height collapse and expand animations run for 200 ms and report to
 * callbacks, and a recursive routine strips drawables from a view tree. Small setters handle
 * visibility, accessibility role text and focus colours. Failures during the drawable stripping
 * are logged rather than thrown.
 */
package max;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.google.android.material.button.MaterialButton;

public final class ViewUtils {
    public static final Logger LOG = new Logger(View.class);

    public static final void animateHeightDown(View view, HeightAnimationCallback heightAnimationCallback) {
        // The collapse starts from the height the view last measured, so the view should already
        // have been laid out.
        CollapseAnimation collapseAnimation = new CollapseAnimation(view, view.getMeasuredHeight());
        collapseAnimation.setDuration(200L);
        collapseAnimation.setAnimationListener(new AnimationCallbackAdapter(heightAnimationCallback));
        view.startAnimation(collapseAnimation);
    }

    public static final void animateHeightUp(ViewGroup viewGroup, AnimationEndCallback animationEndCallback) {
        // Measures at exactly the screen width with unbounded height, giving the full content
        // height to expand to.
        viewGroup.measure(View.MeasureSpec.makeMeasureSpec(Resources.getSystem().getDisplayMetrics().widthPixels, 0x40000000), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = viewGroup.getMeasuredHeight();
        // Height is set to 1 pixel before the view is made visible, so it appears collapsed and
        // grows rather than showing at full size first.
        viewGroup.getLayoutParams().height = 1;
        viewGroup.setVisibility(0);
        ExpandAnimation expandAnimation = new ExpandAnimation(viewGroup, measuredHeight);
        expandAnimation.setDuration(200L);
        expandAnimation.setAnimationListener(new AnimationCallbackListener(animationEndCallback));
        viewGroup.startAnimation(expandAnimation);
    }

    /** Shows the view, or removes it from the layout (GONE). */
    public static final void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void logException(Exception exc) {
        Logger logger = LOG;
        logger.log("Caught exception " + exc);
    }

    public static final void recycleViews(View view) {
        if (view != null) {
            try {
                // When the view is not a ViewGroup, the cast gives null and the exception from
                // getChildCount is caught and logged. Leaf views therefore fall through to the
                // drawable steps.
                ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
                int childCount = viewGroup.getChildCount();
                // Children are cleared depth first, before the parent's own background.
                for (int i = 0; i < childCount; i++) {
                    recycleViews(viewGroup.getChildAt(i));
                }
            } catch (Exception e) {
                logException(e);
            }
            try {
                view.setBackgroundDrawable(null);
            } catch (Exception e) {
                logException(e);
            }
            try {
                // The same pattern applies here: for a non-ImageView, the caught exception skips
                // only the image drawable steps.
                ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
                imageView.setImageDrawable(null);
                imageView.setBackgroundDrawable(null);
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    public static final void setRoleDescription(final View view, final Integer num) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                AccessibilityNodeInfo nodeInfo = info.unwrap();
                super.onInitializeAccessibilityNodeInfo(host, info);
                // An empty role description is always written. It is replaced only when a resource
                // ID is given, so a null num leaves it empty.
                nodeInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", "");
                Integer roleResId = num;
                if (roleResId != null) {
                    nodeInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", view.getContext().getString(roleResId.intValue()));
                }
            }
        });
    }

    public static final void setFocusHighlight(MaterialButton materialButton, int color, int focusedColor) {
        // The listener receives focusedColor before color, the reverse of this method's parameter
        // order.
        materialButton.setOnFocusChangeListener(new ButtonFocusColorListener(materialButton, focusedColor, color));
    }
}
