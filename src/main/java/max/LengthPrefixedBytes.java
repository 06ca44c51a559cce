/*
 * Wraps a raw byte array that writeTo copies verbatim to a stream. toString lazily parses the same
 * bytes as a run of length-prefixed UTF-8 strings. It caches first the list of decoded parts and
 * then their joined form, and returns that joined form in quotes.
 */
package max;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LengthPrefixedBytes extends ByteSerializable {
    public final byte[] data;

    /**
     * Both caches are transient and start null. They are filled on the first toString and then
     * reused.
     */
    public transient List<String> cachedParts;

    public transient String cachedString;

    @Override 
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        byte[] bArr = this.data;

        // The bytes are written as is, with no extra length or framing added.
        dataOutputStream.write(bArr);
    }

    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("\"");

        List<String> parts;

        // Empty data yields no parts, so toString returns a pair of quotes with nothing between
        // them.
        if (this.cachedString == null) {
            StringBuilder v = new StringBuilder();

            if (this.cachedParts == null) {
                // Each part is a one-byte length followed by that many bytes
                List<byte[]> results = new ArrayList();

                {
                    int i = 0;
                    while (true) {
                        byte[] data = this.data;
                        if (i >= data.length) {
                            break;
                        }

                        int pos = i + 1;
                        // Masking makes the prefix unsigned, so a part can be 0 to 255 bytes long.
                        int length = data[i] & 0xFF;

                        // pos never exceeds data.length here, so copyOfRange does not throw. A
                        // part whose length runs past the end is padded with zero bytes. Example:
                        // {2,'h','i',1,'x'} gives "hi" and "x", so toString returns "hi / x" in
                        // quotes.
                        byte[] copy = Arrays.copyOfRange(data, pos, pos + length);

                        results.add(copy);

                        i = pos + length;
                    }
                }

                List<String> parts2 = new ArrayList(results.size());
                for (byte[] bArr : results) {
                    try {
                        parts2.add(new String(bArr, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // Every Java platform must support UTF-8, so this branch is not expected
                        // to run.
                        throw new AssertionError(e);
                    }
                }

                // Stored as an unmodifiable list so the cached parts cannot be altered through the
                // reference.
                this.cachedParts = Collections.unmodifiableList(parts2);
            }

            // Join the decoded parts with " / "
            parts = this.cachedParts;
            Iterator<String> it = parts.iterator();
            while (it.hasNext()) {
                v.append(it.next());
                if (it.hasNext()) {
                    v.append(" / ");
                }
            }

            String result2 = v.toString();
            this.cachedString = result2;
        }

        sb.append(this.cachedString);
        sb.append("\"");

        return sb.toString();
    }

    public LengthPrefixedBytes(byte[] data) {
        this.data = data;
    }
    
}
