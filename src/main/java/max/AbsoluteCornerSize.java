/*
 * Corner size that ignores the bounds it is handed and always reports the fixed value given to the
 * constructor. Equality and hash both rest on that one float, so two instances built with the same
 * value are interchangeable.
 */
package max;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements com.google.android.material.shape.CornerSize {
    public final float a;

    public AbsoluteCornerSize(float f) {
        this.a = f;
    }

    @Override // max.li0
    public final float getCornerSize(RectF rectF) {
        return this.a;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteCornerSize) || this.a != ((AbsoluteCornerSize) obj).a) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.a)});
    }
}
