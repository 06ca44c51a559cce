/*
 * Graph-search handler over class descriptors that gathers members from static member scopes into
 * a set the caller owns. For each visited node other than the root, a StaticMemberScope is passed
 * to the collector and everything it returns is added to the set. beforeChildren returns false for
 * such nodes and true for all others, and result() returns Unit because the output is the set
 * itself.
 */
package max;

import java.util.Collection;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionFilter extends GraphSearch.NodeHandler {
    public final Function1<MemberScope2, Collection<Object>> collector;
    public final ClassDescriptorBase root;
    /**
     * Mutated in place; duplicate members from different scopes collapse under set semantics.
     */
    public final Set<Object> results;

    public CollectionFilter(ClassDescriptorBase classDescriptorBase, Set<Object> set, Function1<? super MemberScope2, ? extends Collection<Object>> collector) {
        this.root = classDescriptorBase;
        this.results = set;
        this.collector = (Function1<MemberScope2, Collection<Object>>) (Function1) collector;
    }

    @Override
    public final Object result() {
        return Unit.INSTANCE;
    }

    @Override
    public final boolean beforeChildren(Object obj) {
        ClassDescriptorBase current = (ClassDescriptorBase) obj;
        // The root is excluded even when its own scope is static, so only other nodes contribute.
        if (current != this.root) {
            MemberScope2 scope = current.getMemberScope();
            if (scope instanceof StaticMemberScope) {
                Collection<Object> invoke = this.collector.invoke(scope);
                this.results.addAll(invoke);
                return false;
            }
        }
        return true;
    }
}
