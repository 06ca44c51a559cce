/*
 * Links a TypeAliasDescriptor with its type projections, held both as a list and keyed by type
 * parameter, into a chain through parent. matches searches that chain.
 */
package max;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class ScopeNode {
    public final List<TypeProjection> entries;
    public final Map<TypeParameterDescriptor, TypeProjection> entriesByKey;
    public final ScopeNode parent;
    public final TypeAliasDescriptor descriptor;

    public ScopeNode(ScopeNode scopeNode, TypeAliasDescriptor descriptor, List list, Map map) {
        this.parent = scopeNode;
        this.descriptor = descriptor;
        this.entries = list;
        this.entriesByKey = map;
    }

    public final boolean matches(TypeAliasDescriptor candidate) {
        if (!Intrinsics.areEqual(this.descriptor, candidate)) {
            ScopeNode scopeNode = this.parent;
            // Recurses up the parents: the result is true if this node or any ancestor holds an
            // equal descriptor, and false once the root is passed. For a chain A then B,
            // matches(B) on A fails at A and succeeds at B.
            if (scopeNode != null ? !scopeNode.matches(candidate) : true) {
                return false;
            }
        }
        return true;
    }
}
