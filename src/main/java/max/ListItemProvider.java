/*
 * Produces the item at a fixed index in the owner's item list, cast to Identity.
 */
package max;

public final class ListItemProvider implements Producer {
    public final ItemContainer owner;
    public final int index;

    public ListItemProvider(ItemContainer owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override // max.ValueProvider
    public final Object invoke() {
        int i = this.index;
        // The list is read on every call, not at construction.
        return (Identity) this.owner.getItems().get(i);
    }
}
