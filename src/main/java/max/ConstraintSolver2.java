/*
 * Propagates known anchor positions from a widget to the widgets constrained to it, one axis at a
 * time, without running a full constraint solve. applyHorizontalChain and applyVerticalChain walk
 * the dependents of a widget's anchors. They measure the dependents whose size can be known, then
 * place each one in one of three ways: from a single resolved anchor, centered by bias between two
 * resolved anchors, or sized as a match-constraint widget between them. Every placed widget then
 * starts the same walk from its own anchors. isResolved decides whether a widget's size is
 * knowable. The horizontalSolvingPass and verticalSolvingPass flags on each widget make later
 * walks of an already finished widget return at once.
 */
package max;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class ConstraintSolver2
{
    public static final MeasureHelper.MeasureResult measurer = new MeasureHelper.MeasureResult();
    
    /**
     * Reports whether the widget's size can be known without the solver. An axis counts as
     * resolved when it is fixed, wrap-content or already resolved by the widget. A
     * match-constraint axis also counts when it has default 0, no ratio and a dangling dimension,
     * or default 1 and resolved targets for its current size. The parent's behaviours are read
     * into locals but do not enter the result.
     */
    public static boolean isResolved(ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour type1 = widget.dimensionBehaviours[0];
        ConstraintWidget.DimensionBehaviour type2 = widget.dimensionBehaviours[1];
        ConstraintWidget parent;
        ConstraintWidgetContainer obj = (parent = widget.parent) != null ? (ConstraintWidgetContainer) parent : null;
        ConstraintWidget.DimensionBehaviour parentType1 = ConstraintWidget.DimensionBehaviour.FIXED, parentType2 = ConstraintWidget.DimensionBehaviour.FIXED;
        if (obj != null) {
            parentType1 = obj.dimensionBehaviours[0];
    
        }
        if (obj != null) {
            parentType2 = obj.dimensionBehaviours[1];
    
        }
        boolean widthResolved = type1 == ConstraintWidget.DimensionBehaviour.FIXED ||
                widget.isResolvedHorizontally() ||
                type1 == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT ||
                (type1 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.matchConstraintDefaultWidth == 0 && widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(0)) ||
                (type1 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.matchConstraintDefaultWidth == 1 && widget.hasResolvedTargets(0, widget.getWidth()));
        
        boolean heightResolved = type2 == ConstraintWidget.DimensionBehaviour.FIXED ||
                widget.isResolvedVertically() ||
                type2 == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT ||
                (type2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.matchConstraintDefaultHeight == 0 && widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(1)) ||
                (type2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.matchConstraintDefaultHeight == 1 && widget.hasResolvedTargets(1, widget.getHeight()));
    
        // The result is true when a positive ratio comes with at least one resolved axis, or when
        // both axes are resolved. For example, ratio 1.5 with only the width resolved gives true,
        // while ratio 0 with only the width resolved gives false.
        if (!(widget.dimensionRatio > 0.0f) || !(widthResolved || heightResolved)) {
            if (!widthResolved || !heightResolved) {
                return false;
            }
        }
        return true;
    }
    
    
    /**
     * Walks the horizontal dependents of a widget, at most once per widget per pass, as guarded by
     * horizontalSolvingPass. It first measures the widget itself if it still needs a measure and
     * its size is resolvable, though containers are not measured here. It then visits the anchors
     * attached to its LEFT anchor and afterwards those attached to its RIGHT anchor. Each owner is
     * placed and recursed into. The depth i goes one deeper on every recursive call.
     */
    public static void applyHorizontalChain(int i, MeasureHelper.Measurer measurer, ConstraintWidget widget, boolean force) {
        if (!widget.horizontalSolvingPass) {
            if (!(widget instanceof ConstraintWidgetContainer) && widget.isMeasureRequested() && isResolved(widget)) {
                ConstraintWidgetContainer.measure(widget, measurer, new MeasureHelper.MeasureResult());
            }
            ConstraintAnchor left = widget.getAnchor(ConstraintAnchor.AnchorType.LEFT);
            ConstraintAnchor right = widget.getAnchor(ConstraintAnchor.AnchorType.RIGHT);
            // Final coordinates of the widget's own edges; dependents attached to an edge are
            // offset from that edge's value.
            int leftCoord = left.getFinalValue();
            int rightCoord = right.getFinalValue();
            // Without a final value on this edge there is no position to place dependents from, so
            // the whole loop is skipped.
            if (left.dependents != null && left.hasFinalValue) {
                for (ConstraintAnchor leftTarget : left.dependents) {
                    ConstraintWidget anchorWidget = leftTarget.owner;
                    int i2 = i + 1;
                    boolean isChainSolved = isResolved(anchorWidget);
                    ConstraintAnchor anchorLeftTarget = anchorWidget.left;
                    ConstraintAnchor anchorRightTarget = anchorWidget.right;
                    // A dependent whose size can be known is measured first, so that getWidth
                    // below returns its measured width when it is placed.
                    if (anchorWidget.isMeasureRequested() && isChainSolved) {
                        ConstraintWidgetContainer.measure(anchorWidget, measurer, new MeasureHelper.MeasureResult());
                    }
                    // Both sides of the dependent widget are attached to resolved anchors
                    boolean bothConnected =
                            (leftTarget == anchorLeftTarget && anchorRightTarget.target != null && anchorRightTarget.target.hasFinalValue)
                            || (leftTarget == anchorRightTarget && anchorLeftTarget.target != null && anchorLeftTarget.target.hasFinalValue);
                    // An unresolved match-constraint dependent is never placed from a single edge.
                    // It is stretched only when all of these hold: both sides are attached to
                    // resolved anchors, it is outside any horizontal chain or virtual layout, its
                    // min and max are non-negative, and it either has visibility 8 or uses default
                    // 0 with no ratio. Otherwise it is left untouched here.
                    ConstraintWidget.DimensionBehaviour behaviour = anchorWidget.dimensionBehaviours[0];
                    if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !isChainSolved) {
                        if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT &&
                                anchorWidget.matchConstraintMaxWidth >= 0 &&
                                anchorWidget.matchConstraintMinWidth >= 0 &&
                                (anchorWidget.visibility == 8 || (anchorWidget.matchConstraintDefaultWidth == 0 && anchorWidget.dimensionRatio == 0.0f)) &&
                                !anchorWidget.isInHorizontalChain() && !anchorWidget.inVirtualLayout && bothConnected &&
                                !anchorWidget.isInHorizontalChain()) {
                            applyHorizontalPercent(i2, widget, measurer, anchorWidget, force);
                        }
                        continue;
                    }
                    // A dependent still waiting for measurement has no reliable width yet, so it
                    // is not placed.
                    if (anchorWidget.isMeasureRequested()) {
                        continue;
                    }
                    // The dependent's left edge is attached here and its right edge is free, so it
                    // starts at this edge plus its left margin. For example, an edge at 100, a
                    // margin of 16 and a width of 50 give 116..166. Its own dependents are walked
                    // next.
                    if (leftTarget == anchorLeftTarget && anchorRightTarget.target == null) {
                        int l = anchorLeftTarget.getMargin() + leftCoord;
                        anchorWidget.setFinalHorizontal(l, anchorWidget.getWidth() + l);
                        applyHorizontalChain(i2, measurer, anchorWidget, force);
                        continue;
                    }
                    // The dependent's right edge is attached here and its left edge is free, so it
                    // ends at this edge minus its right margin and extends leftwards by its width.
                    if (leftTarget == anchorRightTarget && anchorLeftTarget.target == null) {
                        int l = leftCoord - anchorRightTarget.getMargin();
                        anchorWidget.setFinalHorizontal(l - anchorWidget.getWidth(), l);
                        applyHorizontalChain(i2, measurer, anchorWidget, force);
                        continue;
                    }
                    // Both edges are attached to resolved anchors, so the dependent is centered
                    // between them by its bias; members of a horizontal chain are not placed this
                    // way.
                    if (bothConnected && !anchorWidget.isInHorizontalChain()) {
                        centerHorizontally(i2, measurer, anchorWidget, force);
                    }
                }
            }
            // A Guideline2 widget propagates only from its left anchor, and this branch is also
            // the only place the pass flag is set.
            if (!(widget instanceof Guideline2)) {
                // Same placement rules as the left loop, except that offsets are measured from the
                // right edge's final coordinate.
                if (right.dependents != null && right.hasFinalValue) {
                    for (ConstraintAnchor rightTarget : right.dependents) {
                        ConstraintWidget anchorWidget = rightTarget.owner;
                        int i2 = i + 1;
                        
                        boolean isChainSolved = isResolved(anchorWidget);
                        ConstraintAnchor anchorLeftTarget = anchorWidget.left;
                        ConstraintAnchor anchorRightTarget = anchorWidget.right;
                        if (anchorWidget.isMeasureRequested() && isChainSolved) {
                            ConstraintWidgetContainer.measure(anchorWidget, measurer, new MeasureHelper.MeasureResult());
                        }
                        boolean bothConnected =
                                (rightTarget == anchorLeftTarget && anchorRightTarget.target != null && anchorRightTarget.target.hasFinalValue)
                                || (rightTarget == anchorRightTarget && anchorLeftTarget.target != null && anchorLeftTarget.target.hasFinalValue);
                        
                        ConstraintWidget.DimensionBehaviour behaviour = anchorWidget.dimensionBehaviours[0];
                        if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !isChainSolved) {
                            if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT &&
                                    anchorWidget.matchConstraintMaxWidth >= 0 &&
                                    anchorWidget.matchConstraintMinWidth >= 0 &&
                                    (anchorWidget.visibility == 8 || (anchorWidget.matchConstraintDefaultWidth == 0 && anchorWidget.dimensionRatio == 0.0f)) &&
                                    !anchorWidget.isInHorizontalChain() &&
                                    !anchorWidget.inVirtualLayout &&
                                    bothConnected &&
                                    !anchorWidget.isInHorizontalChain()) {
                                applyHorizontalPercent(i2, widget, measurer, anchorWidget, force);
                            }
                            continue;
                        }
                        if (anchorWidget.isMeasureRequested()) {
                            continue;
                        }
                        if (rightTarget == anchorLeftTarget && anchorRightTarget.target == null) {
                            int l = anchorLeftTarget.getMargin() + rightCoord;
                            anchorWidget.setFinalHorizontal(l, anchorWidget.getWidth() + l);
                            applyHorizontalChain(i2, measurer, anchorWidget, force);
                            continue;
                        }
                        if (rightTarget == anchorRightTarget && anchorLeftTarget.target == null) {
                            int l = rightCoord - anchorRightTarget.getMargin();
                            anchorWidget.setFinalHorizontal(l - anchorWidget.getWidth(), l);
                            applyHorizontalChain(i2, measurer, anchorWidget, force);
                            continue;
                        }
                        if (bothConnected && !anchorWidget.isInHorizontalChain()) {
                            centerHorizontally(i2, measurer, anchorWidget, force);
                        }
                    }
                }
                // Set only after the dependents of both edges have been visited; any later call
                // for this widget returns immediately.
                widget.horizontalSolvingPass = true;
            }
        }
    }
    
    /**
     * Places a widget whose two horizontal anchors are attached to resolved targets, then walks
     * its dependents. The span runs from the left target plus the left margin to the right target
     * minus the right margin. The free space, which is the span minus the width, is split by bias.
     * For example, a span of 100..300, a width of 100 and a bias of 0.3 give free space 100,
     * offset 30 and placement 130..230.
     */
    public static void centerHorizontally(int i, MeasureHelper.Measurer measurer, ConstraintWidget widget, boolean force) {
        float bias = widget.horizontalBiasPercent;
        ConstraintAnchor left = widget.left;
        int leftCoord = left.target.getFinalValue();
        ConstraintAnchor right = widget.right;
        int rightCoord = right.target.getFinalValue();
        int l = left.getMargin() + leftCoord;
        int m = rightCoord - right.getMargin();
        // When both targets share one coordinate, margins are ignored and the bias becomes 0.5.
        // The span is then 0 and the free space is minus the width. For example, a width of 40
        // gives an offset of -20, so the widget is centered on that coordinate.
        if (leftCoord == rightCoord) {
            bias = 0.5f;
        } else {
            leftCoord = l;
            rightCoord = m;
        }
        int width = widget.getWidth();
        int variableWidth = (rightCoord - leftCoord) - width;
        // If the left coordinate lies beyond the right one, the free space is measured the other
        // way and the widget is laid out in reverse, from start down to start minus width.
        if (leftCoord > rightCoord) {
            variableWidth = (leftCoord - rightCoord) - width;
        }
        // Positive free space is rounded half up. Negative free space, where the widget is wider
        // than the span, is truncated toward zero, so the overflow is shared by bias.
        int offset = (int) (variableWidth > 0 ? bias * variableWidth + 0.5f : bias * variableWidth);
        int start = leftCoord > rightCoord ? leftCoord - offset : leftCoord + offset;
        widget.setFinalHorizontal(start, leftCoord > rightCoord ? start - width : start + width);
        applyHorizontalChain(i + 1, measurer, widget, force);
    }
    
    /**
     * Sizes a match-constraint widget between its two resolved horizontal targets, places it by
     * bias and walks its dependents. Nothing happens when the right limit (the right target minus
     * its margin) lies before the left limit (the left target plus its margin). The parent
     * argument gives the reference width: the parent itself when it is a container, otherwise the
     * parent's own parent.
     */
    public static void applyHorizontalPercent(int i, ConstraintWidget parent, MeasureHelper.Measurer measurer,
                                              ConstraintWidget widget, boolean force) {
        float bias = widget.horizontalBiasPercent;
        ConstraintAnchor left = widget.left;
        int leftSide = left.target.getFinalValue();
        int l = left.getMargin() + leftSide;
        
        ConstraintAnchor right = widget.right;
        int m = right.target.getFinalValue() - right.getMargin();
        if (m >= l) {
            int width = widget.getWidth();
            if (widget.visibility != 8) {
                int r = widget.matchConstraintDefaultWidth;
                // With default 2 the width is the horizontal bias times half the reference width;
                // for example, a bias of 0.5 and a width of 600 give 150. Default 0 fills the
                // span, and any other default keeps the current width.
                if (r == 2) {
                    int parentWidth = parent instanceof ConstraintWidgetContainer ? parent.getWidth() : parent.parent.getWidth();
                    width = (int) (widget.horizontalBiasPercent * 0.5f * parentWidth);
                }
                else if (r == 0) {
                    width = m - l;
                }
                // The min width always applies, while the max applies only when positive, so 0
                // means no upper limit. A widget with visibility 8 skips both steps and keeps its
                // current width.
                width = Math.max(widget.matchConstraintMinWidth, width);
                int maxWidth = widget.matchConstraintMaxWidth;
                if (maxWidth > 0) {
                    width = Math.min(maxWidth, width);
                }
            }
            // The leftover space is split by bias and rounded half up. For example, limits of
            // 20..220, a width of 100 and a bias of 0.5 give 20 + 50, so the widget sits at
            // 70..170.
            int l2 = l + (int) (bias * (m - l - width) + 0.5f);
            widget.setFinalHorizontal(l2, width + l2);
            applyHorizontalChain(i + 1, measurer, widget, force);
            
        }
    }
    
    /**
     * Vertical counterpart of centerHorizontally, using the top and bottom anchors and the
     * vertical bias. It has the same shared-coordinate, rounding and reversed-order handling. For
     * example, targets at 0 and 200 with margins of 8, a height of 84 and a bias of 0.5 give a
     * span of 8..192 and free space of 100. The offset is then 50, so the widget sits at 58..142.
     */
    public static void centerVertically(int i, MeasureHelper.Measurer m, ConstraintWidget widget) {
        float f = widget.verticalBiasPercent;
        ConstraintAnchor top = widget.top;
        int start = top.target.getFinalValue();
        ConstraintAnchor bottom = widget.bottom;
        int end = bottom.target.getFinalValue();
        int s = top.getMargin() + start;
        int e = end - bottom.getMargin();
        if (start == end) {
            f = 0.5f;
        } else {
            start = s;
            end = e;
        }
        int height = widget.getHeight();
        int midHeight = (end - start) - height;
        if (start > end) {
            midHeight = (start - end) - height;
        }
        int offset = (int) (midHeight > 0 ? f * midHeight + 0.5f : f * midHeight);
        int newTop = start + offset;
        int newBottom = newTop + height;
        if (start > end) {
            newTop = start - offset;
            newBottom = newTop - height;
        }
        widget.setFinalVertical(newTop, newBottom);
        applyVerticalChain(i + 1, m, widget);
    }
    
    /**
     * Vertical counterpart of applyHorizontalPercent; nothing happens when the bottom limit lies
     * above the top limit. With default 2 the height is the vertical bias times half the reference
     * height, taken from the parent when it is a container, otherwise from the parent's parent.
     * With default 0 the height is the span. Unless visibility is 8, the height is clamped by the
     * min and by a positive max.
     */
    public static void applyVerticalPercent(int i, ConstraintWidget parent, MeasureHelper.Measurer m, ConstraintWidget widget) {
        float f = widget.verticalBiasPercent;
        ConstraintAnchor top = widget.top;
        int topAnchor = top.target.getFinalValue();
        int min = top.getMargin() + topAnchor;
        ConstraintAnchor bottom = widget.bottom;
        int max = bottom.target.getFinalValue() - bottom.getMargin();
        if (max >= min) {
            int variableSize = widget.getHeight();
            if (widget.visibility != 8) {
                int i4 = widget.matchConstraintDefaultHeight;
                if (i4 == 2) {
                    if (parent instanceof ConstraintWidgetContainer) {
                        variableSize = (int) (f * 0.5f * parent.getHeight());
                    }
                    else {
                        variableSize = (int) (f * 0.5f * parent.parent.getHeight());
                    }
                }
                else if (i4 == 0) {
                    variableSize = max - min;
                }
                variableSize = Math.max(widget.matchConstraintMinHeight, variableSize);
                int maxHeight = widget.matchConstraintMaxHeight;
                if (maxHeight > 0) {
                    variableSize = Math.min(maxHeight, variableSize);
                }
            }
            // For example, limits of 0..100, a height of 40 and a bias of 0.25 give 0.25 * 60 +
            // 0.5 = 15.5, which truncates to 15, so the widget sits at 15..55.
            int n = min + (int)(f * (max - min - variableSize) + 0.5f);
            widget.setFinalVertical(n, variableSize + n);
            applyVerticalChain(i + 1, m, widget);
        }
    }
    
    /**
     * Vertical counterpart of applyHorizontalChain, guarded by verticalSolvingPass. After
     * measuring the widget where possible, it places the dependents of its TOP and then its BOTTOM
     * anchor by the same rules. For a widget that is not a Guideline2, it then aligns each widget
     * whose baseline is attached to this widget's baseline. The flag is set only at the end of
     * that non-guideline branch.
     */
    public static void applyVerticalChain(int i, MeasureHelper.Measurer m, ConstraintWidget widget) {
        if (widget.verticalSolvingPass) {
            return;
        }
        if (!(widget instanceof ConstraintWidgetContainer) && widget.isMeasureRequested() && isResolved(widget)) {
            ConstraintWidgetContainer.measure(widget, m, new MeasureHelper.MeasureResult());
        }
        ConstraintAnchor top = widget.getAnchor(ConstraintAnchor.AnchorType.TOP);
        ConstraintAnchor bottom = widget.getAnchor(ConstraintAnchor.AnchorType.BOTTOM);
        int topAnchor = top.getFinalValue();
        int bottomAnchor = bottom.getFinalValue();
        if (top.dependents != null && top.hasFinalValue) {
            for (ConstraintAnchor constraintAnchor : top.dependents) {
                ConstraintWidget opposing = constraintAnchor.owner;
                int j = i + 1;
                boolean resolved = ConstraintSolver2.isResolved(opposing);
                ConstraintAnchor top2 = opposing.top;
                ConstraintAnchor bottom2 = opposing.bottom;
                if (opposing.isMeasureRequested() && resolved) {
                    ConstraintWidgetContainer.measure(opposing, m, new MeasureHelper.MeasureResult());
                }
                boolean bothConnected =
                        (constraintAnchor == top2 && bottom2.target != null && bottom2.target.hasFinalValue)
                        || (constraintAnchor == bottom2 && top2.target != null && top2.target.hasFinalValue);
    
                ConstraintWidget.DimensionBehaviour behaviour = opposing.dimensionBehaviours[1];
                // Same guard as the horizontal walk, applied to the height: an unresolved
                // match-constraint dependent is sized only when all the stretch conditions hold,
                // and is skipped otherwise.
                if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !resolved) {
                    if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT &&
                            opposing.matchConstraintMaxHeight >= 0 &&
                            opposing.matchConstraintMinHeight >= 0 &&
                            (opposing.visibility == 8 || (opposing.matchConstraintDefaultHeight == 0 && opposing.dimensionRatio == 0.0f)) &&
                            !opposing.isInVerticalChain() &&
                            !opposing.inVirtualLayout &&
                            bothConnected &&
                            !opposing.isInVerticalChain()) {
                        applyVerticalPercent(j, widget, m, opposing);
                    }
                    continue;
                }
                if (opposing.isMeasureRequested()) {
                    continue;
                }
                // Top attached here, bottom free: the dependent starts at this top plus its margin
                // and keeps its current height.
                if (constraintAnchor == top2 && bottom2.target == null) {
                    int position = top2.getMargin() + topAnchor;
                    opposing.setFinalVertical(position, opposing.getHeight() + position);
                    applyVerticalChain(j, m, opposing);
                    continue;
                }
                // Bottom attached here, top free: the dependent ends at this coordinate minus its
                // margin and extends upwards by its height.
                if (constraintAnchor == bottom2 && top2.target == null) {
                    int position = topAnchor - bottom2.getMargin();
                    opposing.setFinalVertical(position - opposing.getHeight(), position);
                    applyVerticalChain(j, m, opposing);
                    continue;
                }
                if (bothConnected && !opposing.isInVerticalChain()) {
                    centerVertically(j, m, opposing);
                }
            }
        }
        if (!(widget instanceof Guideline2)) {
            if (bottom.dependents != null && bottom.hasFinalValue) {
                for (ConstraintAnchor constraintAnchor : bottom.dependents) {
                    ConstraintWidget opposing = constraintAnchor.owner;
                    int j = i + 1;
                    boolean resolved = ConstraintSolver2.isResolved(opposing);
                    ConstraintAnchor top2 = opposing.top;
                    ConstraintAnchor bottom2 = opposing.bottom;
                    if (opposing.isMeasureRequested() && resolved) {
                        ConstraintWidgetContainer.measure(opposing, m, new MeasureHelper.MeasureResult());
                    }
                    boolean bothConnected =
                            (constraintAnchor == top2 && bottom2.target != null && bottom2.target.hasFinalValue)
                            || (constraintAnchor == bottom2 && top2.target != null && top2.target.hasFinalValue);
                    ConstraintWidget.DimensionBehaviour behaviour = opposing.dimensionBehaviours[1];
                    if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !resolved) {
                        if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT &&
                                opposing.matchConstraintMaxHeight >= 0 &&
                                opposing.matchConstraintMinHeight >= 0 &&
                                (opposing.visibility == 8 || (opposing.matchConstraintDefaultHeight == 0 && opposing.dimensionRatio == 0.0f)) &&
                                !opposing.isInVerticalChain() &&
                                !opposing.inVirtualLayout &&
                                bothConnected &&
                                !opposing.isInVerticalChain()) {
                            applyVerticalPercent(j, widget, m, opposing);
                        }
                        continue;
                    }
                    if (opposing.isMeasureRequested()) {
                        continue;
                    }
                    // Same placement rules as the top loop, measured from this widget's final
                    // bottom coordinate.
                    if (constraintAnchor == top2 && bottom2.target == null) {
                        int position = top2.getMargin() + bottomAnchor;
                        opposing.setFinalVertical(position, opposing.getHeight() + position);
                        applyVerticalChain(j, m, opposing);
                        continue;
                    }
                    if (constraintAnchor == bottom2 && top2.target == null) {
                        int position = bottomAnchor - bottom2.getMargin();
                        opposing.setFinalVertical(position - opposing.getHeight(), position);
                        applyVerticalChain(j, m, opposing);
                        continue;
                    }
                    if (bothConnected && !opposing.isInVerticalChain()) {
                        centerVertically(j, m, opposing);
                    }
                }
            }
            // Each dependent whose own baseline anchor is attached to this widget's baseline is
            // aligned to that baseline's final value.
            final ConstraintAnchor baselineAnchor = widget.getAnchor(ConstraintAnchor.AnchorType.BASELINE);
            if (baselineAnchor.dependents != null && baselineAnchor.hasFinalValue) {
                int baselineCoord = baselineAnchor.getFinalValue();
                for (ConstraintAnchor opposing : baselineAnchor.dependents) {
                    ConstraintWidget baseline2 = opposing.owner;
                    int j = i + 1;
                    boolean resolved = ConstraintSolver2.isResolved(baseline2);
                    ConstraintAnchor baselineAnchor2 = baseline2.baseline;
                    if (baseline2.isMeasureRequested() && resolved) {
                        ConstraintWidgetContainer.measure(baseline2, m, new MeasureHelper.MeasureResult());
                    }
                    // A dependent is skipped when its height is match-constraint and unresolved,
                    // when it still needs measuring, or when the attached anchor is not its
                    // baseline anchor.
                    if ((baseline2.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !resolved)
                            || baseline2.isMeasureRequested() || opposing != baselineAnchor2) {
                        continue;
                    }
                    int position = opposing.getMargin() + baselineCoord;
                    // Only a widget that reports a baseline is moved. Its top is the target
                    // position minus its baseline distance; for example, a position of 120, a
                    // distance of 30 and a height of 48 give 90..138. The widget is then marked
                    // vertically resolved.
                    if (baseline2.hasBaseline) {
                        // Place top and bottom so that the baseline lands on the resolved position
                        final int newTop = position - baseline2.baselineDistance;
                        final int newBottom = baseline2.height + newTop;
                        baseline2.positionY = newTop;
                        baseline2.top.setFinalValue(newTop);
                        baseline2.bottom.setFinalValue(newBottom);
                        baselineAnchor2.setFinalValue(position);
                        baseline2.resolvedVertically = true;
                    }
                    // The dependent's own dependents are walked even when it has no baseline and
                    // was not moved.
                    applyVerticalChain(j, m, baseline2);
                }
            }
            widget.verticalSolvingPass = true;
        }
    }}
