/*
 * Base for ByteSink decorators. Every operation passes straight to the wrapped sink, so a subclass
 * overrides only write2, close or flush to add behaviour. timeout and toString are final and
 * always use the delegate.
 */
package max;

import okio.Buffer;

public abstract class ForwardingSink implements ByteSink {
    public final ByteSink delegate;

    public ForwardingSink(ByteSink byteSink) {
        this.delegate = byteSink;
    }

    @Override // max.ByteSink
    public void close() {
        this.delegate.close();
    }

    @Override // max.ByteSink
    public void flush() {
        this.delegate.flush();
    }

    @Override // max.ByteSink
    public final yf4 timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        // Produces text such as "MySink(delegate)", using the subclass's simple name.
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }

    @Override // max.ByteSink
    public void write2(Buffer buffer2, long j) {
        this.delegate.write2(buffer2, j);
    }
}
