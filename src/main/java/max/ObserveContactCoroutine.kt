/*
 * Keeps a contact details screen in step with one stored contact: observeContact collects a flow
 * of it, finishing the activity when it disappears and rebuilding the screen on each distinct
 * value. Each value is stored on the activity and turned into detail rows: one chat row when the
 * screen has a chat address, otherwise the contact's rows plus call-record ids. The rows are then
 * sorted by mimetype, with a heading before each phone, email and chat group. Collection sets the
 * photo, a new list adapter and the Teams, call, chat and add-contact buttons. The private
 * extensions map activity and helper members onto the names the observer uses.
 */
package max

import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.provider.ContactsContract
import androidx.lifecycle.lifecycleScope
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import android.widget.ListView
import org.koin.core.component.get
import org.koin.core.component.inject

// The details screen's members under the names this observer uses.
private val ContactDetailsActivity.contactService get() = inject<ContactsRepository>()
private val ContactDetailsActivity.dispatchers get() = chatHelper
/**
 * Like contactService and the two below, each read returns a fresh Koin Lazy, and the instance is
 * looked up only when .value is read.
 */
private val ContactDetailsActivity.contactDataListConverter get() = inject<ContactInfoMapper>()
private val ContactDetailsActivity.callRecordLookup get() = inject<CallRecordLookup>()
private val ContactDetailsActivity.teamsService get() = inject<TeamsServiceManager>()
/**
 * Fetched from Koin and asked again on every read, so the adapter and the chat button see the
 * value current at that emission.
 */
private val ContactDetailsActivity.hasFeature get() = get<CosManager>().isImAllowed()
/**
 * Holds the contact's raw-contact types, minus IM types when the screen has no chat address; it is
 * rewritten on each emission.
 */
private var ContactDetailsActivity.monitoredTypes: List<ContactType>
    get() = contactTypes
    set(value) { contactTypes = value }
/**
 * Null until the first emission is collected, then replaced by a new adapter on every emission.
 */
private var ContactDetailsActivity.rowsAdapter: ContactDetailsAdapter?
    get() = pictureHelper
    set(value) { pictureHelper = value }

/**
 * The list screen's views of the content view the activity set, with the list the activity holds: the first
 * emission renames the list, so a new bind (by the list's id) on the next one threw and ended the observer.
 */
private val ContactDetailsActivity.mainBinding
    get() = lazyOf(ListScreenViews(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.widget.RelativeLayout, listView, findViewById(R.id.toolbar)))
private val ListScreenViews.contactsList: ListView get() = list
private fun ContactDetailsActivity.ensureList() = ensureContentView()

// What the screen keeps of the loaded contact: the primary number (digits only), its rows, the
// rows of the first call record and the raw contact ids of the first call records.
private var ContactDetailsActivity.primaryNumberWithoutFormatting: String?
    get() = jid
    set(value) { jid = value }
/**
 * Reads contactResult as a List<ContactData> without a check, so the value stored there must be
 * such a list for reads to work.
 */
@Suppress("UNCHECKED_CAST")
private var ContactDetailsActivity.primaryNumberExtra: List<ContactData>
    get() = contactResult as List<ContactData>
    set(value) { contactResult = value }
/**
 * Holds the rows whose rowId matches the first pending call record's id, which is a list despite
 * the Any type.
 */
private var ContactDetailsActivity.primaryContactData: Any
    get() = contactExtra
    set(value) { contactExtra = value }
private var ContactDetailsActivity.idOfFirstCallRecordWithPbap: Long?
    get() = startTime
    set(value) { startTime = value }
private var ContactDetailsActivity.idOfFirstCallRecord: Long?
    get() = endTime
    set(value) { endTime = value }

/**
 * Passes the id straight to findContactsByNumber; observeContact collects the resulting flow of
 * nullable contacts.
 */
private fun ContactSyncRepository.getContactByName(contactId: String) = findContactsByNumber(contactId)

/** The contact with its identities limited to the accounts shown. */
private fun ContactsRepository.toDisplayableContact(contact: DisplayableContact?) = contact?.also { filterIdentities(it) }

private val DisplayableContact.parts get() = rawContacts
private val DisplayableContact.ui get() = displayContact
private val DisplayContact.isMerged get() = isMergedContact
/**
 * The first raw contact with a phone number, in rawContacts order; null when none has one.
 */
private val DisplayableContact.number get() = rawContacts.firstNotNullOfOrNull { it.phoneNumber }
private val ContactData.mimetype get() = mimeType

/** The number with its formatting (spaces, dashes, brackets) taken out. */
private fun String?.validateNumber() = this?.filter { it.isDigit() || it == '+' || it == '*' || it == '#' }

