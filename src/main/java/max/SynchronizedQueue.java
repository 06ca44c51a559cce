/*
 * Wraps another queue so that every method except iterator is a single call on it, made after
 * lock.a() and followed by closing what lock.a() returned. Each method follows one shape: call
 * lock.a(), delegate, then close on the normal path, or close in the catch and rethrow the
 * original error with any close failure attached as suppressed. iterator delegates with no
 * lock.a() call at all. The wrapped queue is held by reference, so code that still holds that
 * queue can change it without going through this bracket.
 */
package max;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

public final class SynchronizedQueue<E> implements Queue<E>, Serializable {

    /**
     * Held directly, not copied; all results come from this instance.
     */
    public final Queue<E> queue;
    public final io.sentry.util.a lock;

    public SynchronizedQueue(Queue<E> queue) {
        this.queue = queue;
        this.lock = new io.sentry.util.a();
    }

    @Override
    public final boolean add(E element) {
        // Taken before the delegated call so the call runs inside the bracket; the same shape
        // repeats in each method below.
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            result = this.queue.add(element);
        } catch (Throwable error) {
            try {
                // A failure in close is attached to the original error as suppressed, so the
                // caller sees the delegated call's exception first.
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            // Rethrowing the caught Throwable keeps its type; the close above has already run, so
            // the normal-path close below is skipped.
            throw error;
        }
        // Closed only after the result is stored, so the value returned was read inside the
        // bracket.
        autoClosed.close();
        return result;
    }

    @Override
    public final boolean addAll(Collection<? extends E> elements) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            // The whole collection is added in one delegated call, so the batch sits inside a
            // single bracket rather than one per element.
            result = this.queue.addAll(elements);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final void clear() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        try {
            this.queue.clear();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
    }

    @Override
    public final boolean contains(Object element) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            result = this.queue.contains(element);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final boolean containsAll(Collection<? extends Object> elements) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            result = this.queue.containsAll(elements);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final E element() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        E result;
        try {
            // On an empty queue element throws NoSuchElementException, and the catch still closes
            // before rethrowing.
            result = this.queue.element();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    public final boolean equals(Object other) {
        // Comparing the wrapper with itself returns true before lock.a() is called.
        if (other == this) {
            return true;
        }
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            // Delegates to the wrapped queue's own equals with the other object unchanged, so the
            // result follows that queue's rules.
            result = this.queue.equals(other);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    public final int hashCode() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        int result;
        try {
            // The hash comes from the wrapped queue, in line with how equals delegates.
            result = this.queue.hashCode();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final boolean isEmpty() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            result = this.queue.isEmpty();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final Iterator<E> iterator() {
        // Returned straight from the wrapped queue with no lock.a() call, so iteration and any
        // changes made through the iterator run outside the bracket the other methods use.
        return this.queue.iterator();
    }

    @Override
    public final boolean offer(E element) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            // By the Queue contract, offer returns false when the element cannot be added, where
            // add may throw instead.
            result = this.queue.offer(element);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final E peek() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        E result;
        try {
            // peek returns null on an empty queue and leaves the head in place.
            result = this.queue.peek();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final E poll() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        E result;
        try {
            // poll removes and returns the head, or returns null when the queue is empty.
            result = this.queue.poll();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final E remove() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        E result;
        try {
            // Unlike poll, remove() throws NoSuchElementException on an empty queue.
            result = this.queue.remove();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final boolean remove(Object element) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            // Removes at most one matching element and returns true only if the queue changed.
            result = this.queue.remove(element);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> elements) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            // removeAll and retainAll return true only when the queue changed, so removing a
            // collection whose items are all absent returns false.
            result = this.queue.removeAll(elements);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> elements) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        boolean result;
        try {
            result = this.queue.retainAll(elements);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final int size() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        int result;
        try {
            result = this.queue.size();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    public final String toString() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        String result;
        try {
            // The text is built inside the bracket from a single call on the wrapped queue.
            result = this.queue.toString();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final Object[] toArray() {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        Object[] result;
        try {
            // toArray returns a new array, so later changes to the queue do not show in it.
            result = this.queue.toArray();
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        io.sentry.util.a.a_2 autoClosed = this.lock.a();
        T[] result;
        try {
            // If the given array is large enough it is filled and returned; otherwise a new array
            // of its runtime type is allocated.
            result = this.queue.toArray(array);
        } catch (Throwable error) {
            try {
                autoClosed.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        autoClosed.close();
        return result;
    }
}
