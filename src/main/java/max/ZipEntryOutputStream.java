/*
 * Output stream that forwards writes to a delegate, counts the bytes passed in bytesWritten, and
 * rejects writes once closed is set; its close leaves the delegate open.
 */
package max;

import java.io.IOException;
import java.io.OutputStream;

public final class ZipEntryOutputStream extends OutputStream {
    public OutputStream delegate;
    public long bytesWritten;
    public boolean closed;

    @Override
    public final void write(int b) throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        // Both other write overloads route here, so this check and the count cover every write;
        // write(int) adds 1.
        if (closed) {
            throw new IllegalStateException("ZipEntryOutputStream is closed");
        }
        delegate.write(b, off, len);
        bytesWritten += len;
    }

    @Override
    public final void close() {
        // Override close so it does nothing. 
    }
}
