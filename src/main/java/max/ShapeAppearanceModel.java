/*
 * Holds the four corner treatments, four corner sizes and four edge treatments that describe a
 * Material shape, plus a Builder with the same twelve fields. createFromAttributes reads the
 * shape-appearance and overlay style ids from a view's attributes and passes them to
 * createFromStyle. createFromStyle layers the overlay over the base style and reads a corner
 * family and a corner size for each corner, where per-corner values fall back to shared ones, then
 * returns a Builder. build and toBuilder copy the twelve references across, so a model and its
 * builder share the same treatment and size objects. isConsistent reports whether, for given
 * bounds, the shape is a plain rectangle with four equal rounded corners.
 */
package max;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;

public final class ShapeAppearanceModel {
    /**
     * Shared relative corner size with a fraction of 0.5.
     */
    public static final RelativeCornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Default shape: every corner is a RoundedCornerTreatment with an absolute size of 0, and
     * every edge is a base EdgeTreatment.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topEdge = new EdgeTreatment();
        rightEdge = new EdgeTreatment();
        bottomEdge = new EdgeTreatment();
        leftEdge = new EdgeTreatment();
    }

    /** Leaves every field unset; the caller assigns them. */
    public ShapeAppearanceModel(int i) {
    }

    public static final class Builder {
        public CornerTreatment topLeftCorner;
        public CornerTreatment topRightCorner;
        public CornerTreatment bottomRightCorner;
        public CornerTreatment bottomLeftCorner;
        public CornerSize topLeftCornerSize;
        public CornerSize topRightCornerSize;
        public CornerSize bottomRightCornerSize;
        public CornerSize bottomLeftCornerSize;
        public EdgeTreatment topEdge;
        public EdgeTreatment rightEdge;
        public EdgeTreatment bottomEdge;
        public EdgeTreatment leftEdge;

        /**
         * Same defaults as the model's no-argument constructor.
         */
        public Builder() {
            topLeftCorner = new RoundedCornerTreatment();
            topRightCorner = new RoundedCornerTreatment();
            bottomRightCorner = new RoundedCornerTreatment();
            bottomLeftCorner = new RoundedCornerTreatment();
            topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            topRightCornerSize = new AbsoluteCornerSize(0.0f);
            bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            topEdge = new EdgeTreatment();
            rightEdge = new EdgeTreatment();
            bottomEdge = new EdgeTreatment();
            leftEdge = new EdgeTreatment();
        }

        /** Leaves every field unset; the caller assigns them. */
        public Builder(int i) {
        }

        /**
         * Returns -1 for every input; neither instanceof branch changes the result.
         */
        public static float getCornerTreatmentSize(CornerTreatment cornerTreatment) {
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                ((RoundedCornerTreatment) cornerTreatment).getClass();
                return -1.0f;
            }
            if (cornerTreatment instanceof CutCornerTreatment) {
                ((CutCornerTreatment) cornerTreatment).getClass();
            }
            return -1.0f;
        }

        /**
         * The int constructor leaves the model's fields null, and all twelve are then copied by
         * reference, so a field is null only if the builder's is.
         */
        public final ShapeAppearanceModel build() {
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
            shapeAppearanceModel.topLeftCorner = this.topLeftCorner;
            shapeAppearanceModel.topRightCorner = this.topRightCorner;
            shapeAppearanceModel.bottomRightCorner = this.bottomRightCorner;
            shapeAppearanceModel.bottomLeftCorner = this.bottomLeftCorner;
            shapeAppearanceModel.topLeftCornerSize = this.topLeftCornerSize;
            shapeAppearanceModel.topRightCornerSize = this.topRightCornerSize;
            shapeAppearanceModel.bottomRightCornerSize = this.bottomRightCornerSize;
            shapeAppearanceModel.bottomLeftCornerSize = this.bottomLeftCornerSize;
            shapeAppearanceModel.topEdge = this.topEdge;
            shapeAppearanceModel.rightEdge = this.rightEdge;
            shapeAppearanceModel.bottomEdge = this.bottomEdge;
            shapeAppearanceModel.leftEdge = this.leftEdge;
            return shapeAppearanceModel;
        }
    }

    /**
     * i is the shape-appearance style and i2 the overlay style; a second theme wrapper is added
     * only when i2 is non-zero, so its values are layered over the base style.
     */
    public static Builder createFromStyle(Context context, int i, int i2, CornerSize cornerSize) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        if (i2 != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, i2);
        }
        TypedArray obtainStyledAttributes = contextThemeWrapper.obtainStyledAttributes(ShapeStyleable.SHAPE_APPEARANCE);
        Builder builder;
        try {
            // Index 0 is the shared corner family. Indices 3, 4, 2 and 1 set top-left, top-right,
            // bottom-right and bottom-left, and each falls back to the shared value when unset.
            int i3 = obtainStyledAttributes.getInt(0, 0);
            int i4 = obtainStyledAttributes.getInt(3, i3);
            int i5 = obtainStyledAttributes.getInt(4, i3);
            int i6 = obtainStyledAttributes.getInt(2, i3);
            int i7 = obtainStyledAttributes.getInt(1, i3);
            CornerSize cornerSize2 = cornerSize;
            // Sizes use the same fallback: index 5 is the shared size, defaulting to the caller's
            // cornerSize, and indices 8, 9, 7 and 6 are per-corner sizes that default to it. For
            // example, a style that sets only index 5 to 4dp gives all four corners 4dp.
            CornerSize readCornerSize = readCornerSize(obtainStyledAttributes, 5, cornerSize2);
            CornerSize readCornerSize2 = readCornerSize(obtainStyledAttributes, 8, readCornerSize);
            CornerSize readCornerSize3 = readCornerSize(obtainStyledAttributes, 9, readCornerSize);
            CornerSize readCornerSize4 = readCornerSize(obtainStyledAttributes, 7, readCornerSize);
            CornerSize readCornerSize5 = readCornerSize(obtainStyledAttributes, 6, readCornerSize);
            builder = new Builder();
            builder.topLeftCorner = ShapeUtils.createCornerTreatment(i4);
            Builder.getCornerTreatmentSize(builder.topLeftCorner);
            builder.topLeftCornerSize = readCornerSize2;
            builder.topRightCorner = ShapeUtils.createCornerTreatment(i5);
            Builder.getCornerTreatmentSize(builder.topRightCorner);
            builder.topRightCornerSize = readCornerSize3;
            builder.bottomRightCorner = ShapeUtils.createCornerTreatment(i6);
            Builder.getCornerTreatmentSize(builder.bottomRightCorner);
            builder.bottomRightCornerSize = readCornerSize4;
            builder.bottomLeftCorner = ShapeUtils.createCornerTreatment(i7);
            Builder.getCornerTreatmentSize(builder.bottomLeftCorner);
            builder.bottomLeftCornerSize = readCornerSize5;
        } finally {
            // The finally block recycles the TypedArray even when a read or ShapeUtils throws; the
            // builder is returned only after a normal exit.
            obtainStyledAttributes.recycle();
        }
        return builder;
    }

    public static Builder createFromAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
        // Corners whose size is missing from the style get an absolute size of 0.
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ShapeStyleable.MATERIAL_SHAPE, i, i2);
        // Each id is 0 when its attribute is missing, and createFromStyle skips an overlay of 0.
        int shapeAppearanceResId = typedArray.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = typedArray.getResourceId(1, 0);
        // Recycled before createFromStyle runs, because only the two ids are needed from it.
        typedArray.recycle();
        return createFromStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * A dimension value (TypedValue type 5) becomes an absolute pixel size, a fraction (type 6)
     * becomes a relative size, and anything else, a missing value included, returns the fallback.
     * For example, 12dp at density 2 gives AbsoluteCornerSize(24), and 50% gives
     * RelativeCornerSize(0.5).
     */
    public static CornerSize readCornerSize(TypedArray typedArray, int i, CornerSize cornerSize) {
        TypedValue peekValue = typedArray.peekValue(i);
        if (!(peekValue == null || peekValue.type != 5)) {
            return new AbsoluteCornerSize((float) TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        if (peekValue != null && peekValue.type == 6) {
            return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
        }
        return cornerSize;
    }

    /**
     * True only when all four edges are exactly the base EdgeTreatment class, all four sizes
     * resolve to the same value for rectF, and all four corners are RoundedCornerTreatment. An
     * EdgeTreatment subclass fails the getClass test. For example, sizes of 8, 8, 8 and a relative
     * 0.5 on a 16 by 16 rectangle all resolve to 8 and count as equal.
     */
    public final boolean isConsistent(RectF rectF) {
        boolean edgeTreatmentsRoundedAndConsistent;
        boolean cornerSizesConsistent;
        boolean cornersRounded = true;
        if (this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class)) {
            edgeTreatmentsRoundedAndConsistent = true;
        } else {
            edgeTreatmentsRoundedAndConsistent = false;
        }
        float cornerSize = this.topLeftCornerSize.getCornerSize(rectF);
        // Sizes are compared as exact floats, so values that differ only through rounding count as
        // inconsistent.
        if (this.topRightCornerSize.getCornerSize(rectF) == cornerSize && this.bottomLeftCornerSize.getCornerSize(rectF) == cornerSize && this.bottomRightCornerSize.getCornerSize(rectF) == cornerSize) {
            cornerSizesConsistent = true;
        } else {
            cornerSizesConsistent = false;
        }
        if (!(this.topRightCorner instanceof RoundedCornerTreatment) || !(this.topLeftCorner instanceof RoundedCornerTreatment) || !(this.bottomRightCorner instanceof RoundedCornerTreatment) || !(this.bottomLeftCorner instanceof RoundedCornerTreatment)) {
            cornersRounded = false;
        }
        if (edgeTreatmentsRoundedAndConsistent && cornerSizesConsistent && cornersRounded) {
            return true;
        }
        return false;
    }

    public final Builder toBuilder() {
        // Each field first gets a fresh default and is then overwritten with this model's
        // reference, so the builder ends up sharing the model's objects.
        Builder builder = new Builder(0);
        builder.topLeftCorner = new RoundedCornerTreatment();
        builder.topRightCorner = new RoundedCornerTreatment();
        builder.bottomRightCorner = new RoundedCornerTreatment();
        builder.bottomLeftCorner = new RoundedCornerTreatment();
        builder.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        builder.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        builder.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        builder.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        builder.topEdge = new EdgeTreatment();
        builder.rightEdge = new EdgeTreatment();
        builder.bottomEdge = new EdgeTreatment();
        new EdgeTreatment();
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.topEdge = this.topEdge;
        builder.rightEdge = this.rightEdge;
        builder.bottomEdge = this.bottomEdge;
        builder.leftEdge = this.leftEdge;
        return builder;
    }
}
