/*
 * Bundles single-method callbacks for Tink, Smack and TokenReader into one class. Only get() looks
 * at variant; every other method ignores it and always does the same thing, so one instance can
 * serve as any of these interfaces. The parsing and serializing methods cast their argument to a
 * specific subtype and throw ClassCastException for any other.
 */
package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;

import java.security.GeneralSecurityException;

import org.jivesoftware.smack.proxy.ProxyInfo;
import org.jivesoftware.smack.proxy.Socks4ProxySocketConnection;
import org.jivesoftware.smack.util.Function;

public final class TinkAdapter implements TinkBugException.ThrowingSupplier, Function, KeyParser.KeyParsingFunction,
        TokenReader.CharPredicate, ParametersSerializer.ParametersSerializationFunction,
        ParametersParser.ParametersParsingFunction {
    /**
     * Chooses which predefined parameters get() returns; it is set once in the constructor.
     */
    public final int variant;

    public TinkAdapter(int i) {
        this.variant = i;
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() throws GeneralSecurityException {
        // 0 gives the PRF predefined parameters, 1 the signature ones and 2 the streaming-AEAD
        // ones; any other value, including a negative one, falls through to the RSA-SSA-PKCS1 key
        // manager's result.
        switch (this.variant) {
            case 0:
                return PredefinedPrfParameters.c();
            case 1:
                return PredefinedSignatureParameters.i();
            case 2:
                return PredefinedStreamingAeadParameters.h();
            default:
                return RsaSsaPkcs1SignKeyManager.b();
        }
    }

    @Override // org.jivesoftware.smack.util.Function
    public final Object apply(Object obj) {
        // Wraps the proxy settings in a new SOCKS4 socket connection on each call.
        ProxyInfo it = (ProxyInfo) obj;
        return new Socks4ProxySocketConnection(it);
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess)
            throws GeneralSecurityException {
        // Parses a protobuf key serialization as an RSA-SSA-PSS key, passing the caller's
        // SecretKeyAccess through.
        return RsaSsaPssProtoSerialization.e((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Serializes X-AES-GCM parameters into their protobuf form.
        return XAesGcmProtoSerialization.b((XAesGcmParameters) parameters);
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Parses protobuf parameters as XChaCha20-Poly1305 parameters.
        return XChaCha20Poly1305ProtoSerialization.b((ProtoParametersSerialization) serialization);
    }

    @Override // max.TokenReader.CharPredicate
    public final boolean test(char c) {
        // Matches only '&' and '=', such as the separators in a=1&b=2.
        return c == '&' || c == '=';
    }
}
