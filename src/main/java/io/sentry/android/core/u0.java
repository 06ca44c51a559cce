package io.sentry.android.core;

import android.content.Context;

import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.hybrid.EciesPrivateKey;
import com.google.crypto.tink.hybrid.HpkePrivateKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.hybrid.internal.HpkeDecrypt;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;
import com.google.crypto.tink.subtle.AesEaxJce;
import com.cysadex.cp.DTAC_16383.R;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import max.Logger3;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smackx.caps.EntityCapsManager;

public final class u0 implements io.sentry.android.core.util.a.a_2, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, ParametersSerializer.ParametersSerializationFunction, TinkBugException.ThrowingSupplier, Predicate {
    // Selects which of the bundled function bodies this instance performs
    public final int type;

    /**
     * The value is not range-checked. It decides which branch each interface method takes.
     */
    public u0(int i) {
        this.type = i;
    }

    public static int getContactImagePlaceholder(int i) {
        // Any value other than 1 or 2 throws NullPointerException.
        switch (i) {
            case 1:
                return R.drawable.small_contact_image_placeholder;
            case 2:
                return R.drawable.large_contact_image_placeholder;
            default:
                throw null;
        }
    }

    public static String getAudioRouteName(int i) {
        // Any value other than 1, 2 or 3 throws NullPointerException.
        switch (i) {
            case 1:
                return "Earpiece";
            case 2:
                return "Speaker";
            case 3:
                return "Bluetooth";
            default:
                throw null;
        }
    }

    public static String getBytestreamTypeName(int i) {
        // Any value other than 1, 2 or 3 throws NullPointerException. The value 3 maps to
        // "Unknown", not to an error.
        switch (i) {
            case 1:
                return "SOCKS5 Bytestreams";
            case 2:
                return "In-Band Bytestreams";
            case 3:
                return "Unknown";
            default:
                throw null;
        }
    }

    /**
     * For example, '-' with "a" and "b" returns "a-b".
     */
    public static String joinWithChar(char c, String str, String str2) {
        return str + c + str2;
    }

    public static String buildWithCapacity(int i, String str) {
        // i only presizes the buffer and does not limit the length. A negative i throws
        // NegativeArraySizeException.
        return new StringBuilder(i).append(str).toString();
    }

    /**
     * Appends to the caller's builder, so it stays changed. For example, "x" with 3 and "y"
     * returns "x3y".
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Also mutates the caller's builder. For example, "a=" with true and ";" returns "a=true;".
     */
    public static String appendBooleanAndString(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    public static ArrayList putAndStartNewList(int i, HashMap hashMap, ArrayList arrayList, int i2, String str) {
        // Replaces any list already stored under i. The finished list is kept, and a fresh one is
        // started for the next key.
        hashMap.put(Integer.valueOf(i), arrayList);
        // i2 is only the initial capacity. A negative value throws IllegalArgumentException.
        ArrayList arrayList2 = new ArrayList(i2);
        arrayList2.add(str);
        return arrayList2;
    }

    public static void sendConcatenatedString(String str, String str2, Logger3 logger3, int i) {
        logger3.log(i, new StringBuilder(str).append(str2).toString());
    }

    @Override // io.sentry.android.core.util.a.a_2
    public final Object a(Context context) {
        // Flags 0 requests the basic package info only. Any Throwable, including a missing
        // package, yields null, so callers must handle null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Only 1, 16 and 17 are matched here, so every other type value, including ones meant for
        // other methods, falls through to the HPKE branch. The cast then throws ClassCastException
        // if the key is of another class.
        switch (this.type) {
            case 1:
                return AesCmacKeyManager.c((AesCmacKey) key);
            case 16:
                return ConfigurationFips140v2.d((RsaSsaPssPrivateKey) key);
            case 17:
                return AesEaxJce.create((AesEaxKey) key);
            default:
                return HpkeDecrypt.create((HpkePrivateKey) key);
        }
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() throws GeneralSecurityException {
        return EciesAeadHkdfPrivateKeyManager.b();
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Any type except 2, 5 and 6 parses as an AES-GCM key. The serialization must be a
        // ProtoKeySerialization or the cast fails.
        switch (this.type) {
            case 2:
                return AesCmacPrfProtoSerialization.c((ProtoKeySerialization) serialization, secretKeyAccess);
            case 5:
                return AesEaxProtoSerialization.c((ProtoKeySerialization) serialization, secretKeyAccess);
            case 6:
                return AesGcmHkdfStreamingProtoSerialization.a((ProtoKeySerialization) serialization, secretKeyAccess);
            default:
                return AesGcmProtoSerialization.d((ProtoKeySerialization) serialization, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Any type except 3 is parsed as HKDF PRF parameters.
        switch (this.type) {
            case 3:
                return AesCtrHmacAeadProtoSerialization.a((ProtoParametersSerialization) serialization);
            default:
                return HkdfPrfProtoSerialization.b((ProtoParametersSerialization) serialization);
        }
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Any type except 4, 8, 9 and 24 is serialized as an Ed25519 private key. A key of another
        // class throws ClassCastException.
        switch (this.type) {
            case 4:
                return AesCtrHmacStreamingProtoSerialization.d((AesCtrHmacStreamingKey) key, secretKeyAccess);
            case 8:
                return AesGcmSivProtoSerialization.c((AesGcmSivKey) key, secretKeyAccess);
            case 9:
                return AesSivProtoSerialization.c((AesSivKey) key, secretKeyAccess);
            case 24:
                return EciesProtoSerialization.a((EciesPrivateKey) key, secretKeyAccess);
            default:
                return Ed25519ProtoSerialization.f((Ed25519PrivateKey) key, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Ignores type. Any parameters object that is not ChaCha20Poly1305Parameters throws
        // ClassCastException.
        return ChaCha20Poly1305ProtoSerialization.c((ChaCha20Poly1305Parameters) parameters);
    }

    @Override // org.jivesoftware.smack.util.Predicate
    public final boolean test(Object obj) {
        // Ignores type. The argument must be a Presence.
        return EntityCapsManager.b((Presence) obj);
    }
}
