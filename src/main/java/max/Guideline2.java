/*
 * Implements a guideline widget for the ConstraintLayout solver: a single anchor line spanning its
 * parent, placed by a fixed margin, a begin offset, an end offset or a fraction. Orientation 0
 * positions the top anchor along y; orientation 1 positions the left anchor along x. addToSolver
 * turns the settings into equations, and updateFromSolver reads the solved anchor back into
 * position and size.
 */
package max;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class Guideline2 extends ConstraintWidget {
    /**
     * Set by setAnchorMargin and cleared once addToSolver pins the anchor; both resolved checks
     * report it.
     */
    public boolean dirty;
    /**
     * -1 in percent, begin or end means unset; addToSolver uses the first one that is set, in the
     * order begin, end, percent.
     */
    public float percent = -1.0f;
    public int begin = -1;
    public int end = -1;
    public ConstraintAnchor anchor = this.mTop;
    public int orientation = 0;

    public Guideline2() {
        // Only the guideline anchor is exposed: the anchor list holds just it, and every list slot
        // points at it.
        this.mAnchors.clear();
        this.mAnchors.add(this.anchor);
        int length = this.mListAnchors.length;
        for (int i = 0; i < length; i++) {
            this.mListAnchors[i] = this.anchor;
        }
    }

    @Override // max.ConstraintWidget
    public final boolean isResolvedHorizontally() {
        return this.dirty;
    }

    @Override // max.ConstraintWidget
    public final boolean isResolvedVertically() {
        return this.dirty;
    }

    @Override // max.ConstraintWidget
    public final void updateFromSolver(LinearSystem linearSystem, boolean z) {
        if (this.mParent == null) {
            return;
        }
        // Orientation 1 takes the solved value as x and spans the parent's full height with zero
        // width. Otherwise the value is y, spanning the full width with zero height.
        int anchorValue = linearSystem.getObjectVariableValue(this.anchor);
        if (this.orientation == 1) {
            this.mX = anchorValue;
            this.mY = 0;
            setHeight(this.mParent.getHeight());
            setWidth(0);
            return;
        }
        this.mX = 0;
        this.mY = anchorValue;
        setWidth(this.mParent.getWidth());
        setHeight(0);
    }

    public final void setAnchorMargin(int i) {
        this.anchor.setFinalValue(i);
        this.dirty = true;
    }

    public final void setOrientation(int i) {
        if (this.orientation == i) {
            return;
        }
        this.orientation = i;
        this.mAnchors.clear();
        if (this.orientation == 1) {
            this.anchor = this.mLeft;
        } else {
            this.anchor = this.mTop;
        }
        this.mAnchors.add(this.anchor);
        int length = this.mListAnchors.length;
        for (int i2 = 0; i2 < length; i2++) {
            this.mListAnchors[i2] = this.anchor;
        }
    }

    @Override // max.ConstraintWidget
    public final void addToSolver(LinearSystem linearSystem, boolean z) {
        ConstraintWidget container = (ConstraintWidgetContainer) this.mParent;
        if (container == null) {
            return;
        }
        ConstraintAnchor beginAnchor = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor endAnchor = container.getAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget constraintWidget = this.mParent;
        // z2 is true when the parent wraps content on the guideline's axis: horizontal for
        // orientation 1, and vertical after the override for orientation 0.
        boolean z2 = constraintWidget != null && constraintWidget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (this.orientation == 0) {
            beginAnchor = container.getAnchor(ConstraintAnchor.Type.TOP);
            endAnchor = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
            ConstraintWidget constraintWidget2 = this.mParent;
            z2 = constraintWidget2 != null && constraintWidget2.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        // A pending margin pins the anchor to its final value. If the anchor has no final value,
        // the flag stays set and the rules below apply.
        if (this.dirty) {
            ConstraintAnchor constraintAnchor = this.anchor;
            if (constraintAnchor.hasFinalValue()) {
                SolverVariable createObjectVariable = linearSystem.createObjectVariable(constraintAnchor);
                linearSystem.addEquality(createObjectVariable, this.anchor.getFinalValue());
                // With wrap content, the parent's end must stay at or beyond the anchor, at
                // strength 5, so the parent grows to contain it.
                if (this.begin != -1) {
                    if (z2) {
                        linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), createObjectVariable, 0, 5);
                    }
                } else if (this.end != -1 && z2) {
                    SolverVariable createObjectVariable2 = linearSystem.createObjectVariable(endAnchor);
                    linearSystem.addGreaterThan(createObjectVariable, linearSystem.createObjectVariable(beginAnchor), 0, 5);
                    linearSystem.addGreaterThan(createObjectVariable2, createObjectVariable, 0, 5);
                }
                this.dirty = false;
                return;
            }
        }
        if (this.begin != -1) {
            SolverVariable createObjectVariable3 = linearSystem.createObjectVariable(this.anchor);
            // begin = 20 places the anchor 20 past the parent's start anchor, at strength 8.
            linearSystem.addEquality(createObjectVariable3, linearSystem.createObjectVariable(beginAnchor), this.begin, 8);
            if (z2) {
                linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), createObjectVariable3, 0, 5);
                return;
            }
            return;
        }
        if (this.end != -1) {
            SolverVariable createObjectVariable5 = linearSystem.createObjectVariable(this.anchor);
            SolverVariable createObjectVariable6 = linearSystem.createObjectVariable(endAnchor);
            // end = 30 places the anchor 30 before the parent's end anchor; with wrap content it
            // is also kept between start and end.
            linearSystem.addEquality(createObjectVariable5, createObjectVariable6, -this.end, 8);
            if (z2) {
                linearSystem.addGreaterThan(createObjectVariable5, linearSystem.createObjectVariable(beginAnchor), 0, 5);
                linearSystem.addGreaterThan(createObjectVariable6, createObjectVariable5, 0, 5);
                return;
            }
            return;
        }
        if (this.percent != -1.0f) {
            SolverVariable createObjectVariable7 = linearSystem.createObjectVariable(this.anchor);
            SolverVariable createObjectVariable8 = linearSystem.createObjectVariable(endAnchor);
            float f = this.percent;
            // The row weights the anchor by -1 and the end anchor by percent, so anchor = percent
            // × end; 0.25 with the end at 400 gives 100.
            ArrayRow createRow = linearSystem.createRow();
            createRow.variables.put(createObjectVariable7, -1.0f);
            createRow.variables.put(createObjectVariable8, f);
            linearSystem.addConstraint(createRow);
        }
    }

    @Override // max.ConstraintWidget
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override // max.ConstraintWidget
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Ordinals 1 and 3 (left, right) return the anchor only for orientation 1, and ordinals 2
        // and 4 (top, bottom) only for orientation 0. Any other type gives null.
        int ordinal = anchorType.ordinal();
        if (ordinal != 1 && ordinal != 3) {
            if (ordinal != 2 && ordinal != 4) {
                return null;
            }
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        }
        if (this.orientation == 1) {
            return this.anchor;
        }
        return null;
    }
}
