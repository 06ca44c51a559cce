/*
 * Exposes a Drawable's alpha as an Integer-typed Property named "drawableAlphaCompat", so
 * property-based animation code can read and write it. A single shared instance is created in the
 * static initializer.
 */
package max;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {

    public static final DrawableAlphaProperty ALPHA_PROPERTY;

    @Override
    public final Object get(Object drawable) {
        // Boxes the 0–255 alpha into an Integer, which matches the Integer type declared in the
        // constructor call.
        return (int)((Drawable)drawable).getAlpha();
    }

    /**
     * The value must be a non-null Integer or the cast fails, and it is passed to setAlpha without
     * clamping.
     */
    @Override
    public final void set(Object drawable, Object value) {
        ((Drawable)drawable).setAlpha((int)((Integer)value));
    }

    static {
        DrawableAlphaProperty property = new DrawableAlphaProperty(Integer.class, "drawableAlphaCompat");
        new WeakHashMap<>();
        ALPHA_PROPERTY = property;
    }

    public DrawableAlphaProperty(Class type, String name) {
        super(type, name);
    }
}
