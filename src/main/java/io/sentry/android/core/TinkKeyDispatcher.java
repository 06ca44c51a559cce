package io.sentry.android.core;

import android.content.Context;

import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.hybrid.HpkePublicKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.hybrid.internal.HpkeEncrypt;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.HkdfPrfParameters;
import com.google.crypto.tink.prf.HmacPrfKeyManager;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

import max.TypeFactory;
import max.Logger3;
import max.MiscUtils;
import max.ReceiverlessPropertyReference;
import max.ReflectedProperty;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

/**
 * One instance per kind, registered for a single callback interface. Kind numbers are local to
 * this class: for example, AesCtrHmacStreaming is 6 in parseParameters here but 4 in
 * TinkSerializerDispatcher.serializeParameters.
 */
public final class TinkKeyDispatcher implements io.sentry.android.core.util.a.a_2, io.sentry.util.f.a, KeySerializer.KeySerializationFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction, Predicate, KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier {
    public final int kind;

    public TinkKeyDispatcher(int i) {
        this.kind = i;
    }

    // Zip record signature for the given header type
    public static long zipHeaderSignature(int i) {
        // Default result, returned for types 2 and 8.
        long signature = 134695760L;
        switch (i) {
            case 1:
                return 67324752L;
            case 2:
                break;
            case 3:
                // Breaks out to the shared return below rather than returning directly.
                signature = 33639248L;
                break;
            case 4:
                return 101010256L;
            case 5:
                return 808471376L;
            case 6:
                return 84233040L;
            case 7:
                return 134630224L;
            case 9:
                // Falls into case 8, so type 9 returns this value and type 8 returns the default.
                signature = 117853008L;
                // falls through
            case 8:
                return signature;
            case 10:
                return 101075792L;
            case 11:
                return 1L;
            case 12:
                return 39169L;
            default:
                // Types outside 1 to 12 throw NullPointerException.
                throw null;
        }
        return signature;
    }

    /**
     * Only 1 and 2 are valid. Anything else throws NullPointerException.
     */
    public static String numberTypeLabel(int i) {
        switch (i) {
            case 1:
                return "Business";
            case 2:
                return "Mobile";
            default:
                throw null;
        }
    }

    @Override
    public final Object a(Context context) {
        try {
            // Queries this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), p0.a());
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        int i = this.kind;
        // Mapping: 12 PrfMac with HmacKey, 13 ConfigurationFips140v2 with RsaSsaPkcs1PublicKey, 14
        // ConfigurationV0 with AesCmacKey. Any other kind uses HpkeEncrypt with HpkePublicKey.
        return i != 12 ? i != 13 ? i != 14 ? HpkeEncrypt.create((HpkePublicKey) key) : ConfigurationV0.a((AesCmacKey) key) : ConfigurationFips140v2.a((RsaSsaPkcs1PublicKey) key) : PrfMac.create((HmacKey) key);
    }

    @Override
    public final Object get() throws GeneralSecurityException {
        return HmacPrfKeyManager.c();
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        int i = this.kind;
        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        // Mapping: 19 Ecies, 20 Ed25519, any other kind Hpke. These are the same numbers
        // TinkSerializerDispatcher.serializeKey uses.
        return i != 19 ? i != 20 ? HpkeProtoSerialization.d(protoKeySerialization, secretKeyAccess) : Ed25519ProtoSerialization.d(protoKeySerialization, secretKeyAccess) : EciesProtoSerialization.c(protoKeySerialization, secretKeyAccess);
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        int i = this.kind;
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        // Mapping: 6 AesCtrHmacStreaming, 10 AesGcmSiv, any other kind AesSiv.
        return i != 6 ? i != 10 ? AesSivProtoSerialization.b(protoParametersSerialization) : AesGcmSivProtoSerialization.a(protoParametersSerialization) : AesCtrHmacStreamingProtoSerialization.a(protoParametersSerialization);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        switch (this.kind) {
            case 4:
                return AesCmacPrfProtoSerialization.a((AesCmacPrfKey) key, secretKeyAccess);
            case 7:
                return AesEaxProtoSerialization.b((AesEaxKey) key, secretKeyAccess);
            case 8:
                return AesGcmHkdfStreamingProtoSerialization.b((AesGcmHkdfStreamingKey) key, secretKeyAccess);
            case 9:
                return AesGcmProtoSerialization.c((AesGcmKey) key, secretKeyAccess);
            case 24:
                return HmacProtoSerialization.d((HmacKey) key, secretKeyAccess);
            case 27:
                return LegacyKmsEnvelopeAeadProtoSerialization.b((LegacyKmsEnvelopeAeadKey) key, secretKeyAccess);
            default:
                // Unlisted kinds expect a LegacyProtoKey and return its stored serialization.
                // Other key types throw ClassCastException.
                return ((LegacyProtoKey) key).getSerialization(secretKeyAccess);
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        int i = this.kind;
        // Only kind 5 serializes AesCtrHmacAead parameters. Every other kind expects
        // HkdfPrfParameters.
        return i != 5 ? HkdfPrfProtoSerialization.a((HkdfPrfParameters) parameters) : AesCtrHmacAeadProtoSerialization.b((AesCtrHmacAeadParameters) parameters);
    }

    @Override
    public final Object c() {
        return MiscUtils.randomUuid();
    }

    /**
     * The reference constructor takes name, description, type, which is a different order from
     * this method's parameters.
     */
    public static ReflectedProperty buildRequest(Class type, String name, String description, TypeFactory serializerProvider) {
        ReceiverlessPropertyReference ref = new ReceiverlessPropertyReference(name, description, type);
        return serializerProvider.createProperty(ref);
    }

    public static void reportWithCodeAndParts(String prefix, String code, String message, Logger3 logger, int level) {
        // Parts are joined with no separator, so callers supply any spacing. A null part appears
        // as "null".
        logger.log(level, prefix + code + message);
    }

    /**
     * No separators are added beyond the ones passed in.
     */
    public static void appendAll(StringBuilder sb, String a, String sep1, String b, String sep2) {
        sb.append(a);
        sb.append(sep1);
        sb.append(b);
        sb.append(sep2);
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    @Override
    public final boolean test(Object obj) {
        return DeliveryReceiptManager.a((Message) obj);
    }
}
