/*
 * Holds a shared empty byte array and an interface for numbered values.
 */
package max;

import java.nio.ByteBuffer;

public final class ByteArrays {
    public static final byte[] EMPTY = {};

    static {
        ByteBuffer.wrap(EMPTY);
    }

    public interface Numbered{
        int getNumber();
    }

}
