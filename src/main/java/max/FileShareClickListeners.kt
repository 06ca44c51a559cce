package max

import android.app.Dialog
import android.view.View

/** "Photo and video" on the file share dialog: hands choice 0 to the dialog's listener, then closes it. */
class DispatchingClickListener(private val fragment: FileShareDialogFragment, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.actionAdapter?.h(0)
        dialog.dismiss()
    }
}

/** "Document" on the file share dialog: hands choice 1 to the dialog's listener, then closes it. */
class DocumentClickListener(private val fragment: FileShareDialogFragment, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.actionAdapter?.h(1)
        dialog.dismiss()
    }
}

/** Closes the dialog whose button was pressed. */
class DismissClickListener : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