private fun ContactInfoMapper.buildContactData(contact: DisplayableContact) = buildRowsForGroup(contact)
private fun ContactInfoMapper.filterByDataId(rows: List<ContactData>, id: Long?) = rows.filter { it.rowId == id }
private fun ContactInfoMapper.arrangeContactData(rows: List<ContactData>, id: Long?) = removeDuplicates(rows, id)

/** A call record of a device (Bluetooth phonebook) contact: its raw contact id. */
private fun CallRecordLookup.firstCallRecordIdWithPbap(contact: DisplayableContact) = CallRecordLookup.findFirstAvailableId(contact)
private fun CallRecordLookup.firstCallRecordId(contact: DisplayableContact) = CallRecordLookup.findFirstPendingId(contact)

private fun ContactDetailsActivity.showContactPhoto(hasBitmap: Boolean) = updateContactHeader(hasBitmap)

private fun MeetingHelper.isGovernmentUser() = isMeetingEnabled()

private fun ContactDetailsActivity.inviteToTeamsMeeting() {
    val contact = displayableContact
    // Reads the stored displayableContact and remoteJid, so it acts on the latest emission rather
    // than on the contact current when the button was bound.
    contactPresenter.createMeeting(contact.displayContact.displayName, remoteJid, fromPage.name, fromPage)
}

private fun ContactDetailsActivity.openTeamsChat(contact: DisplayableContact, userId: String) {
    // As OpenTeamsChatAction: the Teams app's chat with that user, and the link counted.
    TeamsAppHelper.openTeamsLink(this, "msteams://teams.microsoft.com/l/chat/0/0?users=$userId")
    // Counts one opened Teams link with the shared analytics tracker.
    ConsoleLogger.trackTeamsLinkOpened(TeamsAppHelper.getAnalyticsTracker().tracker, 1)
}

// guess: hasNoNumbers is misnamed; its body holds when the contact is available and each record has a number.
private fun ContactsHelper.canCall(contact: DisplayableContact) = hasNoNumbers(contact)

private fun ContactDetailsActivity.callContact(contact: DisplayableContact) {
    // Does nothing when no raw contact has a phone number.
    val number = contact.number ?: return
    ContactDetailsActivity.callOrTransfer(this, number, contact.displayContact.displayName)
}

/** Opens the contact editor with the contact's name and number filled in. */
private fun ContactDetailsActivity.createContact(contact: DisplayableContact) {
    contactActions.createContact(this, contact.number, -1, contact.displayContact.displayName, fromPage)
}

/** Lets the user pick a device contact to add this contact's number (or chat address) to. */
private fun ContactDetailsActivity.addToExistingContact(contact: DisplayableContact) {
    val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
    // A phone number wins; only a contact without one is offered by the screen's chat address,
    // which may itself be null.
    contact.number?.let { intent.putExtra(ContactsContract.Intents.Insert.PHONE, it) }
        ?: intent.putExtra(ContactsContract.Intents.Insert.IM_HANDLE, remoteJid)
    ContactsHelper.startActivitySafely(this, intent)
}

/**
 * Shows the create and add-to-existing buttons for a contact that is known only from chat (it is
 * in no address book yet), unless the screen is read-only.
 */
private fun ContactDetailsActivity.bindContactButtons(
    contact: DisplayableContact,
    binding: ProfileBinding,
    createListener: () -> Unit,
    pickListener: () -> Unit,
) {
    // all() is true for an empty rawContacts list, so a contact with no raw contacts also counts
    // as chat-only.
    val chatOnly = !readOnly && contact.rawContacts.all { it.type == ContactType.IM }
    binding.createContact.visibility = if (chatOnly) View.VISIBLE else View.GONE
    // Listeners are set even when the buttons are hidden; a GONE view takes no clicks.
    binding.createContact.setOnClickListener { createListener() }
    binding.addToExistingContact.visibility = if (chatOnly) View.VISIBLE else View.GONE
    binding.addToExistingContact.setOnClickListener { pickListener() }
}

// Without a chat address, as the first-commit click (ClickHandler4 kind 1): the roster step opens the contact's chat.
private fun ContactDetailsActivity.openConversation(contact: DisplayableContact) {
    // Falls back from the screen's chat address to the first raw contact that has one. With
    // neither, the click goes to ClickHandler4 kind 1 on the start-conversation button and nothing
    // is launched here.
    val address = remoteJid ?: contact.rawContacts.firstNotNullOfOrNull { it.chatAddress() }
        ?: return ClickHandler4(1, this, contact).onClick(viewBinding.startConversation)
    // ChatLauncher is resolved from Koin on each click.
    inject<ChatLauncher>().value.openConversation(this, address)
}

/**
 * Suspends for as long as the contact flow runs. collect runs in the caller's context and touches
 * views, so the caller must be on the main thread.
 */
