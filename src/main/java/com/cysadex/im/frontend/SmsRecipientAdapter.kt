/*
 * Turns a contact search into SMS recipient suggestions, with one row for each stored phone
 * number. runQueryOnBackgroundThread asks ContactsRepository for matches and writes them into an
 * in-memory MatrixCursor shaped by PROJECTION. bindView reads that cursor back by column index to
 * show the name, initial and a labelled, formatted number. itemAt builds an SMS IMRecipient from
 * the chosen row and adds an area code to seven-digit US numbers.
 */
package com.cysadex.im.frontend

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.os.SystemClock
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.runBlocking
import max.ContactInfoMapper
import max.ContactsRepository
import org.koin.core.component.get
import max.Logger3
import max.PhoneFormatter
import androidx.fragment.app.FragmentActivity

internal class SmsRecipientAdapter(activity: FragmentActivity, private val enabled: Boolean) :
    ContactSuggestionAdapter(activity, R.color.text_integrated_chat_sms_number) {

    /**
     * Both helpers are created on first use. SYNCHRONIZED means only one instance is built, even
     * if the query thread and the binding thread reach them at once.
     */
    private val phoneFormatter: PhoneFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PhoneFormatter(activity) }
    private val contactRepository: ContactsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactsRepository>() }

    override fun runQueryOnBackgroundThread(constraint: CharSequence?): Cursor? {
        // Run query and record elapsed time
        var elapsedRealtime = SystemClock.elapsedRealtime()
        // runBlocking holds the calling thread until the repository search finishes, so the cursor
        // is complete when it is returned.
        val contactNamesWithNumbers = runBlocking {
            contactRepository.searchContacts(constraint)
        }
        val cursor = MatrixCursor(PROJECTION)
        // Each contact yields zero to four rows, in the order home, work, mobile, other, and only
        // for numbers that are non-null.
        for (record in contactNamesWithNumbers) {
            val displayName = record.displayName
            val label = record.label
            val id = record.id
            record.home?.let {
                // The row id hashes a type digit in front of the contact id. For contact id 42,
                // this hashes "142" for home and "242" for work, which gives each number of the
                // same contact its own id string.
                cursor.addRow(listOf(
                    "1$id".hashCode(),
                    it,
                    displayName,
                    Phone.TYPE_HOME,
                    label))
            }
            record.work?.let {
                cursor.addRow(listOf(
                    "2$id".hashCode(),
                    it,
                    displayName,
                    Phone.TYPE_WORK,
                    label))
            }
            record.mobile?.let {
                cursor.addRow(listOf(
                    "3$id".hashCode(),
                    it,
                    displayName,
                    Phone.TYPE_MOBILE,
                    label))
            }
            record.otherPhone?.let {
                cursor.addRow(listOf(
                    "4$id".hashCode(),
                    it,
                    displayName,
                    Phone.TYPE_OTHER,
                    label))
            }
        }
        elapsedRealtime = SystemClock.elapsedRealtime() - elapsedRealtime
        LOG.i("Return ${cursor.count} results found in $elapsedRealtime")
        return cursor
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val displayName = cursor.getString(2)
        val number = cursor.getString(1)
        // getTypeLabel turns the Phone.TYPE code in column 3 into a localized label. Column 4
        // holds the custom label that was stored with the row.
        val phoneLabelText =
            Phone.getTypeLabel(context.resources,
                cursor.getInt(3),
                cursor.getString(4)).toString()
        val phoneText =
            context.getString(R.string.call_number_format,
                phoneLabelText,
                phoneFormatter.formatNumber(number))
        val holder = view.tag as Holder
        val binding = holder.binding
        val speakerButton = binding.speakerButton
        val phoneDescView = binding.seekBar as TextView
        val button = binding.pausePlayButton as TextView
        val remainingDurationText = binding.progressCounter
        // The speaker button appears only when the adapter was built with enabled set to true.
        speakerButton.visibility = if (enabled) View.VISIBLE else View.GONE
        // A contact with no name shows the labelled number as the main line and "#" in place of an
        // initial.
        if (displayName.isNullOrEmpty()) {
            remainingDurationText.text = phoneText
            button.text = "#"
            phoneDescView.text = ""
        }
        else {
            remainingDurationText.text = displayName
            button.text = ContactInfoMapper.Initials.getInitial(displayName)
            phoneDescView.text = phoneText
        }

        // Rows are always drawn at full opacity. Unlike the IM adapter, this adapter never dims a
        // row.
        val alpha = 1.0f
        remainingDurationText.alpha = alpha
        phoneDescView.alpha = alpha
    }

    override fun itemAt(position: Int): IMRecipient {
        val cursor = getItem(position) as Cursor
        val displayName = cursor.getString(2)
        val phoneNum = cursor.getString(1)
        val result = IMRecipient.createSms(displayName, phoneNum)
        LOG.i("User selected: $result")
        // A seven-digit US number is returned via withAreaCode. All other numbers are returned as
        // createSms built them.
        return if (result.isSevenDigitUsNumber) {
            result.withAreaCode()
        } else {
            result
        }
    }

    companion object {
        private val LOG = Logger3(SmsRecipientAdapter::class.java)
        private val PROJECTION =
            arrayOf(Phone._ID,
                Phone.NUMBER,
                Phone.DISPLAY_NAME,
                Phone.TYPE,
                Phone.LABEL)
    }

}
