/*
 * Adapts a Subscriber to the Sink interface by handing each forwarded segment and index straight
 * to it.
 */
package max;

public final class ForwardingObserver<E> implements Sink {
    public final Subscriber<WrappedValue<? extends E>> downstream;

    public ForwardingObserver(Subscriber<? super WrappedValue<? extends E>> subscriber) {
        // An unchecked cast narrows the wildcard type so that forwardSegment can be called on it.
        this.downstream = (Subscriber<WrappedValue<? extends E>>) (Subscriber) subscriber;
    }

    @Override
    public final void forward(ChannelSegment<?> segment, int index) {
        this.downstream.forwardSegment(segment, index);
    }
}
