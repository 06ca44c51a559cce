/*
 * Traversal visitor that stores the first visited node the predicate accepts in a shared holder
 * and then tells the traversal to stop. getResult reads that same holder, so it returns null until
 * a node matches.
 */
package max;

import kotlin.jvm.functions.Function1;

/** Keeps the first node that the predicate accepts. */
public final class ConditionalHolder extends Traversal.Visitor {
    public final SerializableHolder<TraversalNode> holder;
    public final Function1<TraversalNode, Boolean> predicate;

    public ConditionalHolder(Function1 callback4, SerializableHolder serializableHolder) {
        this.holder = serializableHolder;
        this.predicate = callback4;
    }

    @Override
    public final Object getResult() {
        return (TraversalNode) this.holder.value;
    }

    @Override
    public final void visit(Object obj) {
        TraversalNode node = (TraversalNode) obj;
        SerializableHolder<TraversalNode> serializableHolder = this.holder;
        // The null check runs first, so the predicate is not called once a node is held, and a
        // later match never replaces the first one.
        if (serializableHolder.value == null && this.predicate.invoke(node).booleanValue()) {
            serializableHolder.value = node;
        }
    }

    @Override
    public final boolean shouldContinue(Object obj) {
        return this.holder.value == null;
    }
}
