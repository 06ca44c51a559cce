/*
 * Wraps an Okio source and checks that exactly expectedLength bytes come through it. With
 * enforceLength set, each read is capped to the bytes still expected, and the source reports end
 * once that count is reached. In either mode, read throws an IOException if the delegate ends
 * early or delivers too much. Before throwing on surplus data, it trims the extra bytes from the
 * sink.
 */
package max;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class FixedLengthSource extends ForwardingSource {
    public final long expectedLength;
    public final boolean enforceLength;
    public long bytesRead;

    @Override
    public final long read(Buffer sink, long length) {
        try {
            long bufferSize;
            // Once bytesRead has passed the limit, a zero-length read is forwarded so that the
            // check below throws again, which makes every later call fail.
            if (this.bytesRead > this.expectedLength) {
                length = 0L;
            } else if (this.enforceLength) {
                bufferSize = this.expectedLength - this.bytesRead;
                if (bufferSize == 0L) {
                    return -1L;
                }
                length = Math.min(length, bufferSize);
            }
            if ((bufferSize = this.delegate().read(sink, length)) != -1L) {
                this.bytesRead += bufferSize;
            }
            if (this.bytesRead < this.expectedLength && bufferSize == -1L || this.bytesRead > this.expectedLength) {
                if (bufferSize > 0L && this.bytesRead > this.expectedLength) {
                    // Drop the bytes read past the expected length.
                    length = sink.size() - (this.bytesRead - this.expectedLength);
                    // Example: the limit is 100, 90 bytes were read earlier and the delegate
                    // returns 20, so the overshoot is 10 and every sink byte except the last 10 is
                    // written back.
                    Buffer excess = new Buffer();
                    excess.writeAll(sink);
                    sink.write(excess, length);
                    excess.clear();
                }
                throw new IOException("expected " + this.expectedLength + " bytes but got " + this.bytesRead);
            }
            return bufferSize;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public FixedLengthSource(Source delegate, long expectedLength, boolean enforceLength) {
        super(delegate);
        this.expectedLength = expectedLength;
        this.enforceLength = enforceLength;
    }

    // Rethrows any throwable, checked or not, without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
