/*
 * A corner size that adds a fixed offset to another corner size and clamps the result at zero.
 * Equality and hashing use the inner size and the offset together.
 */
package max;

import android.graphics.RectF;

import java.util.Arrays;
import com.google.android.material.shape.CornerSize;

public final class OffsetShape implements CornerSize {
    public final CornerSize inner;
    public final float offset;

    public OffsetShape(float f, CornerSize cornerSize) {
        // Flatten nested offsets into a single one
        while (cornerSize instanceof OffsetShape) {
            f += ((OffsetShape) cornerSize).offset;
            cornerSize = ((OffsetShape) cornerSize).inner;
        }
        this.inner = cornerSize;
        this.offset = f;
    }

    @Override
    public final float getCornerSize(RectF rect) {
        // The clamp keeps a negative offset from giving a negative radius; an inner size of 4 with
        // an offset of -6 gives 0.
        return Math.max(0.0f, this.inner.getCornerSize(rect) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape other = (OffsetShape) obj;
        // Because nesting is flattened in the constructor, two wrappers built on the same base
        // with the same summed offset compare equal.
        if (!this.inner.equals(other.inner) || this.offset != other.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
