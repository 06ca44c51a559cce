package com.cysadex.contacts.frontend

import android.os.Bundle
import android.widget.EditText
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import max.Analytics
import max.AnalyticsEvents
import max.BaseInjectActivity
import max.Logger3
import max.ScreenName
import org.koin.android.ext.android.get

/**
 * The contact edit form. It opens for a new contact (with the number and the given and family
 * names it was started with), for a stored contact by its DisplayContactId, or for a chat contact
 * by its remote jid and nickname; fromPageName is the screen it was opened from.
 */
class ContactEditActivity : BaseInjectActivity() {
    var contactId: String? = null
    var remoteJid: String? = null
    var isChatContact = false
    var fromPage: ScreenName? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_edit_activity)
        requireViewById<MaxToolbar>(R.id.toolbar).setUp(this, R.string.contact_edit_toolbar_title)

        val extras = intent.extras ?: Bundle()
        contactId = extras.getString("DisplayContactId")
        remoteJid = extras.getString("remote jid")
        isChatContact = extras.getBoolean("extra is chat contact")
        fromPage = extras.getSerializable("fromPageName") as? ScreenName
        LOG.log(4, "Edit contact, id: $contactId, chat contact: $isChatContact, from: $fromPage")

        // A restored form keeps what the user typed; a new one starts from the intent: a chat
        // contact from its nickname and address, any other from the names and number given.
        if (savedInstanceState == null) {
            requireViewById<EditText>(R.id.first_name_field).setText(
                if (isChatContact) extras.getString("nickname") else extras.getString("ContactGivenName")
            )
            requireViewById<EditText>(R.id.last_name_field).setText(extras.getString("ContactFamilyName"))
            requireViewById<EditText>(R.id.number_field).setText(extras.getString("ContactNumber") ?: remoteJid)
        }
    }

    /** Logs one of this screen's events (ProducerDispatcher's back case). */
    fun logAnalyticsEvent(event: AnalyticsEvents.ContactEdit) =
        get<Analytics>().logEvent(event.event, mapOf("Result" to event.result))

    companion object {
        @JvmField
        val LOG = Logger3(ContactEditActivity::class.java)
    }
}
