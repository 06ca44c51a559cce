package max

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * Back-press handling for activities. Each callback is tied to the activity's lifecycle, so it is
 * removed when the activity is destroyed.
 */

/** Runs [block] instead of the default back action. */
fun addBackCallback(activity: ComponentActivity, block: () -> Any?) {
    activity.onBackPressedDispatcher.addCallback(activity) { block() }
}

@JvmName("addBackCallbackTo")
fun ComponentActivity.addBackCallback(block: () -> Any?) = addBackCallback(this, block)

/** Ignores back presses. */
fun addBlockingBackCallback(activity: ComponentActivity) {
    activity.onBackPressedDispatcher.addCallback(activity) { }
}

@JvmName("addBlockingBackCallbackTo")
fun ComponentActivity.addBlockingBackCallback() = addBlockingBackCallback(this)
