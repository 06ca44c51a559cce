package io.sentry.android.core;

import android.content.Context;

import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxKeyManager;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtHmacKeyManager;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.AesCmacProtoSerialization;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.prf.HmacPrfKeyManager;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;

import java.security.GeneralSecurityException;

import max.FutureAdapter;
import max.PackageFlags;

/**
 * Same pattern as v0: d chooses the branch in each callback, and unlisted values take the default
 * branch.
 */
public final class w0 implements io.sentry.android.core.util.a.a_2, TinkBugException.ThrowingSupplier, ParametersParser.ParametersParsingFunction, KeyParser.KeyParsingFunction, KeySerializer.KeySerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction, FutureAdapter.Resolver {
    public final int d;

    public w0(int i) {
        this.d = i;
    }

    // Collection name for a 1-based ordinal; unknown ordinals throw.
    public static String b(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return "groups";
                }
                return "anonymous_people";
            }
            return "people";
        }
        return "events";
    }

    /**
     * Maps 1, 2 and 3 to themselves and throws NullPointerException for anything else. result
     * starts at 1, so input 1 needs no separate branch.
     */
    public static int d(int i) {
        int result = 1;
        if (i != 1) {
            result = 2;
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return 3;
            }
        }
        return result;
    }

    // Display label for a rotation preference ordinal.
    public static String e(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // Only 1..3 are valid; anything else raises NullPointerException.
                    throw null;
                }
                return "Lock to portrait";
            }
            return "Lock to landscape";
        }
        return "Ask when rotating";
    }

    /**
     * Identity on 1 and 2. Any other value raises NullPointerException.
     */
    public static int f(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Example: g(3, "x", "y") builds "x3y". The builder is returned so callers can keep appending.
     */
    public static StringBuilder g(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    @Override // io.sentry.android.core.util.a.a_2
    public Object a(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageFlags.getApplicationInfoFlags());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override // max.FutureAdapter.Resolver
    public Object attachCompleter(FutureAdapter.Completer completer) {
        // Every call fails the completer with IllegalStateException, regardless of the worker.
        completer.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // d values 11, 12 and 13 choose the key type. Every other value casts to HkdfPrfKey.
        switch (this.d) {
            case 11:
                return new ChunkedHmacImpl((HmacKey) key);
            case 12:
                return ConfigurationV0.g((AesCmacKey) key);
            case 13:
                return ConfigurationV0.e((ChaCha20Poly1305Key) key);
            default:
                return ConfigurationV0.b((HkdfPrfKey) key);
        }
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() throws GeneralSecurityException {
        // d picks a key manager or a predefined parameter set. Any unlisted d returns the
        // predefined signature parameters.
        switch (this.d) {
            case 1:
                return AesCmacKeyManager.d();
            case 4:
                return AesEaxKeyManager.e();
            case 5:
                return AesGcmHkdfStreamingKeyManager.c();
            case 6:
                return AesGcmSivKeyManager.d();
            case 16:
                return EciesAeadHkdfPrivateKeyManager.c();
            case 17:
                return Ed25519PrivateKeyManager.a();
            case 21:
                return HmacPrfKeyManager.a();
            case 22:
                return JwtHmacKeyManager.d();
            case 27:
                return PredefinedAeadParameters.c();
            case 28:
                return PredefinedHybridParameters.a();
            default:
                return PredefinedSignatureParameters.k();
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        int kind = this.d;
        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        switch (kind) {
            case 3:
                // Only d = 3 parses AES-CTR-HMAC AEAD keys. All other values parse HKDF PRF keys.
                return AesCtrHmacAeadProtoSerialization.d(protoKeySerialization, secretKeyAccess);
            default:
                return HkdfPrfProtoSerialization.d(protoKeySerialization, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        int kind = this.d;
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        switch (kind) {
            case 2:
                // Only d = 2 parses AES-CMAC parameters. All other values parse ECDSA parameters.
                return AesCmacProtoSerialization.d(protoParametersSerialization);
            default:
                return EcdsaProtoSerialization.a(protoParametersSerialization);
        }
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Ignores d; every instance serializes ChaCha20Poly1305 keys.
        return ChaCha20Poly1305ProtoSerialization.a((ChaCha20Poly1305Key) key, secretKeyAccess);
    }
}
