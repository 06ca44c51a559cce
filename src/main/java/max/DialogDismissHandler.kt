package max

import android.content.DialogInterface

/** Logs that the user closed the switch call dialog. */
class DialogDismissHandler : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        log.log(4, "Switch call dialog dismissed")
    }

    companion object {
        private val log = Logger2(DialogDismissHandler::class.java)
    }
}
