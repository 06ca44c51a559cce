/*
 * Fills in a contact's context menu. It first loads the contact's raw contacts on the repository
 * dispatcher, then builds the data rows and picks one phone number for calling, one for texting
 * and one email address. These choices are written onto the fragment as shared state. The title
 * and visibility of each menu item then come from those values and from the chat, SMS, email-app,
 * permission and meeting checks.
 */
package max

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.ContextMenu
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import max.EmailComposer.EmailAppLookup
import com.cysadex.contacts.frontend.ContactsListFragment
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * Implements a suspend function type over CoroutineScope, so an instance can be passed where such
 * a block is expected; invoke ignores the scope and just runs run().
 */
class ContactsContextMenuSetup(private val fragment: ContactsListFragment, private val batch: DisplayableContact, private val menu: ContextMenu, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val loader = fragment.contactsLoader
        val imHelper = fragment.imHelper

        // The raw contacts are loaded on the fragment's background dispatcher
        batch.rawContacts = withContext(fragment.contactsRepository.dispatcher) {
            fragment.rawContactsRepository.value.contactsDao.fetchContacts(batch.contact.contactId)
        }
        // Reads the rawContacts just stored on batch, so the fetch above must finish before the
        // rows are built.
        val dataItems = fragment.contactDetailsLazy.value.buildRowsForGroup(batch)
        // The same phone rows are searched with different type orders, so a call can prefer a work
        // number while a text prefers a mobile number.
        val callData = loader.findPreferred(dataItems, "vnd.android.cursor.item/phone_v2", CALL, batch)
        val smsData = loader.findPreferred(dataItems, "vnd.android.cursor.item/phone_v2", SMS, batch)
        val emailData = loader.findPreferred(dataItems, "vnd.android.cursor.item/email_v2", EMAIL, batch)
        fragment.callPhoneType = callData.typeLabel
        fragment.phoneNumber = callData.data
        fragment.smsPhoneNumber = smsData.data
        fragment.emailAddress = emailData.data
        // The results are used without null checks, so the inflated menu must contain all seven of
        // these ids.
        val call = (menu).findItem(R.id.contacts_context_menu_call)
        val msg = (menu).findItem(R.id.contacts_context_menu_integrated_chat)
        val sms = (menu).findItem(R.id.contacts_context_menu_sms)
        val email = (menu).findItem(R.id.contacts_context_menu_email)
        val edit = (menu).findItem(R.id.contacts_context_menu_edit_contact)
        val delete = (menu).findItem(R.id.contacts_context_menu_delete_contact)
        val meeting = (menu).findItem(R.id.contacts_context_menu_meeting)

        var allowDirectEdit = false
        var allowDelete = false

        val number = fragment.phoneNumber
        if (number != null) {
            io.sentry.util.o.j(LogRedactor.Companion, number, ContactsListFragment.LOG)
            val phoneType = fragment.callPhoneType
            // A known type label goes into the title; without one, the no-type string is used.
            if (phoneType != null) {
                call.setTitle(fragment.getString(R.string.contacts_call_phone, phoneType))
            } else {
                call.setTitle(fragment.getString(R.string.contacts_call_phone_no_type))
            }
        }
        // The call item appears only when a number exists and CosManager reports disabled; without
        // a number the title is left as inflated.
        call.setVisible((fragment.get<CosManager>().isCosDisabled()) && fragment.phoneNumber != null)

        // SMS is offered only when there is a number and chat is not ready; the item is then shown
        // only when the SMS helper reports availability.
        if (fragment.phoneNumber != null && !imHelper.isImReady()) {
            val smsType = smsData.typeLabel
            if (smsType != null) {
                sms.setTitle(fragment.getString(R.string.contacts_sms_phone, smsType))
            } else {
                sms.setTitle(fragment.getString(R.string.contacts_sms_phone_no_type))
            }
            sms.setVisible(fragment.smsHelper.isSmsAvailable())
        } else {
            sms.setVisible(false)
        }

        val isImContact = batch.contact.hasChatAddress
        // && binds tighter than ||, so chat shows for (chat ready and a number) or (a chat address
        // and chat available).
        msg.setVisible(imHelper.isImReady() && fragment.phoneNumber != null || (isImContact && imHelper.isImAvailable(true)))

        // The email item needs both an address and at least one app returned by queryEmailApps.
        val isEmpty = EmailAppLookup.queryEmailApps(fragment.requireActivity().packageManager).isEmpty()
        val address = fragment.emailAddress
        if (address != null && !isEmpty) {
            io.sentry.util.o.j(LogRedactor.Companion, address, ContactsListFragment.LOG)
            val emailType = emailData.typeLabel
            if (emailType != null) {
                email.setTitle(fragment.getString(R.string.contacts_email, emailType))
            } else {
                email.setTitle(fragment.getString(R.string.contacts_email_no_type))
            }
            email.setVisible(true)
        } else {
            email.setVisible(false)
        }

        // If nothing is enabled, edit is allowed (!false is true) and delete stays false;
        // otherwise both come from the fragment's permission checks.
        val hasAnyEnabled = CallRecordLookup.hasAnyEnabled(batch)
        if (hasAnyEnabled) {
            allowDirectEdit = fragment.contactPermissions().canEdit(batch)
            allowDelete = fragment.contactPermissions().canDelete(batch)
        } else {
            allowDirectEdit = !hasAnyEnabled
        }
        edit.setVisible(allowDirectEdit)
        delete.setVisible(allowDelete)

        // Meeting visibility depends only on the list helper, not on this contact's data.
        meeting.setVisible(fragment.contactsListHelper.isMeetingEnabled())
    }

    companion object {
        /** Number types in the order a call, a text or an email prefers them. */
        private val CALL = intArrayOf(Phone.TYPE_WORK, Phone.TYPE_MOBILE, Phone.TYPE_HOME, Phone.TYPE_OTHER)
        private val SMS = intArrayOf(Phone.TYPE_MOBILE, Phone.TYPE_WORK, Phone.TYPE_HOME, Phone.TYPE_OTHER)
        private val EMAIL = intArrayOf(Email.TYPE_WORK, Email.TYPE_HOME, Email.TYPE_OTHER)
    }
}
