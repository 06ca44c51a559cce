package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.keyderivation.PrfBasedKeyDerivationKey;
import com.google.crypto.tink.keyderivation.internal.PrfBasedKeyDeriver;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;

import java.security.GeneralSecurityException;

import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.id.StanzaIdSource;

/**
 * One class implementing several Tink and Smack callbacks. kind chooses the branch; parseKey,
 * serializeKey and getNewStanzaId ignore it.
 */
public final class KeyOperations implements PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, StanzaIdSource, TinkBugException.ThrowingSupplier, KeyParser.KeyParsingFunction, KeySerializer.KeySerializationFunction
{
    public final int kind;
    
    public KeyOperations(final int kind) {
        this.kind = kind;
    }
    
    /**
     * 1 maps to Cancel and 2 to Open App Store. Any other value throws NullPointerException
     * through throw null.
     */
    public static String buttonLabel(final int which) {
        if (which != 1) {
            if (which != 2) {
                throw null;
            }
            return "Open App Store";
        }
        else {
            return "Cancel";
        }
    }
    
    /**
     * Returns a new builder holding first followed by second, ready for more appends.
     */
    public static StringBuilder joinStrings(final String first, final String second) {
        return new StringBuilder().append(first).append(second);
    }
    
    /**
     * Appends the class's binary name, then suffix.
     */
    public static void appendClassName(final Class keysClass, final StringBuilder sb, final String suffix) {
        sb.append(keysClass.getName());
        sb.append(suffix);
    }
    
    /**
     * Appends the four parts in order; for example 3, "x", 4, ")" adds "3x4)".
     */
    public static void appendFields(final StringBuilder sb, final int first, final String separator, final int second, final String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }
    
    @Override
    public Object constructPrimitive(final Key key) throws GeneralSecurityException {
        switch (this.kind) {
            default: {
                final PrfBasedKeyDerivationKey prfBasedKeyDerivationKey = (PrfBasedKeyDerivationKey)key;
                return PrfBasedKeyDeriver.create(prfBasedKeyDerivationKey);
            }
            case 0:
                final JwtRsaSsaPkcs1PrivateKey jwtRsaSsaPkcs1PrivateKey = (JwtRsaSsaPkcs1PrivateKey)key;
                return JwtRsaSsaPkcs1SignKeyManager.createFullPrimitive(jwtRsaSsaPkcs1PrivateKey);
        }
    }
    
    @Override
    public Object get() throws GeneralSecurityException {
        switch (this.kind) {
            default: {
                return PredefinedStreamingAeadParameters.e();
            }
            case 6: {
                return PredefinedSignatureParameters.m();
            }
            case 5: {
                return PredefinedMacParameters.a();
            }
            case 4: {
                return PredefinedAeadParameters.i();
            }
        }
    }
    
    @Override
    public String getNewStanzaId() {
        return MessageBuilder.b();
    }
    
    @Override
    public Key parseKey(final Serialization serialization, final SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        final ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization)serialization;
        return RsaSsaPkcs1ProtoSerialization.f(protoKeySerialization, secretKeyAccess);
    }
    
    @Override
    public Serialization serializeKey(final Key key, final SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        final RsaSsaPssPrivateKey rsaSsaPssPrivateKey = (RsaSsaPssPrivateKey)key;
        return RsaSsaPssProtoSerialization.f(rsaSsaPssPrivateKey, secretKeyAccess);
    }
    
    @Override
    public Serialization serializeParameters(final Parameters parameters) throws GeneralSecurityException {
        switch (this.kind) {
            default: {
                final XChaCha20Poly1305Parameters xChaCha20Poly1305Parameters = (XChaCha20Poly1305Parameters)parameters;
                return XChaCha20Poly1305ProtoSerialization.d(xChaCha20Poly1305Parameters);
            }
            case 1:
                final LegacyKmsEnvelopeAeadParameters legacyKmsEnvelopeAeadParameters = (LegacyKmsEnvelopeAeadParameters)parameters;
                return LegacyKmsEnvelopeAeadProtoSerialization.c(legacyKmsEnvelopeAeadParameters);
        }
    }
}
