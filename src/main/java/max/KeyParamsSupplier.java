/*
 * Implements several single-method callback interfaces from Tink, Smack and Material in one class,
 * and each method forwards to a single library call. Only get() reads kind, so every other method
 * behaves the same for any kind. varianceName is a static lookup that does not use the instance.
 */
package max;

import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;

import java.nio.Buffer;
import java.security.GeneralSecurityException;

import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.packet.id.StanzaIdSource;
import org.jivesoftware.smack.tcp.XmppTcpTransportModule;
import org.jivesoftware.smack.util.CollectionUtil;

public final class KeyParamsSupplier implements TinkBugException.ThrowingSupplier, StanzaIdSource, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, TextInputLayout.e, VisitorHost.Notification, CollectionUtil.Predicate {
    /**
     * Chooses the branch in get(): 0 takes the first case and any other value takes the default.
     */
    public final int kind;

    public KeyParamsSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Maps 1, 2 and 3 to a variance name. Any other value, such as 0 or 4, gives the four-letter
     * text "null", never a null reference.
     */
    public static String varianceName(int i) {
        if (i != 1) {
            if (i != 2) {
                return i != 3 ? "null" : "OUT_VARIANCE";
            }
            return "IN_VARIANCE";
        }
        return "INVARIANT";
    }

    /**
     * Ignores host and flag and only tells the listener to finish; a null listener throws
     * NullPointerException.
     */
    @Override // max.VisitorHost.Notification
    public final void notifyListener(VisitorHost.Listener listener, VisitorHost host, boolean flag) {
        listener.finish();
    }

    /**
     * Because of the cast, an argument that is not a Buffer throws ClassCastException instead of
     * returning false.
     */
    @Override // org.jivesoftware.smack.util.CollectionUtil.Predicate
    public final boolean test(Object obj) {
        return XmppTcpTransportModule.a((Buffer) obj);
    }

    /**
     * Accepts only a ProtoKeySerialization; any other Serialization type fails the cast with
     * ClassCastException.
     */
    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return RsaSsaPssProtoSerialization.a((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    /**
     * Accepts only an RsaSsaPkcs1PrivateKey; other Key types fail the cast.
     */
    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return RsaSsaPkcs1ProtoSerialization.c((RsaSsaPkcs1PrivateKey) key, secretKeyAccess);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() throws GeneralSecurityException {
        switch (this.kind) {
            case 0:
                return PredefinedSignatureParameters.h();
            default:
                return PredefinedStreamingAeadParameters.d();
        }
    }

    /**
     * Ignores kind and returns the PresenceBuilder result unchanged.
     */
    @Override // org.jivesoftware.smack.packet.id.StanzaIdSource
    public final String getNewStanzaId() {
        return PresenceBuilder.b();
    }
}
