package max;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public final class GoogleSignInUtils {
    public static final TagLogger LOG = new TagLogger("GoogleSignInCommon");

    /**
     * Stored sign-in state is cleared first, so it is already gone even if the observer check
     * throws.
     */
    public static void clearSignInState(Context context) {
        SignInStorage.getInstance(context).clear();
        Set observers = ObserverBase.observers;
        // The lock is only taken and released; the iteration below runs outside it
        synchronized (observers) {
        }
        Iterator itr = observers.iterator();
        if (itr.hasNext()) {
            itr.next();
            throw new UnsupportedOperationException();
        }
        SignOutNotifier.notifySignOut();
    }
}
