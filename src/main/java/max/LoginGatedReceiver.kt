package max

import android.content.Context
import android.content.Intent

/**
 * Abstract class to extend when using a BroadcastReceiver. This class will call handleBroadcast
 * only when we are logged in (so you don't have to do this check in all receivers).
 */
abstract class LoginGatedReceiver : MultiGlobalBroadcastReceiver() {
    /**
     * Tags logs with the subclass name. Anonymous subclasses have an empty simple name and fall
     * back to this class.
     */
    val logger2: Logger =
        if (javaClass.simpleName.isEmpty()) Logger(LoginGatedReceiver::class.java) else Logger(
            javaClass.simpleName, null
        )

    abstract fun handleBroadcast(context: Context, intent: Intent?)
    /**
     * Final, so subclasses cannot bypass the login check.
     */
    final override fun onReceive(context: Context, intent: Intent?) {
        if (FeatureFlags.isLoggedIn()) {
            handleBroadcast(context, intent)
            return
        }
        logger2.log(4, "Ignore broadcast intent since we're not logged in")
    }
}
