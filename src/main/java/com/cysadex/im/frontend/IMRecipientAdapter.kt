/*
 * Suggests IM roster contacts that match the typed text and fills each suggestion row.
 * runQueryOnBackgroundThread queries the IMProvider roster, filtering on name or user with LIKE
 * and sorting by upper-cased name. bindView puts the name, address and initial into the row and
 * dims rows that cannot be sent to. itemAt turns the chosen row into a non-SMS IMRecipient. Cursor
 * columns follow PROJECTION, so index 1 is the user address and index 2 the name.
 */
package com.cysadex.im.frontend

import android.content.Context
import android.database.Cursor
import android.os.SystemClock
import android.provider.BaseColumns
import android.view.View
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMProvider
import kotlinx.coroutines.runBlocking
import max.ContactInfoMapper
import max.Logger3
import androidx.fragment.app.FragmentActivity

internal class IMRecipientAdapter(activity: FragmentActivity, private val enabled: Boolean) :
    ContactSuggestionAdapter(activity, R.color.text_integrated_chat_im_address) {

    override fun runQueryOnBackgroundThread(constraint: CharSequence?): Cursor? {
        val selection: String
        // The first two arguments fill the entry_type IN (?,?) placeholders. Any filter strings
        // are appended after them, so the argument order must match the placeholder order in
        // selection.
        val selectionArgs = mutableListOf(0.toString(),
            2.toString())
        val rosterUri = IMProvider.rosterUri
        if (constraint != null) {
            // The constraint is wrapped for a substring match. For example, "ann" becomes "%ann%",
            // which matches both "Joanna" and "annie@host".
            val filterString = "%$constraint%"
            selectionArgs.add(filterString)
            selectionArgs.add(filterString)
            selection = "type IS NOT NULL AND " +
                    "entry_type IN (?,?) AND (" +
                    "(name LIKE ? ) OR " +
                    "(user LIKE ? ) )"
        }
        else {
            selection = "type IS NOT NULL AND " +
                    "entry_type IN (?,?)"
        }
        LOG.d(
            "Running query on $rosterUri where $selection = $selectionArgs for projection " +
                    PROJECTION.contentToString()
        )
        // Run query and record elapsed time
        var elapsedRealtime = SystemClock.elapsedRealtime()
        // A null cursor is passed through to the caller; the log line reports it as 0 results.
        val cursor =
            activity.contentResolver.query(rosterUri, PROJECTION,
                selection, selectionArgs.toTypedArray(), "UPPER(name) ASC")
        elapsedRealtime = SystemClock.elapsedRealtime() - elapsedRealtime
        LOG.i("Return ${cursor?.count ?: 0} results found in $elapsedRealtime")
        return cursor
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val displayName = cursor.getString(2)
        val address = cursor.getString(1)
        val holder = view.tag as Holder
        val binding = holder.binding
        val speakerButton = binding.speakerButton
        // The binding's views are reused as plain text slots. The seekBar holds the address line,
        // progressCounter the main line and pausePlayButton the initial.
        val durationText = binding.seekBar as TextView
        val remainingDurationText = binding.progressCounter
        val button = binding.pausePlayButton as TextView
        speakerButton.visibility = View.GONE

        // With no display name, the address becomes the main line and the other two slots are
        // cleared.
        if (displayName.isNullOrEmpty()) {
            remainingDurationText.text = address
            durationText.text = null
            button.text = null
        } else {
            remainingDurationText.text = displayName
            button.text = ContactInfoMapper.Initials.getInitial(displayName)
            // With integrated SMS enabled the address gets a small IM prefix.
            if (frontend.isIntegratedSmsEnabled) {
                durationText.text = context.getString(R.string.integrated_chat_im_prefix, address)
            } else {
                durationText.text = address
            }
        }

        // Get user presence status
        val userStatus = presence.getPresence(address)

        // Determine if this uri is connected to an IMS capable endpoint.
        val isMeetingCapable = runBlocking {
            frontend.hasImCapability(address, displayName)
        }

        // If this user is to show as sendable to
        val isEnabled = enabled &&
                userStatus?.online ?: false &&
                isMeetingCapable
        val alpha = if (isEnabled) 1.0f else 0.2f
        remainingDurationText.alpha = alpha
        durationText.alpha = alpha
    }

    override fun itemAt(position: Int): IMRecipient {
        val address = (getItem(position) as Cursor).getString(1)
        return IMRecipient.createNonSms(null, address)
    }

    companion object {
        private val LOG = Logger3(IMRecipientAdapter::class.java)
        private val PROJECTION =
            arrayOf(BaseColumns._ID,
                "user",
                "name",
                "type",
                "entry_type")
    }

}
