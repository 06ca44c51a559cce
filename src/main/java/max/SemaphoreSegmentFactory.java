/*
 * A function reference that creates semaphore segments. Given a segment id and the previous
 * segment, it returns a new SemaphoreSegment linked to that predecessor. CREATE_SEGMENT is the
 * shared instance, described as the two-argument createSegment on SemaphoreConstants.
 */
package max;

import kotlin.jvm.functions.Function2;

public final class SemaphoreSegmentFactory extends FunctionRef implements Function2 {
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed and is unboxed to long. The third constructor argument is always 0.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) previous;
        int segmentSize = SemaphoreConstants.SEGMENT_SIZE;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
