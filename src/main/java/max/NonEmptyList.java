/*
 * ProducerList that always reports isEmpty as false, whatever its storage holds.
 */
package max;

public final class NonEmptyList extends ProducerList {
    @Override
    public final boolean isEmpty() {
        return false;
    }

    public NonEmptyList(ListStorage storage, Producer producer) {
        super(storage, producer);
    }
}
