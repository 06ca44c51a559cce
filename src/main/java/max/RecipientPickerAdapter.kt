/*
 * Builds the rows of the recipient picker list. The base ArrayAdapter inflates each row and fills
 * its text from the display strings. getView then adds an SMS or IM icon, a matching content
 * description and a click listener that carries the row position. Rows missing the image or text
 * view throw, naming the view that was missing.
 */
package max

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.util.tinted.TintedImageView

class RecipientPickerAdapter(
    recipientDisplayStringArray: Array<CharSequence>,
    private val fragment: RecipientPickerDialogFragment,
    activity: FragmentActivity
) : ArrayAdapter<CharSequence?>(
    activity,
    R.layout.im_recipient_picker_dialog_list_item,
    R.id.recipientPickerText,
    recipientDisplayStringArray
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row: View = super.getView(position, convertView, parent)

        // Tracks which required view is being checked, image first and then text, so the exception
        // names the one that was not found.
        var missingId = R.id.recipientPickerImage
        val recipientPickerImage = ViewBindings.findChildViewById<TintedImageView>(row, R.id.recipientPickerImage)
        if (recipientPickerImage != null) {
            missingId = R.id.recipientPickerText
            if (ViewBindings.findChildViewById<TextView>(row, R.id.recipientPickerText) != null) {
                // The list item's root view must be a LinearLayout
                row as LinearLayout

                // The fragment's recipients list must be non-null and in the same order as the
                // display strings, since one position indexes both.
                val possibleRecipient: IMRecipient = fragment.recipients!![position]

                val isSms: Boolean = possibleRecipient.sms
                recipientPickerImage.setImageResource(if (isSms) R.drawable.sms else R.drawable.im)
                recipientPickerImage.contentDescription =
                    if (isSms) fragment.getString(R.string.choose_target_btn_sms_selected_non_clickable_contdesc) else fragment.getString(
                        R.string.choose_target_btn_im_selected_non_clickable_contdesc
                    )

                // A new listener is set on every call, replacing any left on a recycled row.
                row.setOnClickListener(RecipientClickListener(fragment, position))

                return row
            }
        }
        val resourceName = row.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