suspend fun ContactDetailsActivity.observeContact(contactId: String) {
    // Taken before the lookup starts, so the logged duration covers the lookup and all row
    // building.
    val contactLoadStartTime = System.currentTimeMillis()
    // distinctUntilChanged below compares mapped contacts with equals, so a store update that
    // leaves the filtered contact equal causes no rebuild.
    val contacts = contactService.value
    // Observe the contact id given, is null if no contact has that id.
    contacts.contactStore.getContactByName(contactId)
        .map { contacts.toDisplayableContact(it) }
        .distinctUntilChanged()
        .flowOn(dispatchers.io)
        .onEach {
            // This and the next two stages run on the default dispatcher named by the later
            // flowOn, while the lookup and filter above run on io. finish() only asks the activity
            // to close; filterNotNull then drops the null, so no later stage sees it.
            if (it == null) {
                finish() // Contact has been removed, no longer visible.
            }
        }
        .filterNotNull()
        .onEach { contact ->
            displayableContact = contact
            // mapNotNull drops IM types when there is no remoteJid. For example, a chat-only
            // contact opened without an address ends up with an empty list.
            monitoredTypes = ArrayList(contact.parts.mapNotNull {
                var contactType: ContactType? = it.type
                if (contactType == ContactType.IM && remoteJid == null) {
                    contactType = null
                }
                contactType
            })

            val displayableContact = contact.ui
            isFavourite = displayableContact.isFavourite
            val merged = displayableContact.isMerged
            ContactDetailsActivity.log.log(Log.INFO, "Loaded contact with id: $contactId")
            ContactDetailsActivity.log.log(Log.INFO, "Contact is ${if (merged) "merged" else "unmerged"}")
        }
        .map { contact ->
            val returnList = ArrayList<ContactData>()

            // With a chat address, the rows are just one IM row for it, and the call-record state
            // below keeps its old values. run executes only when remoteJid is null, since
            // ArrayList.add returns true and let is then never null.
            remoteJid?.let { jid ->
                val chatId = jid
                // Uses the same IM mimetype the heading stage below matches, so this row gets the
                // chat heading.
                val chatMethod = ContactData(
                    "vnd.com.cysadex.accession.android/im",
                    null,
                    false,
                    3,
                    getString(R.string.contacts_im_no_type),
                    false,
                    arrayOf(chatId),
                )
                returnList.add(chatMethod)
            } ?: run {
                primaryNumberWithoutFormatting = contact.number.validateNumber()
                // Stored on the activity before use because the lines below and the adapter read
                // these values back.
                primaryNumberExtra = contactDataListConverter.value.buildContactData(contact)
                idOfFirstCallRecordWithPbap = callRecordLookup.value.firstCallRecordIdWithPbap(contact)
                idOfFirstCallRecord = callRecordLookup.value.firstCallRecordId(contact)
                primaryContactData = contactDataListConverter.value.filterByDataId(primaryNumberExtra, idOfFirstCallRecord)

                val id = idOfFirstCallRecord
                // removeDuplicates gets the first pending call record's id along with the full row
                // list.
                returnList.addAll(contactDataListConverter.value.arrangeContactData(primaryNumberExtra, id))
            }

            returnList
        }
        .flowOn(dispatchers.default)
        .map {
            // Divide up the list with headers.
            val initialList = it
            // LinkedHashSet keeps insertion order and ignores an element equal to one already
            // added, so each heading appears once.
            val dividedList = LinkedHashSet<Any>()
            // Orders rows by mimetype string only, and sortedWith is stable, so rows of one
            // mimetype keep their incoming order. The vnd.android... types sort before vnd.com...,
            // and email_v2 sorts before phone_v2.
            val dataSorter: Comparator<ContactData> = Comparator { entry1, entry2 ->
                if (entry1 == entry2) return@Comparator 0
                val value1 = entry1.mimetype
                val value2 = entry2.mimetype

                value1.compareTo(value2)
            }
            // Example: [phone b, chat j, email a] sorts to [email a, phone b, chat j] and leaves
            // as [Email heading, email a, Phone heading, phone b, Chat heading, chat j].
            for (contactData in initialList.sortedWith(dataSorter)) {
                with(contactData) {
                    // Rows of any other mimetype get no heading of their own, so they fall under
                    // the previous heading in sort order, if there is one.
                    when {
                        mimetype == "vnd.android.cursor.item/phone_v2" -> {
                            val divider = ContactsDivider(getString(R.string.view_contact_phone))
                            if (!dividedList.contains(divider)) {
                                dividedList.add(divider)
                            }
                        }

                        mimetype == "vnd.android.cursor.item/email_v2" -> {
                            val divider = ContactsDivider(getString(R.string.view_contact_email))
                            if (!dividedList.contains(divider)) {
                                dividedList.add(divider)
                            }
                        }

                        mimetype == "vnd.com.cysadex.accession.android/im" -> {
                            val divider = ContactsDivider(getString(R.string.view_contact_chat))
                            if (!dividedList.contains(divider)) {
                                dividedList.add(divider)
                            }
                        }
                    }
                }
                dividedList.add(contactData)
            }
            ArrayList(dividedList)
        }
        .flowOn(dispatchers.io)
        .collect { contactDetails ->
            if (rowsAdapter == null) {
                // Logged only while no adapter exists yet, which is the first emission; the time
                // runs from the start of observeContact.
                val contactLoadDuration = (System.currentTimeMillis() - contactLoadStartTime)
                ContactDetailsActivity.log.log(Log.INFO, "Contact details load duration = $contactLoadDuration milliseconds")
            }

            // Show the contact's photo if it has one.
            val photoBytes = displayableContact.photoBytes
            // An empty byte array is treated like no photo.
            if (photoBytes != null && photoBytes.isNotEmpty()) {
                val photo = viewBinding.contactPhoto
                val displayedContactId = displayContactId

                // The bitmap is decoded here from the whole array, and BitmapFactory gives null
                // for bytes it cannot decode. showContactPhoto(true) runs from the loader's
                // callback, while the no-photo branch calls showContactPhoto(false) at once.
                ImageLoaderUtils.loadCachedBitmap(
                    photo,
                    BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.size),
                    displayedContactId,
                    null,
                ) { showContactPhoto(true) }
            } else {
                showContactPhoto(false)
            }

            // Built anew for each emission with the rows, plus the flags and call-record id as
            // they stand now.
            rowsAdapter = ContactDetailsAdapter(
                this@observeContact,
                contactDetails,
                idOfFirstCallRecord,
                displayContactId,
                preventChat,
                inhibitClickHandler,
                readOnly,
                hasFeature,
            )

            mainBinding.value.contactsList.id = R.id.contact_details_list_id

            rowsAdapter.let { rowsAdapter ->
                synchronized(this@observeContact) {
                    // Held under the activity's monitor, so ensuring the list and setting its
                    // adapter form one step for any other code synchronized on the activity.
                    ensureList()
                    // When listView is null, no adapter is set.
                    listView?.setAdapter(rowsAdapter)
                }
            }

            val contact = displayableContact
            with(viewBinding) {
                // Each Teams and call button is hidden first and shown again only if its test
                // passes, so a button from an earlier emission does not stay visible.
                teamsInCall.visibility = View.GONE

                // Takes the first raw contact with a non-null aadEmailAddress; a blank one still
                // counts as found here and is rejected by the checks below.
                val aadEmail = contact.parts.firstOrNull { it.details.aadEmailAddress != null }?.details?.aadEmailAddress
                val governmentUser = contactPresenter.isGovernmentUser()
                // The meeting invite needs meetings enabled, Teams usable, a non-blank address and
                // a screen that is not read-only.
                if (governmentUser && teamsService.value.canUseTeams() && aadEmail != null && !aadEmail.isBlank() && !readOnly) {
                    fun inviteUserToMeeting(it: View) {
                        inviteToTeamsMeeting()
                    }

                    teamsInCall.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(::inviteUserToMeeting)
                    }
                }

                teamsBeginChat.visibility = View.GONE

                // Teams chat uses the same address and Teams test but has no meeting or read-only
                // check.
                if (teamsService.value.canUseTeams() && aadEmail != null && !aadEmail.isBlank()) {
                    fun onClickChat(view: View) {
                        openTeamsChat(contact, aadEmail)
                    }

                    teamsBeginChat.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(::onClickChat)
                    }
                }

                audioCall.visibility = View.GONE

                // Shown when ContactsHelper.hasNoNumbers returns true for the contact.
                if (contactActions.canCall(contact)) {
                    fun onClickCall(view: View) {
                        callContact(contact)
                    }

                    audioCall.apply {
                        setOnClickListener(::onClickCall)
                        visibility = View.VISIBLE
                    }
                }

                // The listener is set on every emission, even when the button ends up hidden.
                startConversation.setOnClickListener { openConversation(contact) }
                startConversation.visibility = if (hasFeature) View.VISIBLE else View.GONE

                val pickListener = { addToExistingContact(contact) }
                val createListener = { createContact(contact) }
                // Launched in lifecycleScope, so it is cancelled with the activity's lifecycle.
                lifecycleScope.launch {
                    bindContactButtons(contact, this@with, createListener, pickListener)
                }
            }
            // Uses isFavourite as set by the first onEach for this emission.
            setFavouriteIcon(isFavourite)
        }
}
