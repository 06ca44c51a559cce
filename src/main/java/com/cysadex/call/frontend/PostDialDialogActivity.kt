/*
 * Asks the user to confirm sending the tones given in the "dial string" extra. onCreate requests
 * dialog id 1, and onCreateDialog builds it with OK and Cancel listeners plus a dismiss listener
 * bound to this activity.
 */
package com.cysadex.call.frontend

import max.Logger3
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import max.ActivityButtonListener
import max.BaseInjectActivity
import max.DialogButtonListener
import max.Logger
import max.PostDialDismissListener

class PostDialDialogActivity : BaseInjectActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the managed dialog API: the framework calls onCreateDialog with this id to build
        // the dialog.
        showDialog(1)
    }

    override fun onCreateDialog(id: Int, args: Bundle?): Dialog? {
        return if (id == 1) {
            val dialString = intent.getStringExtra("dial string")
            AlertDialog.Builder(this)
                    .setTitle("Send these tones?")
                    .setMessage(dialString)
                    .setNegativeButton(android.R.string.cancel,
                            DialogButtonListener(4))
                    .setPositiveButton(android.R.string.ok,
                            ActivityButtonListener(this, 4))
                    .create().apply {
                        setOnDismissListener(PostDialDismissListener(this@PostDialDialogActivity))
                    }
        } else {
            // Any id other than 1 falls back to the framework's default handling.
            super.onCreateDialog(id, args)
        }
    }

    companion object {
        val logger = Logger(PostDialDialogActivity::class.java)
        /** logger, under the name the Java click handlers use. */
        @JvmField val logger6: Logger3 = logger
    }
}
