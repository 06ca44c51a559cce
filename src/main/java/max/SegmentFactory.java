/*
 * A function reference to createSegment used as a two-argument factory for channel segments. Given
 * an id and the previous segment, it builds a new segment with that id, passing the previous
 * segment and its channel, and 0 as the last argument.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentFactory extends FunctionReferenceImpl implements Function2 {
    public static final SegmentFactory INSTANCE = new SegmentFactory(2, BufferedChannelKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        long idValue = ((Number) id).longValue();
        ChannelSegment prevSegment = (ChannelSegment) prev;
        ChannelSegment<Object> nullSegment = BufferedChannelKt.NULL_SEGMENT;
        return new ChannelSegment<>(idValue, prevSegment, prevSegment.channel, 0);
    }
}
