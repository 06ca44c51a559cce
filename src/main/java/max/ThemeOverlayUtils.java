/*
 * Wraps a context in the theme overlay named by a view's materialThemeOverlay attribute, then
 * reapplies the view's own theme attribute on top.
 */
package max;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cysadex.cp.DTAC_16383.R;

public final class ThemeOverlayUtils {
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int themeId = 0;
        // Zero means no overlay was declared.
        int resourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        boolean isThemeWrapper = context instanceof androidx.appcompat.view.ContextThemeWrapper;
        // An overlay equal to the theme the context already wraps is dropped, so the same theme is
        // never wrapped twice.
        if (isThemeWrapper && ((androidx.appcompat.view.ContextThemeWrapper) context).getThemeResId() == resourceId) {
            resourceId = 0;
        }
        if (resourceId == 0) {
            return context;
        }
        Context themedContext = new androidx.appcompat.view.ContextThemeWrapper(context, resourceId);
        // Read from the original context and attributes, not from the wrapped one.
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int androidThemeId = themeArray.getResourceId(0, 0);
        int appThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme wins over the app theme attribute. Example: overlay X and app theme Y,
        // with no android:theme, give a wrapper on X with Y applied over it. Force is true, so Y's
        // values replace X's where both set an attribute.
        if (androidThemeId != 0) {
            themeId = androidThemeId;
        } else if (appThemeId != 0) {
            themeId = appThemeId;
        }
        if (themeId != 0) {
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
