package max;

/**
 * hasNext takes a continuation and returns Object, so it can suspend instead of answering at once.
 * Call it before next.
 */
public interface SuspendingIterator<E> {
    Object hasNext(CoroutineContinuationImpl continuation);

    E next();
}
