/*
 * Resolves theme attributes on a context's theme in three strengths. resolveThemeAttr gives null
 * when the attribute is unset, getBooleanThemeAttr falls back to a default, and
 * getThemeAttrOrThrow fails with a message that names the caller and the attribute.
 */
package max;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {

    public static TypedValue resolveThemeAttr(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references, so the result is the final value rather than a
        // reference to it.
        return context.getTheme().resolveAttribute(attrRes, typedValue, true) ? typedValue : null;
    }

    public static boolean getBooleanThemeAttr(Context context, int attrRes, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttr(context, attrRes);
        // A resolved value of any other type also gives the default. For example, an attribute
        // that resolves to a color returns defaultValue.
        return (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) ? typedValue.data != 0 : defaultValue;
    }


    public static TypedValue getThemeAttrOrThrow(int attr, Context context, String callingClassName) {
        TypedValue value = resolveThemeAttr(context, attr);
        if (value == null) {
            // getResourceName throws Resources.NotFoundException if attr is not a known id.
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can"
                                    + " either set the attribute in your theme or update your theme to inherit from"
                                    + " Theme.MaterialComponents (or a descendant).",
                            callingClassName, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}
