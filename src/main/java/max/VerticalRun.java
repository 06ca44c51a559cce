/*
 * Vertical-axis run of ConstraintLayout's dependency solver for one widget, covering its start,
 * end, baseline and height nodes. apply builds the dependency graph from the widget's anchors at
 * index 2, 3 and 4, its parent and its dimension behaviour, resolving what is already known.
 * update is then called as inputs resolve and fills in the height and positions, and
 * updateDimension copies the resolved start into the widget's mY. clearRuns and reset wipe the
 * nodes so the graph can be built again.
 */
package max;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;

public final class VerticalRun extends LayoutRun {

    /**
     * Baseline node owned by this run; apply places it mBaselineDistance below start, or uses it
     * to place start when only the anchor at index 4 is connected.
     */
    public DependencyNode baseline = new DependencyNode(this);
    /**
     * Created only in apply's unresolved-dimension branch when the widget has a baseline, and
     * passed alongside the baseline node to addDimensionTarget.
     */
    public MeetingContextImpl alignmentRun;

    public VerticalRun(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public final void update(Dependency dependency) {
        // When runType's ordinal is 3, all work goes to updateRunCenter with the widget's top and
        // bottom anchors; other run types take the steps below.
        if (this.runType.ordinal() != 3) {
            DimensionRun dimensionRun = this.dimension;
            boolean readyToSolve = dimensionRun.readyToSolve;
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // A match-constraint height that is ready but unresolved is computed first from
            // mMatchConstraintDefaultHeight: 2 takes a percent of the parent's height, 3 a ratio
            // of this widget's resolved width, and other values are left to the steps below.
            if (readyToSolve && !dimensionRun.resolved && this.dimensionBehaviour == matchConstraint) {
                ConstraintWidget constraintWidget = this.widget;
                int defaultHeight = constraintWidget.mMatchConstraintDefaultHeight;
                if (defaultHeight != 2) {
                    if (defaultHeight == 3) {
                        DependencyNode horizontalDimension = constraintWidget.horizontalRun.dimension;
                        if (horizontalDimension.resolved) {
                            int side = constraintWidget.mDimensionRatioSide;
                            int size;
                            // Side 0 multiplies the width by mDimensionRatio, side -1 or 1 divides
                            // by it, and any other side gives 0; with width 200 and ratio 2, side
                            // 0 yields 400 and side 1 yields 100, the +0.5F rounding non-negative
                            // results half up.
                            if (side != -1) {
                                if (side == 0) {
                                    size = (int) (horizontalDimension.value * constraintWidget.mDimensionRatio + 0.5F);
                                } else if (side != 1) {
                                    size = 0;
                                } else {
                                    size = (int) (horizontalDimension.value / constraintWidget.mDimensionRatio + 0.5F);
                                }
                            } else {
                                size = (int) (horizontalDimension.value / constraintWidget.mDimensionRatio + 0.5F);
                            }
                            dimensionRun.resolve(size);
                        }
                    }
                } else {
                    ConstraintWidget parent = constraintWidget.mParent;
                    if (parent != null) {
                        DependencyNode parentDimension = parent.verticalRun.dimension;
                        if (parentDimension.resolved) {
                            float percent = constraintWidget.mMatchConstraintPercentHeight;
                            // The parent's height must already be resolved; for a parent of 600
                            // and percent 0.5 the height becomes 300.
                            dimensionRun.resolve((int) (parentDimension.value * percent + 0.5F));
                        }
                    }
                }
            }
            DependencyNode start = this.start;
            if (start.readyToSolve) {
                DependencyNode end = this.end;
                // Runs only when both ends are ready and at least one of start, end or height is
                // still unresolved.
                if (end.readyToSolve && (!start.resolved || !end.resolved || !dimensionRun.resolved)) {
                    if (!dimensionRun.resolved && this.dimensionBehaviour == matchConstraint) {
                        ConstraintWidget constraintWidget = this.widget;
                        // A match-constraint height outside a vertical chain with
                        // mMatchConstraintDefaultWidth 0 spans its targets: top target 100 with
                        // margin 8 and bottom target 500 with margin -8 give start 108, end 492
                        // and height 384.
                        if (constraintWidget.mMatchConstraintDefaultWidth == 0 && !constraintWidget.isInVerticalChain()) {
                            DependencyNode startTarget = (DependencyNode) start.targets.get(0);
                            DependencyNode endTarget = (DependencyNode) end.targets.get(0);
                            int startPosition = startTarget.value + start.margin;
                            int endPosition = endTarget.value + end.margin;
                            start.resolve(startPosition);
                            end.resolve(endPosition);
                            dimensionRun.resolve(endPosition - startPosition);
                            // All three values are now resolved, so the bias placement below is
                            // skipped.
                            return;
                        }
                    }
                    // With matchConstraintsType 1 the height is the smaller of the space between
                    // targets and wrapValue: space 300 with wrap 200 gives 200, space 150 gives
                    // 150.
                    if (!dimensionRun.resolved && this.dimensionBehaviour == matchConstraint && this.matchConstraintsType == 1
                            && start.targets.size() > 0 && end.targets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) start.targets.get(0);
                        DependencyNode endTarget = (DependencyNode) end.targets.get(0);
                        int startPosition = startTarget.value + start.margin;
                        int available = endTarget.value + end.margin - startPosition;
                        int wrapValue = dimensionRun.wrapValue;
                        if (available < wrapValue) {
                            dimensionRun.resolve(available);
                        } else {
                            dimensionRun.resolve(wrapValue);
                        }
                    }
                    if (dimensionRun.resolved && start.targets.size() > 0 && end.targets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) start.targets.get(0);
                        DependencyNode endTarget = (DependencyNode) end.targets.get(0);
                        int startValue = startTarget.value;
                        int startPosition = start.margin + startValue;
                        int endValue = endTarget.value;
                        int endPosition = end.margin + endValue;
                        float bias = this.widget.mVerticalBiasPercent;
                        // When both ends point at the same node, the bias is forced to 0.5 and the
                        // raw target values without margins are used, so the run is centred on
                        // that node.
                        if (startTarget == endTarget) {
                            bias = 0.5F;
                        } else {
                            startValue = startPosition;
                            endValue = endPosition;
                        }
                        // Start is offset by the bias share of the free space and end follows at
                        // start plus height; with start 108, end 492, height 200 and bias 0.3,
                        // start becomes 163 and end 363.
                        start.resolve((int) ((endValue - startValue - dimensionRun.value) * bias + (startValue + 0.5F)));
                        end.resolve(start.value + dimensionRun.value);
                    }
                }
            }
            return;
        }
        ConstraintWidget constraintWidget = this.widget;
        updateRunCenter(constraintWidget.mTop, constraintWidget.mBottom, 1);
    }

    @Override
    public final void apply() {
        DependencyNode baseline = this.baseline;
        ConstraintWidget constraintWidget = this.widget;
        boolean measured = constraintWidget.measured;
        DimensionRun dimensionRun = this.dimension;
        // A widget that was already measured fixes the height to its current height before any
        // wiring.
        if (measured) {
            dimensionRun.resolve(constraintWidget.getHeight());
        }
        boolean resolved = dimensionRun.resolved;
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        DependencyNode end = this.end;
        DependencyNode start = this.start;
        if (!resolved) {
            ConstraintWidget constraintWidget2 = this.widget;
            // Element 1 of mListDimensionBehaviors becomes this run's dimension behaviour, read by
            // the rest of apply, by update and by isResolved.
            this.dimensionBehaviour = constraintWidget2.mListDimensionBehaviors[1];
            if (constraintWidget2.hasBaseline) {
                this.alignmentRun = new MeetingContextImpl(this);
            }
            ConstraintWidget.DimensionBehaviour dimensionBehaviour = this.dimensionBehaviour;
            if (dimensionBehaviour != matchConstraint) {
                if (dimensionBehaviour == matchParent) {
                    ConstraintWidget parent = this.widget.mParent;
                    // Match-parent inside a parent with fixed behaviour resolves the height to the
                    // parent's height minus both margins and ties start and end to the parent's
                    // vertical nodes; a parent of 800 with margins 16 and 24 gives 760. Nothing
                    // else is wired.
                    if (parent != null && parent.mListDimensionBehaviors[1] == fixed) {
                        int height = parent.getHeight() - this.widget.mTop.getMargin() - this.widget.mBottom.getMargin();
                        LayoutRun.addTarget(start, parent.verticalRun.start, this.widget.mTop.getMargin());
                        LayoutRun.addTarget(end, parent.verticalRun.end, -this.widget.mBottom.getMargin());
                        dimensionRun.resolve(height);
                        return;
                    }
                }
                // Fixed behaviour takes the widget's height; other behaviours leave the height
                // unresolved here.
                if (dimensionBehaviour == fixed) {
                    dimensionRun.resolve(this.widget.getHeight());
                }
            }
        } else if (this.dimensionBehaviour == matchParent) {
            ConstraintWidget constraintWidget2 = this.widget;
            ConstraintWidget parent = constraintWidget2.mParent;
            // An already resolved match-parent height inside a fixed-behaviour parent only needs
            // start and end tied to the parent, with the bottom margin negated.
            if (parent != null && parent.mListDimensionBehaviors[1] == fixed) {
                LayoutRun.addTarget(start, parent.verticalRun.start, constraintWidget2.mTop.getMargin());
                LayoutRun.addTarget(end, parent.verticalRun.end, -this.widget.mBottom.getMargin());
                return;
            }
        }
        boolean dimensionResolved = dimensionRun.resolved;
        // With the height known and the widget measured, start and end get direct offsets, the
        // numeric height included; a resolved but unmeasured widget falls through to the generic
        // wiring further down.
        if (dimensionResolved) {
            ConstraintWidget constraintWidget2 = this.widget;
            if (constraintWidget2.measured) {
                ConstraintAnchor[] anchors = constraintWidget2.mListAnchors;
                ConstraintAnchor topAnchor = anchors[2];
                ConstraintAnchor topTarget = topAnchor.mTarget;
                // Both anchors at index 2 and 3 connected: inside a vertical chain only the
                // margins are stored, otherwise start and end attach to their targets and are
                // flagged to delegate to this run.
                if (topTarget != null && anchors[3].mTarget != null) {
                    if (constraintWidget2.isInVerticalChain()) {
                        start.margin = this.widget.mListAnchors[2].getMargin();
                        end.margin = -this.widget.mListAnchors[3].getMargin();
                    } else {
                        DependencyNode startTarget = LayoutRun.getTarget(this.widget.mListAnchors[2]);
                        if (startTarget != null) {
                            LayoutRun.addTarget(start, startTarget, this.widget.mListAnchors[2].getMargin());
                        }
                        DependencyNode endTarget = LayoutRun.getTarget(this.widget.mListAnchors[3]);
                        if (endTarget != null) {
                            LayoutRun.addTarget(end, endTarget, -this.widget.mListAnchors[3].getMargin());
                        }
                        start.delegateToWidgetRun = true;
                        end.delegateToWidgetRun = true;
                    }
                    ConstraintWidget constraintWidget3 = this.widget;
                    if (constraintWidget3.hasBaseline) {
                        LayoutRun.addTarget(baseline, start, constraintWidget3.mBaselineDistance);
                        return;
                    }
                    return;
                }
                // Only the anchor at index 2 connected: start follows its target by the margin and
                // end sits the resolved height below start.
                if (topTarget != null) {
                    DependencyNode target = LayoutRun.getTarget(topAnchor);
                    if (target != null) {
                        LayoutRun.addTarget(start, target, this.widget.mListAnchors[2].getMargin());
                        LayoutRun.addTarget(end, start, dimensionRun.value);
                        ConstraintWidget constraintWidget3 = this.widget;
                        if (constraintWidget3.hasBaseline) {
                            LayoutRun.addTarget(baseline, start, constraintWidget3.mBaselineDistance);
                            return;
                        }
                    }
                    return;
                }
                ConstraintAnchor bottomAnchor = anchors[3];
                // Only the anchor at index 3 connected: end follows its target less the margin and
                // start sits the height above end; the baseline is still tied to start even if the
                // target node is missing.
                if (bottomAnchor.mTarget != null) {
                    DependencyNode target = LayoutRun.getTarget(bottomAnchor);
                    if (target != null) {
                        LayoutRun.addTarget(end, target, -this.widget.mListAnchors[3].getMargin());
                        LayoutRun.addTarget(start, end, -dimensionRun.value);
                    }
                    ConstraintWidget constraintWidget3 = this.widget;
                    if (constraintWidget3.hasBaseline) {
                        LayoutRun.addTarget(baseline, start, constraintWidget3.mBaselineDistance);
                        return;
                    }
                    return;
                }
                ConstraintAnchor baselineAnchor = anchors[4];
                // Only the anchor at index 4 connected: baseline takes its target, start sits
                // mBaselineDistance above it and end the height below start; target 300, distance
                // 20 and height 50 give start 280 and end 330.
                if (baselineAnchor.mTarget != null) {
                    DependencyNode target = LayoutRun.getTarget(baselineAnchor);
                    if (target != null) {
                        LayoutRun.addTarget(baseline, target, 0);
                        LayoutRun.addTarget(start, baseline, -this.widget.mBaselineDistance);
                        LayoutRun.addTarget(end, start, dimensionRun.value);
                        return;
                    }
                    return;
                }
                // No anchor connected: a non-container widget with a parent and no centre
                // connection is placed getY() below the parent's start.
                if (!(constraintWidget2 instanceof ConstraintContainer) && constraintWidget2.mParent != null
                        && constraintWidget2.getAnchor(ConstraintAnchor.Type.CENTER).mTarget == null) {
                    ConstraintWidget constraintWidget3 = this.widget;
                    LayoutRun.addTarget(start, constraintWidget3.mParent.verticalRun.start, constraintWidget3.getY());
                    LayoutRun.addTarget(end, start, dimensionRun.value);
                    ConstraintWidget constraintWidget4 = this.widget;
                    if (constraintWidget4.hasBaseline) {
                        LayoutRun.addTarget(baseline, start, constraintWidget4.mBaselineDistance);
                        return;
                    }
                }
                return;
            }
        }
        // Unresolved match-constraint height: default 2 makes the height node target the parent's
        // height node, and default 3 outside a vertical chain targets this widget's width node
        // unless mMatchConstraintDefaultWidth is also 3; in both cases start and end join the
        // height node's dependencies.
        if (!dimensionResolved && this.dimensionBehaviour == matchConstraint) {
            ConstraintWidget constraintWidget2 = this.widget;
            int defaultHeight = constraintWidget2.mMatchConstraintDefaultHeight;
            if (defaultHeight != 2) {
                if (defaultHeight == 3 && !constraintWidget2.isInVerticalChain()) {
                    ConstraintWidget constraintWidget3 = this.widget;
                    if (constraintWidget3.mMatchConstraintDefaultWidth != 3) {
                        DependencyNode horizontalDimension = constraintWidget3.horizontalRun.dimension;
                        dimensionRun.targets.add(horizontalDimension);
                        horizontalDimension.dependencies.add(dimensionRun);
                        dimensionRun.delegateToWidgetRun = true;
                        dimensionRun.dependencies.add(start);
                        dimensionRun.dependencies.add(end);
                    }
                }
            } else {
                ConstraintWidget parent = constraintWidget2.mParent;
                if (parent != null) {
                    DependencyNode parentDimension = parent.verticalRun.dimension;
                    dimensionRun.targets.add(parentDimension);
                    parentDimension.dependencies.add(dimensionRun);
                    dimensionRun.delegateToWidgetRun = true;
                    dimensionRun.dependencies.add(start);
                    dimensionRun.dependencies.add(end);
                }
            }
        } else {
            // Any other case, including a resolved height on an unmeasured widget, registers this
            // run with the height node via addDependency.
            dimensionRun.addDependency(this);
        }
        ConstraintWidget constraintWidget2 = this.widget;
        ConstraintAnchor[] anchors = constraintWidget2.mListAnchors;
        ConstraintAnchor topAnchor = anchors[2];
        ConstraintAnchor topTarget = topAnchor.mTarget;
        // This generic wiring mirrors the measured-widget branch but passes the height node to
        // addDimensionTarget with factor 1 or -1 instead of adding a known height.
        if (topTarget != null && anchors[3].mTarget != null) {
            if (constraintWidget2.isInVerticalChain()) {
                start.margin = this.widget.mListAnchors[2].getMargin();
                end.margin = -this.widget.mListAnchors[3].getMargin();
            } else {
                DependencyNode startTarget = LayoutRun.getTarget(this.widget.mListAnchors[2]);
                DependencyNode endTarget = LayoutRun.getTarget(this.widget.mListAnchors[3]);
                if (startTarget != null) {
                    startTarget.addDependency(this);
                }
                if (endTarget != null) {
                    endTarget.addDependency(this);
                }
                // Outside a chain, the existing targets of both ends get this run as a dependency
                // and the run type becomes CENTER instead of start and end being linked directly.
                this.runType = LayoutRun.RunType.CENTER;
            }
            if (this.widget.hasBaseline) {
                addDimensionTarget(baseline, start, 1, this.alignmentRun);
            }
        } else if (topTarget != null) {
            DependencyNode target = LayoutRun.getTarget(topAnchor);
            if (target != null) {
                LayoutRun.addTarget(start, target, this.widget.mListAnchors[2].getMargin());
                addDimensionTarget(end, start, 1, dimensionRun);
                if (this.widget.hasBaseline) {
                    addDimensionTarget(baseline, start, 1, this.alignmentRun);
                }
                // A match-constraint height with a positive ratio whose width is also
                // match-constraint makes the height node target the width node, with this run as
                // its updateDelegate.
                if (this.dimensionBehaviour == matchConstraint) {
                    ConstraintWidget constraintWidget3 = this.widget;
                    if (constraintWidget3.mDimensionRatio > 0.0F) {
                        LayoutRun horizontalRun = constraintWidget3.horizontalRun;
                        if (horizontalRun.dimensionBehaviour == matchConstraint) {
                            horizontalRun.dimension.dependencies.add(dimensionRun);
                            dimensionRun.targets.add(this.widget.horizontalRun.dimension);
                            dimensionRun.updateDelegate = this;
                        }
                    }
                }
            }
        } else {
            ConstraintAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.mTarget != null) {
                DependencyNode target = LayoutRun.getTarget(bottomAnchor);
                if (target != null) {
                    LayoutRun.addTarget(end, target, -this.widget.mListAnchors[3].getMargin());
                    addDimensionTarget(start, end, -1, dimensionRun);
                    if (this.widget.hasBaseline) {
                        addDimensionTarget(baseline, start, 1, this.alignmentRun);
                    }
                }
            } else {
                ConstraintAnchor baselineAnchor = anchors[4];
                if (baselineAnchor.mTarget != null) {
                    DependencyNode target = LayoutRun.getTarget(baselineAnchor);
                    if (target != null) {
                        LayoutRun.addTarget(baseline, target, 0);
                        addDimensionTarget(start, baseline, -1, this.alignmentRun);
                        addDimensionTarget(end, start, 1, dimensionRun);
                    }
                } else if (!(constraintWidget2 instanceof ConstraintContainer)) {
                    ConstraintWidget parent = constraintWidget2.mParent;
                    if (parent != null) {
                        LayoutRun.addTarget(start, parent.verticalRun.start, constraintWidget2.getY());
                        addDimensionTarget(end, start, 1, dimensionRun);
                        if (this.widget.hasBaseline) {
                            addDimensionTarget(baseline, start, 1, this.alignmentRun);
                        }
                        if (this.dimensionBehaviour == matchConstraint) {
                            ConstraintWidget constraintWidget3 = this.widget;
                            if (constraintWidget3.mDimensionRatio > 0.0F) {
                                LayoutRun horizontalRun = constraintWidget3.horizontalRun;
                                if (horizontalRun.dimensionBehaviour == matchConstraint) {
                                    horizontalRun.dimension.dependencies.add(dimensionRun);
                                    dimensionRun.targets.add(this.widget.horizontalRun.dimension);
                                    dimensionRun.updateDelegate = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A height node with no targets has nothing to wait for, so it is flagged ready; update
        // computes a match-constraint height only from a ready height node.
        if (dimensionRun.targets.size() == 0) {
            dimensionRun.readyToSolve = true;
        }
    }

    @Override
    public final void updateDimension() {
        DependencyNode start = this.start;
        if (start.resolved) {
            // The widget's mY changes only once start is resolved; otherwise it keeps its old
            // value.
            this.widget.mY = start.value;
        }
    }

    @Override
    public final void clearRuns() {
        // Unlike reset, clearRuns also drops the run group and clears the height node, while reset
        // only marks the height node unresolved.
        this.runGroup = null;
        this.start.clear();
        this.end.clear();
        this.baseline.clear();
        this.dimension.clear();
        this.resolved = false;
    }

    @Override
    public final boolean isResolved() {
        // A match-constraint height counts as resolved only when mMatchConstraintDefaultHeight is
        // 0; every other behaviour counts as resolved.
        if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            return this.widget.mMatchConstraintDefaultHeight == 0;
        }
        return true;
    }

    public final void reset() {
        this.resolved = false;
        DependencyNode start = this.start;
        start.clear();
        start.resolved = false;
        DependencyNode end = this.end;
        end.clear();
        end.resolved = false;
        DependencyNode baseline = this.baseline;
        baseline.clear();
        baseline.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.widget.mDebugName;
    }
}
