package max;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;

import java.security.GeneralSecurityException;

/**
 * One class serves three interfaces; variant matters only for get().
 */
public final class KeyTypeSupplier implements TinkBugException.ThrowingSupplier,
        ParametersSerializer.ParametersSerializationFunction,
        VisitorHost.Dispatcher {

    /**
     * Overflow wraps. For example, combineHash(5, 2, 31) = (5 + 2) * 31 = 217, since
     * Long.hashCode(5) is 5.
     */
    public static int combineHash(
            long value,
            int seed,
            int multiplier
    ) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static String concatWithChar(
            char c,
            String prefix,
            String suffix
    ) {
        // The char goes last although it is passed first: ('!', "a", "b") gives "ab!".
        return new StringBuilder(prefix).append(suffix).append(c).toString();
    }

    public static String concatClassName(
            Class<?> clazz,
            String prefix
    ) {
        StringBuilder sb = new StringBuilder(prefix);
        // Class.toString adds a kind word, so prefix "in " with String gives "in class
        // java.lang.String".
        sb.append(clazz);
        return sb.toString();
    }

    public final int variant;

    public KeyTypeSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final void dispatch(
            VisitorHost.Visitor visitor,
            VisitorHost host,
            boolean isPass2
    ) {
        // isPass2 is ignored, so both passes visit alike.
        visitor.visit(host);
    }

    @Override
    public final Object get() throws GeneralSecurityException {
        // Variant 2 and any other unlisted value fall to the default.
        switch (variant) {
            case 0:
                return PredefinedSignatureParameters.b();
            case 1:
                return PredefinedStreamingAeadParameters.b();
            case 3:
                return RsaSsaPssSignKeyManager.d();
            default:
                return XChaCha20Poly1305KeyManager.a();
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters)
            throws GeneralSecurityException {
        // Only RsaSsaPkcs1Parameters are accepted, otherwise the cast throws ClassCastException;
        // variant plays no part.
        return RsaSsaPkcs1ProtoSerialization.e((RsaSsaPkcs1Parameters) parameters);
    }
}
