package io.sentry.android.core;

import com.canhub.cropper.CropImageView;
import com.cysadex.cp.DTAC_16383.R;
import com.microsoft.identity.common.java.net.HttpResponse;
import com.microsoft.identity.common.java.providers.oauth2.ITokenResponseHandler;
import com.microsoft.identity.common.java.providers.oauth2.OAuth2Strategy;
import com.microsoft.identity.common.java.providers.oauth2.TokenResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;

import max.AppPrefs;
import max.AvatarFiles;
import max.ClassRefs;
import max.KoinScope;
import max.LifecycleHandle;
import max.Logger3;
import max.PasswordChanger;
import max.ResultCallback;
import max.ScopeOwner;
import max.SentryCallback;
import max.StringAppendingWriter;
import max.l62;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.c2s.ModularXmppClientToServerConnection;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.Supplier;
import org.jivesoftware.smackx.disco.packet.DiscoverInfo;

/**
 * One object serves several callback interfaces. d_3 picks the branch where an interface has more
 * than one case, and e must be of the type that branch casts it to, or a ClassCastException
 * follows.
 */
public final class m implements SentryCallback, EqualsUtil.EqualsComperator, Supplier, ITokenResponseHandler, ResultCallback, StringAppendingWriter.Callback {
    public final int d_3;
    public final Object e;

    @Override // max.SentryCallback
    public void e(io.sentry.e scope) {
        LifecycleHandle handle = (LifecycleHandle) this.e;
        scope.D(new n(handle, scope));
    }

    @Override // org.jivesoftware.smack.util.EqualsUtil.EqualsComperator
    public void compare(EqualsUtil.Builder builder, Object obj) {
        // Only 1 compares Features; every other d_3 value treats e and obj as Message.Body.
        switch (this.d_3) {
            case 1:
                DiscoverInfo.Feature.a((DiscoverInfo.Feature) this.e, builder, (DiscoverInfo.Feature) obj);
                return;
            default:
                Message.Body.b((Message.Body) this.e, builder, (Message.Body) obj);
                return;
        }
    }

    @Override // max.StringAppendingWriter.Callback
    public void b(StringBuilder sb) {
        SmackDebugger.d((SmackDebugger) this.e, sb);
    }

    @Override // org.jivesoftware.smack.util.Supplier
    public Object get() {
        // Only 3 uses the modular connection; every other d_3 value expects an XMPPTCPConnection.
        switch (this.d_3) {
            case 3:
                return ModularXmppClientToServerConnection.l((ModularXmppClientToServerConnection) this.e);
            default:
                return XMPPTCPConnection.r((XMPPTCPConnection) this.e);
        }
    }

    @Override // com.microsoft.identity.common.java.providers.oauth2.ITokenResponseHandler
    public TokenResult handleTokenResponse(HttpResponse response) {
        return ((OAuth2Strategy) this.e).getTokenResultFromHttpResponse(response);
    }

    @Override // max.ResultCallback
    public void a(Object obj) {
        Object ret;
        PasswordChanger passwordChanger = (PasswordChanger) this.e;
        CropImageView.b result = (CropImageView.b) obj;
        com.cysadex.im.IMProcessor iMProcessor = passwordChanger.imProcessor;
        Logger3 logger3 = PasswordChanger.LOG;
        // A null k counts as a completed selection. Any other result is only logged below and
        // shows no error.
        if (result.k == null) {
            logger3.info("Completed selecting a new avatar");
            try {
                // Resolves AvatarFiles from the owner's own scope when it has one, otherwise from
                // the global container.
                if ((Object) passwordChanger instanceof ScopeOwner) {
                    ret = ((KoinScope) ((ScopeOwner) (Object) passwordChanger).getScope()).get(ClassRefs.factory.forClass(AvatarFiles.class), null, null);
                } else {
                    ret = ((KoinScope) l62.a.a().a.b).get(ClassRefs.factory.forClass(AvatarFiles.class), null, null);
                }
                AvatarFiles avatarFiles = (AvatarFiles) ret;
                File avatarFile = AvatarFiles.toFile(passwordChanger.requireActivity(), result.e);
                File resizedAvatar = AvatarFiles.resize(avatarFile);
                // Uploads only when resizing produced a file and an IM processor exists; otherwise
                // the generic error is shown.
                if (resizedAvatar != null && iMProcessor != null) {
                    iMProcessor.uploadAvatar(resizedAvatar);
                    logger3.log(4, "Changing avatar on AMS succeeded");
                    passwordChanger.getImAccount();
                    // Stores the path of the unresized file, and only after the upload returned
                    // without throwing.
                    AppPrefs.putString("avatarPath", avatarFile.toString());
                    return;
                }
                logger3.error("Changing avatar failed, resizedAvatar " + resizedAvatar + " imProcessor " + iMProcessor);
                passwordChanger.showError(R.string.avatar_could_not_be_changed);
                return;
            } catch (FileNotFoundException e) {
                logger3.errorWithThrowable("Changing avatar failed", e);
                passwordChanger.showError(R.string.avatar_could_not_be_changed);
                return;
            } catch (RuntimeException e2) {
                logger3.errorWithThrowable("Changing avatar failed", e2);
                passwordChanger.showError(R.string.avatar_could_not_be_changed);
                return;
            } catch (MalformedURLException e3) {
                logger3.errorWithThrowable("Changing avatar failed", e3);
                passwordChanger.showError(R.string.avatar_could_not_be_changed);
                return;
            } catch (XMPPException.XMPPErrorException e4) {
                logger3.errorWithThrowable("Changing avatar failed", e4);
                // Only not_allowed and service_unavailable get their own messages; every other
                // condition gets the generic one.
                if (e4.getStanzaError().getCondition() == StanzaError.Condition.not_allowed) {
                    logger3.log(5, "Received a 405 from the XMPP server");
                    passwordChanger.showError(R.string.cant_change_avatar_service_disabled);
                    return;
                } else if (e4.getStanzaError().getCondition() == StanzaError.Condition.service_unavailable) {
                    logger3.log(5, "Received a 503 from the XMPP server");
                    passwordChanger.showError(R.string.cant_change_avatar_service_unavailable);
                    return;
                } else {
                    passwordChanger.showError(R.string.avatar_could_not_be_changed);
                    return;
                }
            }
        }
        if (result instanceof com.canhub.cropper.j) {
            logger3.info("Cancelled selecting a new avatar");
        } else {
            logger3.info("Did not complete selecting a new avatar");
        }
    }

    /**
     * Fixes d_3 at 0 and keeps the handle in e for the scope callback.
     */
    public m(ActivityLifecycleIntegration activityLifecycleIntegration, LifecycleHandle handle) {
        this.d_3 = 0;
        this.e = handle;
    }

    /**
     * i becomes d_3 and selects the branch in compare and get; obj must match the type that branch
     * expects.
     */
    public m(Object obj, int i) {
        this.d_3 = i;
        this.e = obj;
    }
}
