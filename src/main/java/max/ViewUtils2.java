/*
 * Static helpers that send view transition operations through an implementation picked once at
 * class load by API level: ViewTransitionProps on API 29 and later, and TransitionVisibilityCompat
 * before that. TRANSLATION_ALPHA exposes transition alpha as a Float property backed by the same
 * implementation.
 */
package max;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public final class ViewUtils2 {
    public static final Property TRANSLATION_ALPHA;
    public static TransitionVisibilityCompat IMPL;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewTransitionProps();
        } else {
            IMPL = new TransitionVisibilityCompat();
        }
        TRANSLATION_ALPHA = new Property(Float.class, "translationAlpha") {
            @Override
            public final Object get(Object view) {
                View v = (View) view;
                return ViewUtils2.IMPL.getTransitionAlpha(v);
            }

            @Override
            public final void set(Object view, Object value) {
                View v = (View) view;
                float alpha = (Float) value;
                ViewUtils2.IMPL.setTransitionAlpha(v, alpha);
            }
        };
        final Class<Rect> clipBounds = Rect.class;

        final String name = "clipBounds";
        // Builds a Rect-typed property over a View's clip bounds, using getClipBounds and
        // setClipBounds.
        new Property(clipBounds, name) {
            @Override
            public final Object get(Object view) {
                return ((View) view).getClipBounds();
            }

            @Override
            public final void set(Object view, Object value) {
                ((View) view).setClipBounds((Rect) value);
            }
        };
    }

    /**
     * Both setters delegate to IMPL, so their behaviour follows the API-level choice made in the
     * static block.
     */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }
}
