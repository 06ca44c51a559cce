package max

import androidx.activity.ComponentActivity

/** Screens' own back-press actions, tied to the activity's lifecycle (see [addBackCallback]). */
object BackPressHandler {
    /** Runs [block] instead of the default back action. */
    @JvmStatic
    fun register(activity: ComponentActivity, block: () -> Any?) = addBackCallback(activity, block)
}
