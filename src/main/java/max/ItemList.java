/*
 * Holds contact entries. The factory returns the shared EMPTY instance for an empty source and
 * otherwise wraps the source list itself.
 */
package max;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ItemList {
    public static final ItemList EMPTY = new ItemList(EmptyList.INSTANCE);
    public final List<ContactEntry> items;

    public ItemList(List<ContactEntry> list) {
        this.items = list;
    }

    public static final class Factory {
        public static ItemList fromState(ContactList contactList) {
            // The list is not copied, so later changes to contactList.items are visible through
            // this ItemList.
            return contactList.items.size() == 0 ? ItemList.EMPTY : new ItemList(contactList.items);
        }
    }
}
