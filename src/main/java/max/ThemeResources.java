/*
 * Each resolver first tries the attribute's resource id through a loader, AppCompatResources or
 * DiagnosticUtils. If there is no id, or the loader returns null, it falls back to the array's own
 * getter. That fallback also covers inline values, such as a literal "#FF0000", for which
 * getResourceId gives 0. isLargeFont judges the configured font scale alone.
 */
package max;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/** Utils for accessing resources in a theme. */
public final class ThemeResources {

    public static ColorStateList resolveColorStateList(
            Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    public static ColorStateList resolveColorStateListFromAttrs(
            Context context, TintTypedArray styledAttributes, int index) {
        // The id is read from the wrapped TypedArray, but the fallback goes through the
        // TintTypedArray's own getter.
        TypedArray attributes = styledAttributes.getWrappedTypeArray();
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return styledAttributes.getColorStateList(index);
    }

    public static Drawable resolveDrawable(
            Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = DiagnosticUtils.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getDrawable(index);
    }

    public static boolean isLargeFont(Context context) {
        // The threshold is inclusive: a scale of 1.3 counts as large and 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }
}
