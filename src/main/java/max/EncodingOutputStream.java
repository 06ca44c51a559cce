/*
 * Output stream that forwards bytes to a sink and passes ranged writes through an encoder the
 * subclass creates. Only write(byte[], int, int) feeds the encoder; the single-byte and
 * whole-array writes go straight to the sink.
 */
package max;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EncodingOutputStream<T extends BlockEncoder> extends OutputStream {
    public final SinkOutputStream sink;
    public final T encoder;

    public abstract BlockEncoder createEncoder(PagingState pagingState, char[] chars) throws IOException;

    @Override
    public void write(int i) throws IOException {
        this.sink.write(i);
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        this.sink.write(bArr);
    }

    @Override
    public void write(byte[] bArr, int off, int len) throws IOException {
        // The encoder sees the bytes before the sink writes them.
        this.encoder.encode(bArr, off, len);
        this.sink.write(bArr, off, len);
    }

    public EncodingOutputStream(SinkOutputStream sinkOutputStream, PagingState pagingState, char[] valueRange) throws IOException {
        this.sink = sinkOutputStream;
        // createEncoder runs inside this constructor, before any subclass field is assigned, so it
        // must not depend on them.
        this.encoder = (T) createEncoder(pagingState, valueRange);
    }

    @Override
    public final void close() {
        this.sink.getClass();
    }

    public void closeEntry() throws IOException {
        this.sink.entryClosed = true;
    }
}
