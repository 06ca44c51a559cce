/*
 * Combines a list of child selectors into one selector whose text form is the string given at
 * construction. The collecting methods walk the children in list order and append each child's
 * results through SelectorSupport.collect. matches requires every child to match, and findAll
 * merges the children's results into a set.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CompoundSelector implements CollectingSelector {
    public final String matchesAll;
    public final List<Selector> children;

    /**
     * The list is stored as given, not copied, so later changes to it change this selector.
     */
    public CompoundSelector(List<? extends Selector> list, String str) {
        this.children = (List<Selector>) list;
        this.matchesAll = str;
        list.size();
        ListHelpers.copyOf(list).size();
    }

    @Override // max.CollectingSelector
    public final List<Selection> selectWithId(final QualifiedName qualifiedName) {
        ArrayList arrayList = new ArrayList();
        Iterator iter = this.children.iterator();
        while (iter.hasNext()) {
            SelectorSupport.collect((Selector) iter.next(), qualifiedName, arrayList);
        }
        return ListHelpers.toList(arrayList);
    }

    @Override // max.CollectingSelector
    public final boolean matches(QualifiedName qualifiedName) {
        List<Selector> list = this.children;
        // An empty child list matches any name, because no child can fail.
        if (list != null && list.isEmpty()) {
            return true;
        }
        Iterator<Selector> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Stops at the first child that does not match.
            if (!SelectorSupport.matches(iterator.next(), qualifiedName)) {
                return false;
            }
        }
        return true;
    }

    @Override // max.CollectingSelector
    public final void collectInto(final QualifiedName qualifiedName, final ArrayList list) {
        final Iterator<Selector> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            SelectorSupport.collect(iterator.next(), qualifiedName, list);
        }
    }

    @Override // max.CollectingSelector
    public final Collection<QualifiedName> findAll(final QualifiedName qualifiedName, final Function1<? super Name, Boolean> callback4) {
        // A HashSet drops names found by more than one child, and the result has no defined order.
        final HashSet<QualifiedName> set = new HashSet<>();
        final Iterator<Selector> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            set.addAll(iterator.next().findAll(qualifiedName, callback4));
        }
        return set;
    }

    @Override
    public final String toString() {
        return this.matchesAll;
    }
}
