package max

import android.content.DialogInterface
import android.util.Log

/**
 * A dialog that changes one setting, named [settingName]. Cancelling it is logged through
 * [logSettingChanged], to which subclasses add their analytics event.
 */
abstract class SettingChangedDialog : KoinDialogFragment() {

    abstract val settingName: String

    open fun logSettingChanged() {
        Log.i(TAG, "Change of setting '$settingName' cancelled")
    }

    override fun onCancel(dialog: DialogInterface) {
        logSettingChanged()
        super.onCancel(dialog)
    }

    private companion object {
        const val TAG = "SettingChangedDialog"
    }
}
