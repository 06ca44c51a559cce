package max

import android.content.DialogInterface

/** No on the crash-detected dialog (kind 0): the problem is not reported. */
class CrashDialogNoListener(private val checker: StartupChecker, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        StartupChecker.LOG.info("Clicked No on crash detected dialog")
        dialog.dismiss()
    }
}
