/*
 * A predicate that decides whether an incoming contact differs from its stored copy. The stored
 * copy is the first entry in items that the repository treats as the same contact. As a side
 * effect, the predicate copies that entry's id onto the incoming contact.
 */
package max;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChangedItemFilter implements Function1 {
    public final List items;
    public final List excludedIds;
    public final ContactRepository repository;

    public ChangedItemFilter(List items, List excludedIds, ContactRepository repository) {
        this.items = items;
        this.excludedIds = excludedIds;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        RawContact contact = (RawContact) obj;
        Iterator it = this.items.iterator();
        RawContact match = null;
        // Stops at the first match, so later items that also match are never compared.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            RawContact candidate = (RawContact) next;
            if (ContactRepository.isSameContact(this.repository, candidate, contact)) {
                match = candidate;
                break;
            }
        }
        RawContact existing = match;
        boolean changed = true;
        if (existing != null) {
            // The id is copied whatever the result, so every matched contact leaves with its
            // stored id.
            contact.id = existing.id;
        }
        // No match, or a match without a remoteKey, counts as changed. Example: a match with a
        // remoteKey and with equal details and state returns false. If its details differ, it
        // returns true unless its id is in excludedIds, and then only the state comparison
        // decides.
        if ((existing != null ? existing.remoteKey : null) != null) {
            if (!Intrinsics.areEqual(existing.details, contact.details) && !this.excludedIds.contains(existing.id)) {
                return true;
            }
            if (existing.state == contact.state) {
                changed = false;
            }
        }
        return Boolean.valueOf(changed);
    }
}
