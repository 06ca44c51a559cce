package max;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ScopeNode {
    public final List<nk4> entries;
    public final Map<ik4, nk4> entriesByKey;
    public final ScopeNode parent;
    public final ij4 descriptor;

    public ScopeNode(ScopeNode scopeNode, ij4 descriptor, List list, Map map) {
        this.parent = scopeNode;
        this.descriptor = descriptor;
        this.entries = list;
        this.entriesByKey = map;
    }

    /**
     * True when the candidate equals this node's descriptor or any ancestor's. It walks parents
     * recursively and returns false past the root.
     */
    public final boolean matches(ij4 candidate) {
        if (!Intrinsics.areEqual(this.descriptor, candidate)) {
            ScopeNode scopeNode = this.parent;
            if (scopeNode != null ? !scopeNode.matches(candidate) : true) {
                return false;
            }
        }
        return true;
    }
}
