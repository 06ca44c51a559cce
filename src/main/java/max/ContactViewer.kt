package max

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cysadex.contacts.frontend.ContactDetailsActivity

/**
 * Opens the details of a contact picked in a contacts list and reports the view; a read-only list
 * opens the details read only.
 */
fun viewContact(activity: FragmentActivity, contactId: String, analytics: Analytics, readOnly: Boolean, fromPage: ScreenName?) {
    fromPage?.let { ContactsTelemetry.reportContactView(analytics.tracker, ContactSource2.MAX, it) }
    val intent = Intent(activity, ContactDetailsActivity::class.java)
    intent.putExtra("DisplayContactId", contactId)
    intent.putExtra("read only", readOnly)
    intent.putExtra("fromPageName", fromPage)
    activity.startActivity(intent)
}
