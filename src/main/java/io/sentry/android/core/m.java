/*
 * Handles the result of the avatar crop screen for a PasswordChanger. On a result without error it
 * resolves AvatarFiles through Koin, turns the cropped content URI into a file, resizes it,
 * uploads it through the screen's IMProcessor and saves the file path in preferences. Every
 * failure along that path is logged and shown as an error string, and XMPP stanza errors are
 * mapped to more specific messages. Results with an error are only logged as cancelled or
 * incomplete.
 */
package io.sentry.android.core;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.cysadex.cp.DTAC_16383.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;

import max.AppPrefs;
import max.AvatarFiles;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import max.Logger3;
import max.PasswordChanger;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StanzaError;

/**
 * Result of the avatar crop: e is the PasswordChanger screen that asked for it.
 */
public final class m implements ActivityResultCallback {
    // The Sentry, Smack and MSAL lambdas that R8 merged in here are left to the served libraries.
    public final int d_3;
    /**
     * Cast to PasswordChanger on every result, so any other object makes onActivityResult throw
     * ClassCastException.
     */
    public final Object e;

    @Override
    public void onActivityResult(Object obj) {
        Object ret;
        PasswordChanger passwordChanger = (PasswordChanger) this.e;
        CropImageView.CropResult result = (CropImageView.CropResult) obj;
        com.cysadex.im.IMProcessor iMProcessor = passwordChanger.getImProcessor();
        Logger3 logger3 = PasswordChanger.LOG;
        // A null error counts as a completed selection. Any other result is only logged below and
        // shows no error.
        if (result.getError() == null) {
            logger3.info("Completed selecting a new avatar");
            try {
                // A component with its own Koin scope gets AvatarFiles from that scope, so a
                // scoped binding takes precedence; otherwise the global root scope is used.
                if ((Object) passwordChanger instanceof KoinScopeComponent) {
                    ret = ((Scope) ((KoinScopeComponent) (Object) passwordChanger).getScope()).get(Reflection.getOrCreateKotlinClass(AvatarFiles.class), null, null);
                } else {
                    ret = ((Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AvatarFiles.class), null, null);
                }
                AvatarFiles avatarFiles = (AvatarFiles) ret;
                // toFile and resize are called statically, so the resolved avatarFiles instance
                // only has to exist; a missing binding throws and is caught as RuntimeException
                // below.
                File avatarFile = AvatarFiles.toFile(passwordChanger.requireActivity(), result.getUriContent());
                File resizedAvatar = AvatarFiles.resize(avatarFile);
                // The upload needs both a resized file and a live IMProcessor; if either is null,
                // the error below is shown instead.
                if (resizedAvatar != null && iMProcessor != null) {
                    iMProcessor.uploadAvatar(resizedAvatar);
                    logger3.log(4, "Changing avatar on AMS succeeded");
                    passwordChanger.getImAccount();
                    // The path of the unresized file from toFile is saved, not the resized one.
                    AppPrefs.putString2("avatarPath", avatarFile.toString());
                    return;
                }
                logger3.error("Changing avatar failed, resizedAvatar " + resizedAvatar + " imProcessor " + iMProcessor);
                passwordChanger.showError(R.string.avatar_could_not_be_changed);
                return;
            } catch (FileNotFoundException e) {
                // This catch and the next two treat file, runtime and URL failures alike: log with
                // the throwable and show the generic message.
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
                // not_allowed shows the "service disabled" message and service_unavailable the
                // "unavailable" one. Every other condition falls back to the generic message.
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
        // Reached only when the result carried an error; the result type only changes the log
        // line.
        if (result instanceof CropImage.CancelledResult) {
            logger3.info("Cancelled selecting a new avatar");
        } else {
            logger3.info("Did not complete selecting a new avatar");
        }
    }

    /**
     * obj becomes e and must be the PasswordChanger; i is kept in d_3.
     */
    public m(Object obj, int i) {
        this.d_3 = i;
        this.e = obj;
    }
}
