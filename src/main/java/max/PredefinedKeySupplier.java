package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.daead.PredefinedDeterministicAeadParameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;

import java.security.GeneralSecurityException;

/**
 * One object serves several library callback roles. Only get depends on the variant.
 */
public final class PredefinedKeySupplier implements TinkBugException.ThrowingSupplier, KeyParser.KeyParsingFunction,
        KeySerializer.KeySerializationFunction, VisitorHost.Visitor {
    public final int variant;

    public PredefinedKeySupplier(int i) {
        this.variant = i;
    }

    /**
     * Maps 1 to 4 to labels. Any other value throws NullPointerException.
     */
    public static String describe(int i) {
        if (i == 1) {
            return "Account";
        }
        if (i == 2) {
            return "Other number";
        }
        if (i == 3) {
            return "Ask";
        }
        if (i == 4) {
            return "Unknown";
        }
        throw null;
    }

    /**
     * Joins the five strings in order. A null first argument throws, while later nulls are
     * appended as "null".
     */
    public static String concatenate(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    @Override
    public void visit(VisitorHost.State state, VisitorHost visitorHost, boolean z) {
        // Completes the state without looking at the host or the flag.
        state.complete();
    }

    @Override
    public Object get() throws GeneralSecurityException {
        // Variant 4 gives deterministic-AEAD parameters and 5 gives MAC parameters. Variant 6 and
        // every other value pick one of two predefined signature parameter sets.
        int i = this.variant;
        if (i == 4) {
            return PredefinedDeterministicAeadParameters.a();
        }
        if (i != 5) {
            return i != 6 ? PredefinedSignatureParameters.d() : PredefinedSignatureParameters.c();
        }
        return PredefinedMacParameters.b();
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Expects a ProtoKeySerialization. Anything else throws ClassCastException.
        return RsaSsaPkcs1ProtoSerialization.d((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Accepts only RsaSsaPssPublicKey. Other key types throw ClassCastException.
        return RsaSsaPssProtoSerialization.d((RsaSsaPssPublicKey) key, secretKeyAccess);
    }
}
