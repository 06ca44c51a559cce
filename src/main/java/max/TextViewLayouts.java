/*
 * Static helpers for building TextView-based screens in code. They resolve a TextSpec text to a
 * string for an activity, give text views full-width wrap-content LinearLayout params with
 * optional gravity, set vertical margins in dp, and make a LinearLayout a vertical column centred
 * horizontally in a FrameLayout.
 */
package max;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.meeting.teams.frontend.TeamsEducationActivity;

import java.util.Arrays;

public final class TextViewLayouts {
    /**
     * Resource texts go through CommonUtils and Formatted texts go through the activity's
     * getString. Any other Text subtype throws AppRuntimeException2.
     */
    public static final String resolveText(TextSpec.Text resolveText, TeamsEducationActivity activity) {
        if (resolveText instanceof TextSpec.Text.Resource) {
            return CommonUtils.getStringResource(((TextSpec.Text.Resource) resolveText).resId, activity);
        }
        if (!(resolveText instanceof TextSpec.Text.Formatted)) {
            throw new AppRuntimeException2();
        }
        TextSpec.Text.Formatted formatted = (TextSpec.Text.Formatted) resolveText;
        int i = formatted.resId;
        String[] args = formatted.args;
        String[] strArr = Arrays.copyOf(args, args.length);
        // When args is empty, the single-argument getString is used, so the resource string comes
        // back without being passed through format.
        return strArr.length == 0 ? activity.getString(i) : activity.getString(i, Arrays.copyOf(strArr, strArr.length));
    }

    /**
     * Margins are applied only when the view already has LinearLayout params. Left and right are
     * set to 0, and top and bottom are converted from dp with dpToPx. requestLayout is called in
     * both cases.
     */
    public static final void setMargins(TextView textView, int top, int bottom) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            layoutParams = null;
        }
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        if (layoutParams2 != null) {
            layoutParams2.setMargins(DimensionUtils.dpToPx(0, 1), DimensionUtils.dpToPx(top, 1), DimensionUtils.dpToPx(0, 1), DimensionUtils.dpToPx(bottom, 1));
        }
        textView.requestLayout();
    }

    public static final void setupTextView(TextView textView, Integer num) {
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height. A null num keeps
        // the view's current gravity.
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        if (num != null) {
            textView.setGravity(num.intValue());
        }
    }

    public static final void setupVertical(LinearLayout linearLayout, int width) {
        // Orientation 1 is VERTICAL.
        linearLayout.setOrientation(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, -2);
        // Gravity 1 is CENTER_HORIZONTAL, which centres the column in its FrameLayout parent at
        // the given pixel width.
        layoutParams.gravity = 1;
        linearLayout.setLayoutParams(layoutParams);
    }
}
