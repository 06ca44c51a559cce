/*
 * Wraps raw bytes that are written unchanged to a DataOutputStream and printed as Base64, with the
 * encoded text cached after the first toString.
 */
package max;

import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteArrayContent extends ByteSerializable {
    public transient String cachedString;
    public final byte[] bytes;

    public ByteArrayContent(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.write(this.bytes);
    }

    @Override
    public final String toString() {
        // Encoding runs only on the first call, and later calls return the cached string.
        if (this.cachedString == null) {
            this.cachedString = org.minidns.util.Base64.encodeToString(this.bytes);
        }
        return this.cachedString;
    }
}
