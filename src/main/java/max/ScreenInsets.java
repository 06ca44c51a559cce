/*
 * Immutable four-sided inset values that convert to and from android.graphics.Insets. All-zero
 * results share the ZERO instance, and max combines two values side by side. The class also has
 * value equality and hashing.
 */
package max;

import android.graphics.Insets;

public final class ScreenInsets {
    /**
     * Returned by of for all-zero input, so zero insets from the factories are the same object.
     */
    public static final ScreenInsets ZERO;
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    static {
        ZERO = new ScreenInsets(0, 0, 0, 0);
    }

    /**
     * Compares exact classes, so only another ScreenInsets with equal sides matches.
     */
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        final Class<?> class1 = o.getClass();
        final Class<ScreenInsets> clazz = ScreenInsets.class;
        if (clazz != class1) {
            return false;
        }
        final ScreenInsets insets = (ScreenInsets)o;
        return this.bottom == insets.bottom && this.left == insets.left && this.right == insets.right && this.top == insets.top;
    }

    public final int hashCode() {
        // For left 1, top 2, right 3 and bottom 4, this gives ((31 + 2) * 31 + 3) * 31 + 4 =
        // 31810.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append('}');
        return sb.toString();
    }

    public ScreenInsets(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value per side. For example, (1,5,0,0) and (3,2,0,0) give (3,5,0,0).
     */
    public static ScreenInsets max(final ScreenInsets screenInsets, final ScreenInsets screenInsets2) {
        return of(Math.max(screenInsets.left, screenInsets2.left), Math.max(screenInsets.top, screenInsets2.top), Math.max(screenInsets.right, screenInsets2.right), Math.max(screenInsets.bottom, screenInsets2.bottom));
    }

    /**
     * Arguments are left, top, right, bottom; only all zeros returns the shared ZERO.
     */
    public static ScreenInsets of(final int n, final int n2, final int n3, final int n4) {
        if (n == 0 && n2 == 0 && n3 == 0 && n4 == 0) {
            return ScreenInsets.ZERO;
        }
        return new ScreenInsets(n, n2, n3, n4);
    }

    /**
     * Goes through of, so zero platform insets map to ZERO.
     */
    public static ScreenInsets fromInsets(final Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Converts back with the same side order as fromInsets.
     */
    public final Insets toInsets() {
        return InsetsCompat.of(this.left, this.top, this.right, this.bottom);
    }

    public static final class InsetsCompat {
        public static android.graphics.Insets of(final int n, final int n2, final int n3, final int n4) {
            return android.graphics.Insets.of(n, n2, n3, n4);
        }
    }
}
