package com.cysadex.contacts.frontend

import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.cysadex.cp.DTAC_16383.R
import java.util.IdentityHashMap
import kotlinx.coroutines.launch
import max.Analytics
import max.AnalyticsEvents
import max.BaseInjectActivity
import max.ContactData
import max.ContactEditBinding
import max.ContactEditCallback
import max.ContactEditRowBinding
import max.ContactEditRow2Binding
import max.ContactInfoMapper
import max.ContactsHelper
import max.ContactsRepository
import max.CpContactSyncer
import max.Logger3
import max.SaveMenuClickListener
import max.ScreenName
import max.SyncSession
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
    /** The contact's chat address (a chat contact's jid, a stored contact's IM row); saved as its IM row. */
    var chatAddress: String? = null
    /** What the form does not show of the stored contact (its job title, nickname and note rows); saved back as they were. */
    private var jobTitle: String? = null
    /** Whether the form was restored, so its name fields keep what the user typed. */
    private var keepTypedNames = false
    private val keptRows = ArrayList<ContactData>()

    lateinit var binding: ContactEditBinding

    /** The save action's colour: enabled once the form has a name or an organization. */
    @JvmField var saveIconColor = R.color.save_disabled

    @JvmField val phoneEntries = ArrayList<ContactData>()
    @JvmField val emailEntries = ArrayList<ContactData>()
    /** Phone and email entries in the order their rows are shown. */
    @JvmField val entries = ArrayList<ContactData>()

    /** The CommPortal record edited (its uid); null for a new contact. */
    private var rawContactId: Long? = null

    /** The rows that the save stores: name, organization, number, then the entries. */
    @JvmField var contactDetails = ArrayList<ContactData>()

    /** Whether the screen that opened this one waits for its result (guess: started for a result). */
    val notifyOnSave: Boolean get() = callingActivity != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setUp(this, R.string.contact_edit_toolbar_title)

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
            binding.numberInput.setText(extras.getString("ContactNumber"))
        }
        chatAddress = remoteJid
        addPhoneEntry()
        addEmailEntry()
        val id = contactId
        keepTypedNames = savedInstanceState != null
        if (id != null) {
            lifecycleScope.launch { loadContact(id) }
        }
    }

    /** Fills the form from the stored contact's CommPortal record; closes when there is none. */
    private suspend fun loadContact(id: String) {
        val raw = get<ContactsRepository>().getContactById(id)?.rawContacts?.firstOrNull { it.isCpContact() }
        if (raw == null) {
            LOG.log(5, "Failed to load display contact by id: $id")
            finish()
            return
        }
        rawContactId = raw.uid
        if (!keepTypedNames) {
            binding.firstNameInput.setText(raw.data.givenName)
            binding.lastNameInput.setText(raw.data.familyName)
            binding.organizationInput.setText(raw.data.organization)
        }
        jobTitle = raw.data.jobTitle
        entries.clear()
        phoneEntries.clear()
        emailEntries.clear()
        for (row in get<ContactInfoMapper>().buildRows(raw)) {
            when (row.mimeType) {
                PHONE_TYPE -> phoneEntries.add(row)
                EMAIL_TYPE -> emailEntries.add(row)
                IM_TYPE -> { chatAddress = row.data[0]; continue }
                ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> { keptRows.add(row); continue }
                else -> continue
            }
            entries.add(row)
        }
        addPhoneEntry()
        addEmailEntry()
    }

    /** The save action, in the toolbar's menu (the action bar's, which it rebuilds). */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.contact_edit_save, Menu.NONE, R.string.contacts_save_contact)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener(SaveMenuClickListener(this))
        return true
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
            ContactEditRow2Binding.inflate(layoutInflater, container, false)
        }
        val input = getInputField(row)
        val clearButton = if (row is ContactEditRowBinding) row.removeButton else (row as ContactEditRow2Binding).removeButton
        input.setText(entry.data[0])
        input.setOnFocusChangeListener { _, hasFocus ->
            entry.hasFocus = hasFocus
            clearButton.visibility = if (hasFocus && !input.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        clearButton.visibility = View.GONE
        clearButton.setOnClickListener { input.setText("") }
        // The type dropdown: the types the CommPortal contact has a field for; a pick sets the entry's type.
        val spinner = if (row is ContactEditRowBinding) row.spinner else (row as ContactEditRow2Binding).spinner
        val types = if (entry.mimeType == PHONE_TYPE) PHONE_TYPES else EMAIL_TYPES
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, types.map { typeLabel(entry.mimeType, it) })
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        spinner.setSelection(types.indexOf(entry.type).coerceAtLeast(0))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) { entry.type = types[position] }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val onTextChanged = ContactEditCallback(entry, this, row, 0)
        input.doAfterTextChanged { onTextChanged.invoke(it) }
        return row
    }

    private fun typeLabel(mimeType: String, type: Int): String =
        (if (mimeType == PHONE_TYPE) ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type, null)
        else ContactsContract.CommonDataKinds.Email.getTypeLabel(resources, type, null)).toString()

    /**
     * Saves the form as a CommPortal contact (saveChangesCoroutine). Needs a name or an
     * organization, the same rule that enables the save action.
     */
    fun saveContact() {
        val firstName = binding.firstNameInput.text.toString()
        val lastName = binding.lastNameInput.text.toString()
        val organization = binding.organizationInput.text.toString().trim()
        if (firstName.isEmpty() && lastName.isEmpty() && organization.isEmpty()) {
            return
        }
        contactDetails = ArrayList<ContactData>().apply {
            add(ContactData(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, null, false, 0, null, false, arrayOf(firstName, lastName, null, null, null)))
            add(ContactData(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, null, false, 0, null, false, arrayOf(organization, jobTitle, null, null, null)))
            // The number's type as the opener gives it (a fax's sender: a work fax), else mobile.
            add(ContactData(PHONE_TYPE, intent.getIntExtra("ContactNumberType", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE), binding.numberInput.text.toString()))
            addAll(entries)
            chatAddress?.let { add(ContactData(IM_TYPE, 0, it)) }
            addAll(keptRows)
        }
        LOG.log(4, "Save contact, from: $fromPage")
        lifecycleScope.launch { saveChangesCoroutine() }
    }

    /** Stores the rows: into the record edited, or as a new contact while under the contact limit. */
    suspend fun saveContactChanges() {
        val syncer = get<CpContactSyncer>()
        val id = rawContactId
        if (id != null) {
            LOG.log(4, "Update CommPortal contact with id: $contactId")
            syncer.syncAccountContacts(get<SyncSession>(), id, contactDetails)
        } else if (get<ContactsHelper>().isUnderContactLimit()) {
            LOG.log(4, "Save new contact")
            syncer.syncContacts(get<SyncSession>(), contactDetails)
        }
    }

    /** Tells the screen that opened this one that the contact was saved. */
    fun notifySaved() = setResult(RESULT_OK)

    /** Logs one of this screen's events (ProducerDispatcher's back case). */
    fun logAnalyticsEvent(event: AnalyticsEvents.ContactEdit) =
        get<Analytics>().logEvent(event.event, mapOf("Result" to event.result))

    companion object {
        private const val PHONE_TYPE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        private const val EMAIL_TYPE = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
        private const val IM_TYPE = "vnd.com.cysadex.accession.android/im"
        private val PHONE_TYPES = listOf(Phone.TYPE_MOBILE, Phone.TYPE_HOME, Phone.TYPE_WORK, Phone.TYPE_FAX_WORK, Phone.TYPE_OTHER)
        private val EMAIL_TYPES = listOf(ContactsContract.CommonDataKinds.Email.TYPE_WORK, ContactsContract.CommonDataKinds.Email.TYPE_OTHER)

        @JvmField
        val LOG = Logger3(ContactEditActivity::class.java)

        @JvmField
        val LOGGER = LOG

        /** The text input of a phone or email row. */
        @JvmStatic
        fun getInputField(row: ViewBinding): EditText =
            if (row is ContactEditRowBinding) row.text else (row as ContactEditRow2Binding).textField
    }
}
