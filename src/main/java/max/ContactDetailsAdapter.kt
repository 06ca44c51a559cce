package max

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The rows of the contact details list: a ContactsDivider heads each group, and each ContactData
 * row shows its value and type. A click calls a number, writes to an email address or opens the
 * chat, unless the screen inhibits clicks.
 */
class ContactDetailsAdapter(
    val activity: ContactDetailsActivity,
    @JvmField val items: List<Any>,
    val idOfFirstCallRecord: Long?,
    val displayContactId: String,
    val preventChat: Boolean,
    val inhibitClickHandler: Boolean,
    val readOnly: Boolean,
    val hasFeature: Boolean,
) : BaseAdapter(), KoinComponent {
    @JvmField val audioManager: AudioManagerWrapper = get()
    /** A LazyValue, as the click handlers read it. */
    @JvmField
    val emailComposer: Lazy<EmailComposer> = LazyValue(Producer { get<EmailComposer> { parametersOf(activity) } })
    val chatLauncher: Lazy<ChatLauncher> = inject()

    /** The screen that clicks on these rows are reported from. */
    val source: ScreenName get() = activity.fromPage
    val contact: DisplayableContact get() = activity.displayableContact

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = (items[position] as? ContactData)?.rowId ?: position.toLong()

    override fun getViewTypeCount() = 2

    override fun getItemViewType(position: Int) = if (items[position] is ContactsDivider) 0 else 1

    override fun isEnabled(position: Int) = items[position] is ContactData && !inhibitClickHandler

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val inflater = LayoutInflater.from(parent.context)
        if (item is ContactsDivider) {
            val view = convertView ?: inflater.inflate(R.layout.contact_details_divider, parent, false)
            view.requireViewById<TextView>(R.id.title).text = item.title
            return view
        }
        val data = item as ContactData
        val view = convertView ?: inflater.inflate(R.layout.contact_details_row, parent, false)
        view.requireViewById<TextView>(R.id.value).text = data.data[0]
        view.requireViewById<TextView>(R.id.type).text =
            if (data.mimeType == IM_MIMETYPE) data.label else data.getTypeLabel(parent.context)
        view.setOnClickListener { if (!inhibitClickHandler) onDetailClicked(it, data) }
        return view
    }

    private fun onDetailClicked(view: View, data: ContactData) {
        val value = data.data[0] ?: return
        LOG.userAction("Clicked contact detail " + LogRedactor.redactValue(value))
        when (data.mimeType) {
            PHONE_MIMETYPE -> {
                activity.disableClickedDetailToCall(view)
                ContactDetailsActivity.callOrTransfer(activity, value, activity.displayableContact.displayContact.displayName)
            }
            EMAIL_MIMETYPE -> emailComposer.value.openComposer(value, source)
            IM_MIMETYPE -> if (!preventChat && hasFeature) chatLauncher.value.openConversation(activity, value)
        }
    }

    companion object {
        @JvmField
        val LOG: Logger3 = Logger3(ContactDetailsAdapter::class.java)

        @JvmField
        val logger: Logger = Logger(ContactDetailsAdapter::class.java)

        const val PHONE_MIMETYPE = "vnd.android.cursor.item/phone_v2"
        const val EMAIL_MIMETYPE = "vnd.android.cursor.item/email_v2"
        const val IM_MIMETYPE = "vnd.com.cysadex.accession.android/im"
    }
}
