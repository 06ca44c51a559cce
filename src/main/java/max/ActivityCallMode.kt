package max

import android.app.Activity

/**
 * How a contacts screen was opened: normally, or to pick the target of a call transfer. It travels
 * between screens as the "ActivityCallMode" extra.
 */
enum class ActivityCallMode {
    REGULAR_MODE,
    CALL_TRANSFER_MODE;

    companion object {
        /** The mode the activity was opened in; regular when it has none. */
        @JvmStatic
        fun fromActivity(activity: Activity?): ActivityCallMode =
            activity?.intent?.getSerializableExtra("ActivityCallMode") as? ActivityCallMode ?: REGULAR_MODE
    }
}
