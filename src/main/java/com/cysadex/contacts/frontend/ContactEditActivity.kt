package com.cysadex.contacts.frontend

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding
import com.cysadex.cp.DTAC_16383.R
import java.util.IdentityHashMap
import max.Analytics
import max.AnalyticsEvents
import max.BaseInjectActivity
import max.ContactData
import max.ContactEditBinding
import max.ContactEditCallback
import max.ContactEditRowBinding
import max.ContactEditRowBinding2
import max.Logger3
import max.SaveMenuClickListener
import max.ScreenName
import org.koin.android.ext.android.get

/**
 * The contact edit form. It opens for a new contact (with the number and the given and family
 * names it was started with), for a stored contact by its DisplayContactId, or for a chat contact
 * by its remote jid and nickname; fromPageName is the screen it was opened from. Below the names
 * it keeps one row per phone and email entry, with always one empty row of each kind to type into.
 */
class ContactEditActivity : BaseInjectActivity() {
    var contactId: String? = null
    var remoteJid: String? = null
    var isChatContact = false
    var fromPage: ScreenName? = null

    lateinit var binding: ContactEditBinding

    /** The save action's colour: enabled once the form has a name or an organization. */
    @JvmField var saveIconColor = R.color.save_disabled

    @JvmField val phoneEntries = ArrayList<ContactData>()
    @JvmField val emailEntries = ArrayList<ContactData>()
    /** Phone and email entries in the order their rows are shown. */
    @JvmField val entries = ArrayList<ContactData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setUp(this, R.string.contact_edit_toolbar_title)
        binding.toolbar.menu.add(Menu.NONE, R.id.contact_edit_save, Menu.NONE, R.string.contacts_save_contact)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener(SaveMenuClickListener(this))

        val extras = intent.extras ?: Bundle()
        contactId = extras.getString("DisplayContactId")
        remoteJid = extras.getString("remote jid")
        isChatContact = extras.getBoolean("extra is chat contact")
        fromPage = extras.getSerializable("fromPageName") as? ScreenName
        LOG.log(4, "Edit contact, id: $contactId, chat contact: $isChatContact, from: $fromPage")

        // A restored form keeps what the user typed; a new one starts from the intent: a chat
        // contact from its nickname and address, any other from the names and number given.
        if (savedInstanceState == null) {
            binding.firstNameInput.setText(
                if (isChatContact) extras.getString("nickname") else extras.getString("ContactGivenName")
            )
            binding.lastNameInput.setText(extras.getString("ContactFamilyName"))
            binding.numberInput.setText(extras.getString("ContactNumber") ?: remoteJid)
        }
        addPhoneEntry()
        addEmailEntry()
    }

    fun addPhoneEntry() {
        addEntry(ContactData(PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, null), phoneEntries)
    }

    fun addEmailEntry() {
        addEntry(ContactData(EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK, null), emailEntries)
    }

    private fun addEntry(entry: ContactData, kindEntries: MutableList<ContactData>) {
        kindEntries.add(entry)
        entries.add(entry)
        refreshEntries(false)
    }

    /** Each entry's row, kept while the entry is in [entries] so that typing keeps its focus. */
    private val rows = IdentityHashMap<ContactData, ViewBinding>()

    /**
     * Lays the rows out again from [entries]. With keepFocus the row whose entry had focus takes
     * it again (an entry was removed while the user typed in another row).
     */
    fun refreshEntries(keepFocus: Boolean) {
        val focused = entries.firstOrNull { it.hasFocus }
        val container = binding.entriesContainer
        container.removeAllViews()
        rows.keys.removeAll { key -> entries.none { it === key } }
        for (entry in entries) {
            container.addView(rows.getOrPut(entry) { createRow(entry) }.root)
        }
        if (keepFocus && focused != null) {
            rows[focused]?.let { getInputField(it).requestFocus() }
        }
    }

    private fun createRow(entry: ContactData): ViewBinding {
        val container = binding.entriesContainer
        val row: ViewBinding = if (entry.mimeType == PHONE_TYPE) {
            ContactEditRowBinding.inflate(layoutInflater, container, false)
        } else {
            ContactEditRowBinding2.inflate(layoutInflater, container, false)
        }
        val input = getInputField(row)
        val clearButton = if (row is ContactEditRowBinding) row.removeButton else (row as ContactEditRowBinding2).removeButton
        input.setText(entry.data[0])
        input.setOnFocusChangeListener { _, hasFocus ->
            entry.hasFocus = hasFocus
            clearButton.visibility = if (hasFocus && !input.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        clearButton.visibility = View.GONE
        clearButton.setOnClickListener { input.setText("") }
        val onTextChanged = ContactEditCallback(entry, this, row, 0)
        input.doAfterTextChanged { onTextChanged.invoke(it) }
        return row
    }

    /**
     * Hands the form to the device's contacts app to store. Needs a name or an organization, the
     * same rule that enables the save action.
     */
    fun saveContact() {
        val firstName = binding.firstNameInput.text.toString()
        val lastName = binding.lastNameInput.text.toString()
        val organization = binding.organizationInput.text.toString().trim()
        if (firstName.isEmpty() && lastName.isEmpty() && organization.isEmpty()) {
            return
        }
        val rows = ArrayList<ContentValues>()
        for (entry in entries) {
            val value = entry.data[0]
            if (!value.isNullOrEmpty()) {
                rows.add(ContentValues().apply {
                    put(ContactsContract.Data.MIMETYPE, entry.mimeType)
                    put(ContactsContract.Data.DATA1, value)
                    put(ContactsContract.Data.DATA2, entry.type)
                })
            }
        }
        val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, "$firstName $lastName".trim())
            putExtra(ContactsContract.Intents.Insert.PHONE, binding.numberInput.text.toString())
            putExtra(ContactsContract.Intents.Insert.COMPANY, organization)
            putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, rows)
        }
        LOG.log(4, "Save contact, from: $fromPage")
        startActivity(intent)
        finish()
    }
    /** Logs one of this screen's events (ProducerDispatcher's back case). */
    fun logAnalyticsEvent(event: AnalyticsEvents.ContactEdit) =
        get<Analytics>().logEvent(event.event, mapOf("Result" to event.result))

    companion object {
        private const val PHONE_TYPE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        private const val EMAIL_TYPE = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE

        @JvmField
        val LOG = Logger3(ContactEditActivity::class.java)

        @JvmField
        val LOGGER = LOG

        /** The text input of a phone or email row. */
        @JvmStatic
        fun getInputField(row: ViewBinding): EditText =
            if (row is ContactEditRowBinding) row.text else (row as ContactEditRowBinding2).textField
    }
}
