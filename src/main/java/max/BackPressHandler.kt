package max

import androidx.activity.ComponentActivity

object BackPressHandler {
    /** Runs [block] instead of the activity's default back behaviour. */
    @JvmStatic
    fun register(activity: ComponentActivity, block: () -> Any?) = addBackCallback(activity, block)
}
