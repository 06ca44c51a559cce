/*
 * Turns a barrier widget into one position node in a dependency graph. applyBarrier wires the node
 * to the start or end nodes of each member widget. resolve then places it at the smallest or
 * largest of those nodes' values plus the barrier's margin, and updateDimension copies that value
 * into the widget's x or y. The barrier type picks the side: 0 and 1 work on horizontal runs, 2
 * and 3 on vertical ones. Links are kept both ways, in dependents on one node and sources on the
 * other, so applyBarrier must run before resolve can see any sources.
 */
package max;

import java.util.Iterator;

public final class BarrierRun extends LayoutRun {
    public BarrierRun(LayoutWidget widget) {
        super(widget);
    }

    /**
     * Makes the given node depend on this barrier's node, adding the link to both lists so each
     * end can find the other.
     */
    public final void addDependency(RunNode node) {
        this.start.dependents.add(node);
        node.sources.add(this.start);
    }

    @Override
    public final void applyBarrier() {
        RunNode endNode;
        LayoutWidget widget = this.widget;
        // Only a BarrierWidget gets links; any other widget leaves the graph unchanged.
        if (widget instanceof BarrierWidget) {
            RunNode barrierNode = this.start;
            // The node is marked delegated, and its kind records which side (left, right, top or
            // bottom) the barrier bounds.
            barrierNode.delegated = true;
            BarrierWidget barrier = (BarrierWidget) widget;
            int barrierType = barrier.barrierType;
            boolean allowsGone = barrier.allowsGoneWidget;
            int i = 0;
            if (barrierType == 0) {
                barrierNode.kind = RunNode.Kind.LEFT;
                while (i < barrier.widgetsCount) {
                    LayoutWidget member = barrier.widgets[i];
                    // 8 is the gone visibility
                    if (allowsGone || member.visibility != 8) {
                        RunNode target = member.horizontalRun.start;
                        target.dependents.add(barrierNode);
                        barrierNode.sources.add(target);
                    }
                    i++;
                }
                // After the members, the barrier widget's own run start and end nodes are made
                // dependents of the barrier node, so they follow its resolved value.
                addDependency(this.widget.horizontalRun.start);
                endNode = this.widget.horizontalRun.end;
            } else if (barrierType == 1) {
                barrierNode.kind = RunNode.Kind.RIGHT;
                while (i < barrier.widgetsCount) {
                    LayoutWidget member = barrier.widgets[i];
                    if (allowsGone || member.visibility != 8) {
                        RunNode target = member.horizontalRun.end;
                        target.dependents.add(barrierNode);
                        barrierNode.sources.add(target);
                    }
                    i++;
                }
                addDependency(this.widget.horizontalRun.start);
                endNode = this.widget.horizontalRun.end;
            } else if (barrierType == 2) {
                barrierNode.kind = RunNode.Kind.TOP;
                while (i < barrier.widgetsCount) {
                    LayoutWidget member = barrier.widgets[i];
                    if (allowsGone || member.visibility != 8) {
                        RunNode target = member.verticalRun.start;
                        target.dependents.add(barrierNode);
                        barrierNode.sources.add(target);
                    }
                    i++;
                }
                addDependency(this.widget.verticalRun.start);
                endNode = this.widget.verticalRun.end;
            } else if (barrierType == 3) {
                barrierNode.kind = RunNode.Kind.BOTTOM;
                while (i < barrier.widgetsCount) {
                    LayoutWidget member = barrier.widgets[i];
                    if (allowsGone || member.visibility != 8) {
                        RunNode target = member.verticalRun.end;
                        target.dependents.add(barrierNode);
                        barrierNode.sources.add(target);
                    }
                    i++;
                }
                addDependency(this.widget.verticalRun.start);
                endNode = this.widget.verticalRun.end;
            } else {
                // A type other than 0 to 3 returns here, before any member or own-run node has
                // been linked.
                return;
            }
            addDependency(endNode);
        }
    }

    @Override
    public final void reset() {
        // Drops the group reference and clears the start node, the only node this run resolves.
        this.group = null;
        this.start.clear();
    }

    @Override
    public final void resolve(RunDependency dependency) {
        int resolvedValue;
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int barrierType = barrier.barrierType;
        RunNode barrierNode = this.start;
        // Scans each source value once, keeping the smallest in min (where -1 means none seen yet)
        // and the largest in max (which starts at 0).
        Iterator it = barrierNode.sources.iterator();
        int min = -1;
        int max = 0;
        while (it.hasNext()) {
            int value = ((RunNode) it.next()).value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Left and top barriers follow the smallest source, the others the largest
        if (barrierType == 0 || barrierType == 2) {
            // For sources 10 and 30 with margin 5, a left or top barrier resolves to 15 and a
            // right or bottom one to 35; with no sources the result is margin - 1 or margin.
            resolvedValue = min + barrier.margin;
        } else {
            resolvedValue = max + barrier.margin;
        }
        barrierNode.resolve(resolvedValue);
    }

    @Override
    public final boolean isResolved() {
        // Reports false whatever value the node holds.
        return false;
    }

    @Override
    public final void updateDimension() {
        LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            int barrierType = ((BarrierWidget) widget).barrierType;
            RunNode node = this.start;
            // Types 0 and 1 are horizontal and move x; every other type, including values beyond
            // 3, writes y.
            if (barrierType == 0 || barrierType == 1) {
                widget.x = node.value;
            } else {
                widget.y = node.value;
            }
        }
    }
}
