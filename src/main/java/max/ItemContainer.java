package max;

import java.util.List;

/**
 * Owns a list of items (identities for ListItemProvider, which reads one by index).
 */
public class ItemContainer {
    public final List<Object> items;

    public ItemContainer(List<Object> items) {
        this.items = items;
    }

    public final List<Object> getItems() {
        return items;
    }

    /** One entry of a container; DispatchingThunk kind 2 wraps one in a list (no caller builds this kind). */
    public static class Item {
    }
}
