/*
 * Immutable linked chain holding a coroutine context of two or more elements. Each node pairs an
 * older context on the left with one newer element, and the leftmost end is a plain element.
 * Lookup and key removal walk from the newest element toward the left, and fold visits elements
 * oldest first. Equality and hash ignore order, so two chains with the same elements compare
 * equal.
 */
package max;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedContext implements CoroutineContext, Serializable {
    /**
     * Either another CombinedContext or, at the end of the chain, a single Element.
     */
    public final CoroutineContext left;
    public final CoroutineContext.Element element;

    public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CombinedContext) {
                CombinedContext other = (CombinedContext) obj;
                // Count the elements of both chains
                int size = 2;
                int otherSize = 2;
                CombinedContext node = other;
                while (true) {
                    CoroutineContext nodeLeft = node.left;
                    node = nodeLeft instanceof CombinedContext ? (CombinedContext) nodeLeft : null;
                    if (node == null) {
                        break;
                    }
                    otherSize++;
                }
                node = this;
                while (true) {
                    CoroutineContext nodeLeft = node.left;
                    node = nodeLeft instanceof CombinedContext ? (CombinedContext) nodeLeft : null;
                    if (node == null) {
                        break;
                    }
                    size++;
                }
                // Equal sizes, plus every element of this found and equal under its key in the
                // other, mean both hold the same set, since a context keeps one element per key.
                if (otherSize == size) {
                    CombinedContext combinedContext = this;
                    boolean containsAll;
                    while (true) {
                        CoroutineContext.Element contains = combinedContext.element;
                        if (!Intrinsics.areEqual(other.get(contains.getKey()), contains)) {
                            containsAll = false;
                            break;
                        }
                        CoroutineContext coroutineContext = combinedContext.left;
                        if (!(coroutineContext instanceof CombinedContext)) {
                            CoroutineContext.Element last = (CoroutineContext.Element) coroutineContext;
                            containsAll = Intrinsics.areEqual(other.get(last.getKey()), last);
                            break;
                        }
                        combinedContext = (CombinedContext) coroutineContext;
                    }
                    return containsAll;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public int hashCode() {
        // A sum, so order does not matter, which keeps hashCode in line with the order-free
        // equals.
        int hashCode = this.left.hashCode();
        return this.element.hashCode() + hashCode;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        CombinedContext combinedContext = this;
        while (true) {
            // An element answers get with itself only when its key matches, so the first hit is
            // the newest element for that key.
            CoroutineContext.Element found = combinedContext.element.get(key);
            if (found != null) {
                return (E) found;
            }
            CoroutineContext coroutineContext = combinedContext.left;
            if (!(coroutineContext instanceof CombinedContext)) {
                return coroutineContext.get(key);
            }
            combinedContext = (CombinedContext) coroutineContext;
        }
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        CoroutineContext.Element element = this.element;
        CoroutineContext.Element found = element.get(key);
        CoroutineContext left = this.left;
        // The key sits on this node's element, so dropping it leaves just the left side.
        if (found != null) {
            return left;
        }
        CoroutineContext minusKey = left.minusKey(key);
        // Nothing was removed further left, so the same instance is returned without building a
        // new node.
        if (minusKey == left) {
            return this;
        }
        // The left side became empty, so the lone element stands as the whole context.
        if (minusKey == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        return new CombinedContext(minusKey, element);
    }

    @Override
    public String toString() {
        return StringBuilders.appendWithChar(new StringBuilder("["), (String) fold("", new CombinedFunction(1)), ']');
    }
}
