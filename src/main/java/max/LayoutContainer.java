/*
 * A constraint container that can flag its children as in layout and can measure a single child
 * through a measurer taken from its parent. measureChild writes the requested behaviours and sizes
 * into one reused result object and hands it to the measurer. It then copies the measured width,
 * height and baseline back onto the child.
 */
package max;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class LayoutContainer extends ConstraintContainer {
    public int paddingStart = 0;
    public int paddingTop = 0;
    public int paddingEnd = 0;
    public int paddingBottom = 0;
    public int widthOverride = 0;
    public int heightOverride = 0;
    public boolean measurementDirty = false;
    public int baselineOffset = 0;
    public int extraSpacing = 0;
    public final MeasureSupport.MeasureResult measurer = new MeasureSupport.MeasureResult();
    public MeasureSupport.Measurer measureListener = null;
    @Override
    public final void markChildrenInLayout() {
        // Only the first childCount slots are live, and null slots in that range are skipped.
        for(int i = 0; i < this.childCount; ++i) {
            final ConstraintWidget constraintWidget = this.children[i];
            if (constraintWidget != null) {
                constraintWidget.inLayout = true;
            }
        }
    }
    /**
     * Empty hook that subclasses may override to place children.
     */
    public void setChildBounds(int left, int top, int right, int bottom) {
    }

    public final void measureChild(final ConstraintWidget constraintWidget, final ConstraintWidget.DimensionBehaviour horizontalBehaviour, final int horizontalSize, final ConstraintWidget.DimensionBehaviour verticalBehaviour, final int verticalSize) {
        MeasureSupport.Measurer listener;
        // Walk up the parents until a measurer is available
        while (true) {
            listener = this.measureListener;
            if (listener != null) {
                break;
            }
            final ConstraintWidget parent = this.parent;
            if (parent == null) {
                break;
            }
            // Caches the parent's measurer, so later calls find it on the first pass and skip the
            // walk.
            this.measureListener = ((ConstraintWidgetContainer) parent).measurer;
        }
        // Every call reuses the same result object, so once this returns its fields hold only the
        // latest measurement.
        final MeasureSupport.MeasureResult measurer = this.measurer;
        measurer.horizontalBehaviour = horizontalBehaviour;
        measurer.verticalBehaviour = verticalBehaviour;
        measurer.horizontalDimension = horizontalSize;
        measurer.verticalDimension = verticalSize;
        ((ConstraintLayout.b) listener).b(constraintWidget, measurer);
        constraintWidget.setWidth(measurer.measuredWidth);
        constraintWidget.setHeight(measurer.measuredHeight);
        constraintWidget.hasBaseline = measurer.measuredHasBaseline;
        constraintWidget.setBaselineDistance(measurer.measuredBaseline);
    }
}
