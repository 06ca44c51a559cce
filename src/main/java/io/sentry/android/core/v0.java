package io.sentry.android.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmSiv;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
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
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.internal.AesCmacProtoSerialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

import java.security.GeneralSecurityException;

import max.ReflectedProperty;
import max.ReflectionProvider;
import max.ReflectiveProperty;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.Function;
import org.jivesoftware.smack.util.Predicate;

/**
 * One class serves several unrelated single-method callbacks. Field d picks the branch inside each
 * method, so an instance is only meaningful for the callbacks that have a case for its d value.
 */
public final class v0 implements io.sentry.android.core.util.a.a_2, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier, AesGcmSiv.ThrowingSupplier, ParametersParser.ParametersParsingFunction, Predicate, Function {
    /**
     * Set once by the constructor and never changed. Any d without a matching case falls through
     * to that method's default branch.
     */
    public final int d;

    public v0(int i) {
        this.d = i;
    }

    // Flag for a 1-based ordinal; ordinals outside 1..6 throw.
    public static boolean c(int i) {
        // Only the first and last ordinals give true. Ordinals 2 through 5 share the false branch.
        switch (i) {
            case 1:
                return true;
            case 2:
            case 3:
            case 4:
            case 5:
                return false;
            case 6:
                return true;
            default:
                // throw null raises NullPointerException, so there is no fallback value.
                throw null;
        }
    }

    // Display label for an orientation ordinal.
    public static String e(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // Any value other than 1, 2 or 3 raises NullPointerException; there is no
                    // default label.
                    throw null;
                }
                return "Reverse landscape";
            }
            return "Landscape";
        }
        return "Portrait";
    }

    // Display label for an attachment type ordinal.
    public static String f(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // As with e, anything outside 1..3 raises NullPointerException.
                    throw null;
                }
                return "Image";
            }
            return "Video";
        }
        return "Document";
    }

    /**
     * Folds a boolean into a hash. Boolean.hashCode is 1231 for true and 1237 for false, so g(0,
     * true, 31) is 1231 * 31 = 38161. Int overflow wraps silently.
     */
    public static int g(int seed, boolean flag, int multiplier) {
        return (Boolean.hashCode(flag) + seed) * multiplier;
    }

    /**
     * The caller's builder is mutated, so reusing it afterwards carries the appended text forward.
     */
    public static String h(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.C());
        return sb.toString();
    }

    /**
     * Wraps the four descriptor values in a new ReflectiveProperty and returns whatever the
     * provider resolves it to.
     */
    public static ReflectedProperty i(Class owner, String name, String signature, int flags, ReflectionProvider provider) {
        return provider.resolveProperty(new ReflectiveProperty(owner, name, signature, flags));
    }

    /**
     * Unlike the display-label methods, an unknown ordinal gives the literal string "null" instead
     * of throwing.
     */
    public static String j(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return "null";
                }
                return "REVERSE_LANDSCAPE";
            }
            return "LANDSCAPE";
        }
        return "PORTRAIT";
    }

    /**
     * Uses the same convention as j: ordinals 1..6 map to names and anything else gives "null".
     */
    public static String k(int i) {
        switch (i) {
            case 1:
                return "ACTIVE";
            case 2:
                return "HELD_CELL";
            case 3:
                return "HELD_VOIP";
            case 4:
                return "HELD_USER";
            case 5:
                return "HELD_USER_BACKGROUND";
            case 6:
                return "ACTIVE_THREE_WAY";
            default:
                return "null";
        }
    }

    /**
     * Ordinals 1..8 map to names; anything else gives the string "null".
     */
    public static String l(int i) {
        switch (i) {
            case 1:
                return "PJSIP_AUTH_ERROR";
            case 2:
                return "UNKNOWN_MAILBOX";
            case 3:
                return "PAT_LOST";
            case 4:
                return "PAT_MISSING";
            case 5:
                return "PPS_AUTH_ERROR";
            case 6:
                return "SSO_AUTH_ERROR";
            case 7:
                return "SSO_CONSENT_ERROR";
            case 8:
                return "SSO_LOGIN_REQUIRED";
            default:
                return "null";
        }
    }

    @Override // io.sentry.android.core.util.a.a_2
    public Object a(Context context) {
        // Lookup order is the string resource first, then the non-localized label, then the
        // package manager's label.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            // labelRes is 0 when no label resource is set, so the resource lookup is skipped.
            if (labelRes == 0) {
                CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                if (nonLocalizedLabel != null) {
                    return nonLocalizedLabel.toString();
                }
                return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            }
            return context.getString(labelRes);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override // org.jivesoftware.smack.util.Function
    public Object apply(Object obj) {
        // Ignores d; every instance behaves the same here.
        return Function.b(obj);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Only d values 2, 13 and 14 choose other key types. Every other value casts to
        // AesCmacPrfKey, so a mismatched key throws ClassCastException.
        switch (this.d) {
            case 2:
                return AesCmacKeyManager.a((AesCmacKey) key);
            case 13:
                return ConfigurationFips140v2.b((RsaSsaPssPublicKey) key);
            case 14:
                return com.google.crypto.tink.aead.subtle.AesGcmSiv.create((AesGcmSivKey) key);
            default:
                return ConfigurationV0.f((AesCmacPrfKey) key);
        }
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() throws GeneralSecurityException {
        // Only 6 and 7 are distinct; any other d goes to the ECIES supplier.
        switch (this.d) {
            case 6:
                return AesGcmHkdfStreamingKeyManager.a();
            case 7:
                return com.google.crypto.tink.aead.subtle.AesGcmSiv.a();
            default:
                return EciesAeadHkdfPrivateKeyManager.a();
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        int kind = this.d;
        // The cast happens before the switch, so a non-proto serialization fails for every d.
        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        switch (kind) {
            case 5:
                return AesCtrHmacStreamingProtoSerialization.b(protoKeySerialization, secretKeyAccess);
            case 8:
                return AesGcmSivProtoSerialization.b(protoKeySerialization, secretKeyAccess);
            case 9:
                return AesSivProtoSerialization.a(protoKeySerialization, secretKeyAccess);
            case 19:
                return EciesProtoSerialization.b(protoKeySerialization, secretKeyAccess);
            case 20:
                return Ed25519ProtoSerialization.b(protoKeySerialization, secretKeyAccess);
            default:
                return HpkeProtoSerialization.c(protoKeySerialization, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Ignores d; every instance parses ChaCha20Poly1305 parameters.
        return ChaCha20Poly1305ProtoSerialization.d((ProtoParametersSerialization) serialization);
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Only d = 4 serializes AES-CTR-HMAC AEAD keys. All other values expect an HkdfPrfKey.
        switch (this.d) {
            case 4:
                return AesCtrHmacAeadProtoSerialization.c((AesCtrHmacAeadKey) key, secretKeyAccess);
            default:
                return HkdfPrfProtoSerialization.c((HkdfPrfKey) key, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Only d = 3 handles AES-CMAC parameters. Every other value expects EcdsaParameters.
        switch (this.d) {
            case 3:
                return AesCmacProtoSerialization.a((AesCmacParameters) parameters);
            default:
                return EcdsaProtoSerialization.d((EcdsaParameters) parameters);
        }
    }

    @Override // org.jivesoftware.smack.util.Predicate
    public boolean test(Object stanza) {
        // Every stanza is cast to Message, so a stanza of any other type throws
        // ClassCastException.
        return ChatManager.b((Message) stanza);
    }
}
