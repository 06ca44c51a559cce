/*
 * Keeps the full byte array for getBytes while passing only its first 25 bytes to the base
 * constructor.
 */
package max;

import java.util.Arrays;

public final class ByteArrayHeader extends ByteArrayBase {

    public final byte[] bytes;

    @Override
    public final byte[] getBytes() {
        return bytes;
    }

    public ByteArrayHeader(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }
}
