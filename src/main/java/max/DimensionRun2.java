/*
 * Dependency-graph run for a guideline widget in the ConstraintLayout solver. setupDependencies
 * attaches the run's single node to the parent's start or end anchor, keeps an offset in f, and
 * makes the widget's own start and end anchors follow the node. update resolves a percentage
 * guideline from the parent anchor's value. applyToWidget writes the resolved value into a0 or b0,
 * depending on orientation.
 */
package max;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;

public final class DimensionRun2 extends DimensionRun {

    public DimensionRun2(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public final void update(Pass dependencyPass) {
        DependencyNode node = this.node;
        if (!node.c || node.j) {
            return;
        }
        Guideline2 guideline = (Guideline2) this.widget;
        // setupDependencies adds exactly one parent anchor to node.l, so index 0 is that anchor.
        DependencyNode parent = (DependencyNode) node.l.get(0);
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values:
        // parent 333 and percent 0.5 give 166.5 + 0.5 = 167.
        node.resolve((int) ((parent.value * guideline.percent) + 0.5f));
    }

    @Override
    public final void setupDependencies() {
        ConstraintWidget constraintWidget = this.widget;
        Guideline2 guideline = (Guideline2) constraintWidget;
        int n = guideline.begin;
        int n2 = guideline.end;
        int n3 = guideline.orientation;
        DependencyNode node = this.node;
        // Orientation 1 hooks into the parent's d anchors; any other orientation uses the e
        // anchors.
        if (n3 == 1) {
            if (n != -1) {
                node.l.add(constraintWidget.V.d.start);
                this.widget.V.d.start.k.add(node);
                // A begin offset counts forward from the parent start, while an end offset is
                // stored negated against the parent end: end 40 gives f = -40.
                node.f = n;
            } else if (n2 != -1) {
                node.l.add(constraintWidget.V.d.end);
                this.widget.V.d.end.k.add(node);
                node.f = -n2;
            } else {
                // With neither begin nor end set, the guideline is placed by percentage. b is
                // flagged and the parent end is recorded, so update can compute the value later.
                node.b = true;
                node.l.add(constraintWidget.V.d.end);
                this.widget.V.d.end.k.add(node);
            }
            // The widget's own start and end anchors take their position from this node.
            addTarget(this.widget.d.start);
            addTarget(this.widget.d.end);
        } else {
            if (n != -1) {
                node.l.add(constraintWidget.V.e.start);
                this.widget.V.e.start.k.add(node);
                node.f = n;
            } else if (n2 != -1) {
                node.l.add(constraintWidget.V.e.end);
                this.widget.V.e.end.k.add(node);
                node.f = -n2;
            } else {
                node.b = true;
                node.l.add(constraintWidget.V.e.end);
                this.widget.V.e.end.k.add(node);
            }
            addTarget(this.widget.e.start);
            addTarget(this.widget.e.end);
        }
    }

    @Override
    public final void applyToWidget() {
        ConstraintWidget constraintWidget = this.widget;
        int n = ((Guideline2)constraintWidget).orientation;
        DependencyNode node = this.node;
        if (n == 1) {
            constraintWidget.a0 = node.value;
        } else {
            constraintWidget.b0 = node.value;
        }
    }

    @Override
    public void reset() {
        this.node.c();
    }

    @Override
    public boolean supportsWrapContent() {
        return false;
    }

    /**
     * Links in both directions: the target goes into this node's k list and this node into the
     * target's l list, the same pairing setupDependencies builds with the parent anchors.
     */
    public final void addTarget(DependencyNode dependencyNode) {
        DependencyNode node2 = this.node;
        node2.k.add(dependencyNode);
        dependencyNode.l.add(node2);
    }
}
