package max

import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Collects until the calling coroutine is cancelled, rebuilding the details screen each time the
 * contact changes.
 */
suspend fun ContactDetailsActivity.observeContact(contactId: String) {
    // Used only for the load duration logged on the first emission.
    val contactLoadStartTime = System.currentTimeMillis()
    val contacts = contactService.value
    // Observe the contact id given, is null if no contact has that id.
    contacts.contactStore.getContactByName(contactId)
        .map { contacts.toDisplayableContact(it) }
        .distinctUntilChanged()
        .flowOn(dispatchers.io)
        .onEach {
            // A null means no contact has this id any more; filterNotNull below keeps it from
            // reaching the rest of the chain.
            if (it == null) {
                finish() // Contact has been removed, no longer visible.
            }
        }
        .filterNotNull()
        .onEach { contact ->
            displayableContact = contact
            monitoredTypes = ArrayList(contact.parts.mapNotNull {
                var contactType = it.type
                // Chat cannot be monitored without a remote JID, so IM parts are dropped by
                // mapNotNull.
                if (contactType == ContactMethodType.IM && remoteJid == null) {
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

            // With a remote JID the list holds only the single chat entry. Otherwise it holds the
            // phone data arranged around the first call record.
            remoteJid?.let { jid ->
                val chatId = jid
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
                // These fields are only refreshed when there is no remote JID, so they keep
                // earlier values in the chat case.
                primaryNumberWithoutFormatting = contact.ui.number.validateNumber()
                primaryNumberExtra = contactDataListConverter.value.buildContactData(contact)
                idOfFirstCallRecordWithPbap = callRecordLookup.value.firstCallRecordIdWithPbap(contact)
                idOfFirstCallRecord = callRecordLookup.value.firstCallRecordId(contact)
                primaryContactData = contactDataListConverter.value.filterByDataId(primaryNumberExtra, idOfFirstCallRecord)

                val id = idOfFirstCallRecord
                returnList.addAll(contactDataListConverter.value.arrangeContactData(primaryNumberExtra, id))
            }

            returnList
        }
        .flowOn(dispatchers.default)
        .map {
            // Divide up the list with headers.
            val initialList = it
            // Insertion order is kept, so each divider stays ahead of its group, and equal entries
            // appear only once.
            val dividedList = LinkedHashSet<Any>()
            // Plain string order on mimetype keeps each type together so its divider is added
            // once. Emails sort first, then phones, then chat, since "e" < "p" and "vnd.android" <
            // "vnd.com".
            val dataSorter: Comparator<ContactData> = Comparator { entry1, entry2 ->
                if (entry1 == entry2) return@Comparator 0
                val value1 = entry1.mimetype
                val value2 = entry2.mimetype

                value1.compareTo(value2)
            }
            for (contactData in initialList.sortedWith(dataSorter)) {
                with(contactData) {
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
                // rowsAdapter is set below, so this logs only on the first emission.
                val contactLoadDuration = (System.currentTimeMillis() - contactLoadStartTime)
                ContactDetailsActivity.log.log(Log.INFO, "Contact details load duration = $contactLoadDuration milliseconds")
            }

            // Show the contact's photo if it has one.
            val photoBytes = displayableContact.photoBytes
            // An empty byte array is treated the same as no photo.
            if (photoBytes != null && photoBytes.isNotEmpty()) {
                val photo = viewBinding.contactPhoto
                val displayedContactId = displayContactId

                ImageLoaderUtils.loadCachedBitmap(
                    photo,
                    BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.size),
                    displayedContactId,
                    null,
                ) { showContactPhoto(true) }
            } else {
                showContactPhoto(false)
            }

            // A new adapter is built on every emission, replacing the previous one.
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
                    ensureList()
                    listView.setAdapter(rowsAdapter)
                }
            }

            val contact = displayableContact
            with(viewBinding) {
                // Each button is hidden first so a later emission cannot leave a stale one
                // visible.
                teamsInCall.visibility = View.GONE

                val aadEmail = contact.parts.firstOrNull { it.details.aadEmailAddress != null }?.details?.aadEmailAddress
                val governmentUser = contactPresenter.isGovernmentUser()
                // Meeting invites need a government user and a writable view. Chat below needs
                // only Teams and a non-blank AAD email.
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

                if (contactActions.canCall(contact)) {
                    fun onClickCall(view: View) {
                        callContact(contact)
                    }

                    audioCall.apply {
                        setOnClickListener(::onClickCall)
                        visibility = View.VISIBLE
                    }
                }

                startConversation.setOnClickListener { openConversation(contact) }
                startConversation.visibility = if (hasFeature) View.VISIBLE else View.GONE

                val pickListener = { addToExistingContact(contact) }
                val createListener = { createContact(contact) }
                // A new coroutine is launched on each emission, tied to the activity's lifecycle.
                lifecycleScope.launch {
                    bindContactButtons(contact, this@with, createListener, pickListener)
                }
            }
            setFavouriteIcon(isFavourite)
        }
}
