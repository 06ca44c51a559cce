package max;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.prf.internal.LegacyFullPrf;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;

import java.security.GeneralSecurityException;

import org.jivesoftware.smack.proxy.ProxyInfo;
import org.jivesoftware.smack.proxy.Socks5ProxySocketConnection;
import org.jivesoftware.smack.util.Function;

/**
 * One class serves several single-method interfaces. Only get() looks at kind; every other method
 * ignores it.
 */
public final class ReportHelpers implements
    TinkBugException.ThrowingSupplier,
    PrimitiveConstructor.PrimitiveConstructionFunction,
    Function,
    io.sentry.util.f.a,
    ParametersParser.ParametersParsingFunction,
    KeySerializer.KeySerializationFunction {
    public final int kind;

    public ReportHelpers(int kind) {
        this.kind = kind;
    }

    /**
     * 1 gives a single quote and 2 a double quote. Any other value throws a NullPointerException
     * through throw null.
     */
    public static char quoteFor(int i) {
        if (i == 1) {
            return '\''; 
        } else if (i == 2) {
            return '\"'; 
        }
        throw null;
    }

    /**
     * Codes 1 to 3 map to timed-out, no-connection and generic upload-failure texts. Any other
     * code throws a NullPointerException.
     */
    public static int uploadFailureTextRes(int i) {
        if (i == 1) {
            return com.cysadex.cp.DTAC_16383.R.string.report_a_problem_upload_failed_text_timed_out;
        } else if (i == 2) {
            return com.cysadex.cp.DTAC_16383.R.string.report_a_problem_upload_failed_text_no_connection;
        } else if (i == 3) {
            return com.cysadex.cp.DTAC_16383.R.string.report_a_problem_upload_failed_text_generic;
        }
        throw null;
    }

    /**
     * Codes 1 to 10 have labels. Zero, negative and larger codes throw a NullPointerException.
     */
    public static String crashTypeLabel(int i) {
        switch (i) {
            case 1:
                return "User";
            case 2:
                return "Crash detected";
            case 3:
                return "Call rating";
            case 4:
                return "Outlook crashed";
            case 5:
                return "Database migration error";
            case 6:
                return "Unacknowledged use of stored config";
            case 7:
                return "Mac audio config error";
            case 8:
                return "Hang on shutdown";
            case 9:
                return "OOM crash last time";
            case 10:
                return "Known problem";
            default:
                throw null;
        }
    }

    /**
     * Integer.hashCode(i) is i itself, so combineHash(7, 3, 31) = (7 + 3) * 31 = 310. Overflow
     * wraps silently.
     */
    public static int combineHash(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-ProxyInfo argument fails with ClassCastException.
        return new Socks5ProxySocketConnection((ProxyInfo) obj); 
    }

    @Override
    public final Object c() {
        return io.sentry.v.a(); 
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return LegacyFullPrf.create((LegacyProtoKey) key); 
    }

    @Override
    public final Object get() throws GeneralSecurityException {
        // Only kinds 0 to 3 and 8 have their own branch. Every other value, negatives included,
        // falls to the RSA-SSA-PSS default.
        switch (this.kind) {
            case 0:
                return PredefinedAeadParameters.b(); 
            case 1:
                return PredefinedPrfParameters.a(); 
            case 2:
                return PredefinedSignatureParameters.g(); 
            case 3:
                return PredefinedStreamingAeadParameters.g(); 
            case 8:
                return RsaSsaPkcs1SignKeyManager.a();
            default:
                return RsaSsaPssSignKeyManager.e();
        }
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Other serialization types fail the cast with ClassCastException.
        return XAesGcmProtoSerialization.a(
            (ProtoParametersSerialization) serialization); 
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Only XChaCha20Poly1305Key is accepted. Other keys fail the cast.
        return XChaCha20Poly1305ProtoSerialization.a((XChaCha20Poly1305Key) key, secretKeyAccess); 
    }
}
