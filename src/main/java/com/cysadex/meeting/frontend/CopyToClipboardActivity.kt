/*
 * Runs entirely in onCreate: it reads the "text to copy" extra from the launching intent, logs a
 * redacted form of it, puts it on the system clipboard as plain text labelled "Meeting URL", shows
 * a message through the injected ToastDisplay and finishes.
 */
package com.cysadex.meeting.frontend

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.KoinComponent
import max.LogRedactor
import max.Logger3
import max.ToastDisplay
import org.koin.core.component.inject

/**
 * Activity that gets the specified text and copies it to the clipboard.
 */
class CopyToClipboardActivity : Activity(), KoinComponent {

    private val analyticsLazy = inject<ToastDisplay>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val clipboardManagerLazy = inject<ClipboardManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is not checked; if it is absent, textToCopy is null and is passed unchanged to
        // the logger and to ClipData.newPlainText.
        val textToCopy = intent.getStringExtra("text to copy")
        LOG.log(
            4,
            "Copying meeting URL to clipboard: " + LogRedactor.redactValue(
                textToCopy
            )
        )
        val clippedItem = ClipData.newPlainText("Meeting URL", textToCopy)
        clipboardManagerLazy.value.setPrimaryClip(clippedItem)

        analyticsLazy.value.show(R.string.meeting_copy_url_button_clicked)

        // Calling finish() inside onCreate ends the activity without it reaching onStart or
        // onResume.
        finish()
    }

    companion object {
        private val LOG = Logger3(CopyToClipboardActivity::class.java)
    }
}
