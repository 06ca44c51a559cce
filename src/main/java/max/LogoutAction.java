package max;

import android.app.Activity;

import com.cysadex.engine.EngineHost;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * Logs the user out from the screen in front once the pending password-expiry notification says
 * the login no longer holds (ForcedLogoutHandler); the engine's logout then leads back to login.
 */
public final class LogoutAction {
    public final PasswordExpiryNotifier2.PasswordExpiryNotification details;

    public LogoutAction(PasswordExpiryNotifier2.PasswordExpiryNotification details) {
        this.details = details;
    }

    public final void execute(Activity activity) {
        EngineHost engineHost = (EngineHost) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null);
        // Guess: the notification's message and reason are the logout's description and reason,
        // as for the password-expiry intent that set them.
        engineHost.showError(details.message, details.reason, details.userDriven);
        // The screen in front closes behind the logout.
        activity.finish();
    }
}
