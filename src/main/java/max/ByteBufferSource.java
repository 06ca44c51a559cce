/*
 * Holds a single ByteBuffer as a FileSystemHandle.Metadata value, exposed through a public final
 * field.
 */
package max;

import java.nio.ByteBuffer;

/**
 * Wraps a ByteBuffer.
 */
public final class ByteBufferSource extends FileSystemHandle.Metadata {

    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

}
