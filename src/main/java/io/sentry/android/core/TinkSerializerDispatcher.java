package io.sentry.android.core;

import android.app.ActivityManager;

import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.daead.internal.LegacyFullDeterministicAead;
import com.google.crypto.tink.hybrid.EciesPrivateKey;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.hybrid.HpkePublicKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.signature.EcdsaSignKeyManager;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridDecrypt;
import com.google.crypto.tink.subtle.RsaSsaPssVerifyJce;

import java.security.GeneralSecurityException;
import java.util.List;

import max.Logger3;

/**
 * One instance serves whichever Tink or Sentry callback interface it is registered as, and kind
 * picks the branch. A kind value only selects a specific branch in methods that test for it; any
 * other value falls to that method's default branch.
 */
public final class TinkSerializerDispatcher implements io.sentry.util.f.a, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier, ParametersSerializer.ParametersSerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    public final int kind;

    public TinkSerializerDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Maps 1 to 5 to display names. Any other value throws NullPointerException, so callers must
     * stay in that range.
     */
    public static String legalDocumentName(int i) {
        switch (i) {
            case 1:
                return "App EULA";
            case 2:
                return "App privacy statement";
            case 3:
                return "Carrier EULA";
            case 4:
                return "Carrier privacy statement";
            case 5:
                return "Acme privacy statement";
            default:
                throw null;
        }
    }

    /**
     * Valid inputs are 1 to 3 only. Anything else throws NullPointerException.
     */
    public static String callingNumberSourceName(int i) {
        switch (i) {
            case 1:
                return "Configured calling party number";
            case 2:
                return "Subscriber DN";
            case 3:
                return "Unsupported";
            default:
                throw null;
        }
    }

    /**
     * Returns the whole builder content, including anything appended before this call, then the
     * list's toString and the suffix.
     */
    public static String appendListAndBuild(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder concatBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void logWithNumber(String prefix, int number, Logger3 logger, int level) {
        logger.log(level, new StringBuilder(prefix).append(number).toString());
    }

    public static void logConcat(String prefix, String suffix, Logger3 logger) {
        logger.logMessage(new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Kinds 11 to 14 expect the key types cast below; every other kind treats the key as a
     * LegacyProtoKey. A key of the wrong type fails with ClassCastException.
     */
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        switch (this.kind) {
            case 11:
                return ChaCha20Poly1305KeyManager.a((ChaCha20Poly1305Key) key);
            case 12:
                return ConfigurationFips140v2.c((RsaSsaPkcs1PrivateKey) key);
            case 13:
                return RsaSsaPssVerifyJce.create((RsaSsaPssPublicKey) key);
            case 14:
                return EciesAeadHkdfHybridDecrypt.create((EciesPrivateKey) key);
            default:
                return LegacyFullDeterministicAead.create((LegacyProtoKey) key);
        }
    }

    @Override
    public final Object get() throws GeneralSecurityException {
        int i = this.kind;
        // Mapping: 3 to AesCtrHmacAeadKeyManager, 18 to EcdsaSignKeyManager, 21 to HmacKeyManager,
        // 27 to MutableSerializationRegistry. Any other kind uses PredefinedAeadParameters.
        return i != 3 ? i != 18 ? i != 21 ? i != 27 ? PredefinedAeadParameters.g() : MutableSerializationRegistry.a() : HmacKeyManager.d() : EcdsaSignKeyManager.b() : AesCtrHmacAeadKeyManager.b();
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        int i = this.kind;
        // The cast runs before the kind check, so a non-proto Serialization fails for every kind.
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        // Mapping: 2 AesCmacPrf, 5 AesEax, 6 AesGcmHkdfStreaming, 7 AesGcm, 22 Hmac. Any other
        // kind uses LegacyKmsEnvelopeAead.
        return i != 2 ? i != 5 ? i != 6 ? i != 7 ? i != 22 ? LegacyKmsEnvelopeAeadProtoSerialization.a(protoParametersSerialization) : HmacProtoSerialization.b(protoParametersSerialization) : AesGcmProtoSerialization.b(protoParametersSerialization) : AesGcmHkdfStreamingProtoSerialization.c(protoParametersSerialization) : AesEaxProtoSerialization.a(protoParametersSerialization) : AesCmacPrfProtoSerialization.b(protoParametersSerialization);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        int i = this.kind;
        // Mapping: 19 Ecies, 20 Ed25519, any other kind Hpke. TinkKeyDispatcher.parseKey uses the
        // same numbers for the matching parsers.
        return i != 19 ? i != 20 ? HpkeProtoSerialization.e((HpkePublicKey) key, secretKeyAccess) : Ed25519ProtoSerialization.c((Ed25519PublicKey) key, secretKeyAccess) : EciesProtoSerialization.d((EciesPublicKey) key, secretKeyAccess);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        int i = this.kind;
        // Mapping: 4 AesCtrHmacStreaming, 8 AesGcmSiv, any other kind AesSiv.
        return i != 4 ? i != 8 ? AesSivProtoSerialization.d((AesSivParameters) parameters) : AesGcmSivProtoSerialization.d((AesGcmSivParameters) parameters) : AesCtrHmacStreamingProtoSerialization.c((AesCtrHmacStreamingParameters) parameters);
    }

    @Override
    public final Object c() {
        try {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is the platform's IMPORTANCE_FOREGROUND, so this is true only while the process
            // is in the foreground.
            return Boolean.valueOf(runningAppProcessInfo.importance == 100);
        } catch (Throwable th) {
            return Boolean.FALSE;
        }
    }
}
