package max;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

/**
 * Sequence whose values are produced by a builder block when it is iterated.
 */
public final class BuilderSequence implements TypedIterable<Object> {

    public final SequenceBlock block;

    public BuilderSequence(Function2 block) {
        // The cast throws if the block is not a SequenceBlock.
        this.block = (SequenceBlock) block;
    }

    @Override
    public final Iterator<Object> iterator() {
        // Each call builds a fresh iterator and restarts the block, so the sequence can be
        // iterated more than once.
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = this.block.create(iterator, iterator);
        return iterator;
    }
}
