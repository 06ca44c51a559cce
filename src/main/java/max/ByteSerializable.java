package max;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Supports transforming assorted data types to bytes. Once a value has been encoded, the encoded
 * (bytes) value is cached -- changing the underlying data doesn't update the encoded data.
 */
public abstract class ByteSerializable {

    /**
     * Cached encoding, null until first needed
     */
    public byte[] encoded;
    /**
     * Cached hash
     */
    public transient Integer cachedHash;

    /**
     * Encodes this object and its attributes into {@link DataOutputStream}.
     *
     * @param out the {@link DataOutputStream} the object will be encoded into
     * @throws IOException if any of the attributes is unable to do so.
     */
    public abstract void writeTo(final DataOutputStream out) throws IOException;

    /**
     * If none, encodes this object and its attributes and populate {@link #encoded}, else does nothing.
     */
    public final void ensureEncoded() {
        // Encoding happens only once, so later changes to the data do not change encoded, equals
        // or hashCode.
        if (this.encoded == null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final DataOutputStream out = new DataOutputStream(baos);
            try {
                this.writeTo(out);
            }
            catch (IOException e) {
                // ByteArrayOutputStream does not throw IOException, so an IOException can only
                // come from writeTo and is treated as impossible.
                throw new AssertionError(e);
            }
            this.encoded = baos.toByteArray();
        }
    }

    @Override
    public final boolean equals(final Object other) {
        // Null and other types are never equal. Different subclasses with identical bytes compare
        // equal.
        if (!(other instanceof ByteSerializable)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        final ByteSerializable that = (ByteSerializable) other;
        that.ensureEncoded();
        this.ensureEncoded();
        return Arrays.equals(this.encoded, that.encoded);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the cached bytes, which keeps it consistent with equals.
        if (this.cachedHash == null) {
            this.ensureEncoded();
            this.cachedHash = Arrays.hashCode(this.encoded);
        }
        return this.cachedHash;
    }

}
