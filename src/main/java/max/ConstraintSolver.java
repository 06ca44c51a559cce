/*
 * Applies match-parent sizing to one widget inside a container. On each axis where the container
 * is not wrap-content and the widget is match-parent, it pins the widget's two edges to the
 * container's edges minus the margins as solver equalities, then sets position and size from them.
 * hasFlag is a standalone bit test. dirtyFlags is a three-slot array allocated once when the class
 * loads.
 */
package max;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class ConstraintSolver {
    public static final boolean[] dirtyFlags;

    /**
     * True only when every bit of flag is set in flags: flags 0b0110 with flag 0b0100 gives true,
     * and with flag 0b0101 gives false.
     */
    public static final boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    static {
        dirtyFlags = new boolean[3];
    }

    public static void applyMatchConstraints(ConstraintWidgetContainer container, SolverSystem system, ConstraintWidget widget) {
        // Both resolutions are reset to -1 first, so an axis that is not pinned below keeps -1.
        widget.horizontalResolution = -1;
        WidgetAnchor baseline = widget.baselineAnchor;
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
        WidgetAnchor bottom = widget.bottomAnchor;
        WidgetAnchor top = widget.topAnchor;
        WidgetAnchor right = widget.rightAnchor;
        WidgetAnchor left = widget.leftAnchor;
        widget.verticalResolution = -1;
        ConstraintWidget.DimensionBehaviour horizontal = container.dimensionBehaviours[0];
        // Example: a container 400 wide with left margin 16 and right margin 8 gives left = 16,
        // right = 392, x = 16 and width 376.
        if (horizontal != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int startPadding = left.margin;
            int endPadding = container.getWidth() - right.margin;
            left.variable = system.createVariable(left);
            right.variable = system.createVariable(right);
            system.addEquality(left.variable, startPadding);
            system.addEquality(right.variable, endPadding);
            widget.horizontalResolution = 2;
            widget.x = startPadding;
            int width = endPadding - startPadding;
            widget.width = width;
            int widthMin = widget.minWidth;
            // The minimum width overrides the computed span, but the right-edge variable stays at
            // endPadding, so the stored width can exceed the space between the pinned edges.
            if (width < widthMin) {
                widget.width = widthMin;
            }
        }
        if (container.dimensionBehaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int startPadding = top.margin;
            int endPadding = container.getHeight() - bottom.margin;
            top.variable = system.createVariable(top);
            bottom.variable = system.createVariable(bottom);
            system.addEquality(top.variable, startPadding);
            system.addEquality(bottom.variable, endPadding);
            // The baseline gets its own equality at top plus baselineDistance when that distance
            // is positive, or when visibility is 8, which is GONE in Android's View constants.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                baseline.variable = system.createVariable(baseline);
                system.addEquality(baseline.variable, widget.baselineDistance + startPadding);
            }
            // Resolution 2 is set only on this pinned path, which distinguishes it from the -1
            // reset above.
            widget.verticalResolution = 2;
            widget.y = startPadding;
            int height = endPadding - startPadding;
            widget.height = height;
            int heightMin = widget.minHeight;
            if (height < heightMin) {
                widget.height = heightMin;
            }
        }
    }
}
