package max

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

object ActivityHooks {
    /** Runs [onBack] for the activity's back presses while it lives. */
    @JvmStatic
    fun register(activity: ComponentActivity, onBack: Function0<*>) {
        activity.onBackPressedDispatcher.addCallback(activity) { onBack.invoke() }
    }
}
