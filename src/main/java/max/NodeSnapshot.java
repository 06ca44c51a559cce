/*
 * Snapshot of a node and its child list with an optional label. When a label is given, the
 * constructor also builds an unlabelled deep copy by calling copy() on the node and on each child.
 * Because that copy has no label, it makes no copy of its own, so copying stops after one level.
 */
package max;

import java.util.ArrayList;
import java.util.List;

public final class NodeSnapshot {

    public final ReadyFlagMap node;
    public final List<ReadyFlagMap> children;
    public final String label;
    public final NodeSnapshot copy;

    public NodeSnapshot(
            final ReadyFlagMap node, final List<ReadyFlagMap> children, final String label) {
        this.node = node;
        this.children = children;
        this.label = label;

        // A labelled snapshot also keeps an unlabelled copy of its node and children.
        NodeSnapshot snapshotCopy = null;
        // When the label is non-null, children must be non-null, because the loop iterates it
        // directly. Null entries are kept as nulls in the copy.
        if (label != null) {
            final ReadyFlagMap nodeCopy = node != null ? node.copy() : null;
            // sizeOrDefault only presizes the list. It does not limit how many children are
            // copied.
            final ArrayList<ReadyFlagMap> childCopies =
                    new ArrayList<>(CollectionUtils.sizeOrDefault(children));
            for (ReadyFlagMap child : children) {
                childCopies.add(child != null ? child.copy() : null);
            }
            snapshotCopy = new NodeSnapshot(nodeCopy, childCopies, null);
        }
        this.copy = snapshotCopy;
    }

    public NodeSnapshot() {
        // An empty, unlabelled snapshot. Its copy is therefore null.
        this(null, EmptyItemList.INSTANCE, null);
    }
}
