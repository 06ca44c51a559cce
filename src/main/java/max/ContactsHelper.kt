package max

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.contacts.frontend.ContactEditActivity
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.CallRecordLookup as ContactUtils

/**
 * Handles creating, viewing and editing contacts.
 */
class ContactsHelper(
    private val context: Context,
    private val settingsSection: ContactSettingsSection,
    internal val contactsRepository: ContactsRepository,
    cpContactSyncer: CpContactSyncer,
    internal val contactLookup: ContactMatcher2,
    contactUtils: ContactUtils,
    private val cosManager: CosManager,
    private val appScope: AppScope,
    private val analytics: Analytics,
    private val analyticsTracker: AnalyticsTracker2,
    private val toastDisplay: ToastDisplay,
) {

    companion object {
        /** The Logger for this class */
        private val LOG = Logger3(ContactsHelper::class.java)

        /**
         * Starts the given intent from the activity, or logs an error if there is no activity.
         */
        @JvmStatic
        fun startActivitySafely(activity: Activity?, intent: Intent) {
            // With a null activity nothing is started; the request is only logged as an error.
            if (activity != null) {
                activity.startActivity(intent)
                return
            }
            LOG.error("Unable to start activity because of null activity context")
        }
    }

    // ---------------------------------------------------------------------
    // CONTACT CREATION
    // ---------------------------------------------------------------------

    fun isUnderContactLimit(): Boolean {
        val maxContacts = cosManager.loader.currentSettings.maxNumContacts
        // A missing count reads as 0. The check is strict: with maxContacts 100 and 100 stored,
        // the contact is not under the limit.
        val numberCpContacts = AppPrefs.prefs.getInt("com.cysadex.cp.DTAC_16383.NumberCpContacts", 0)
        return numberCpContacts < maxContacts
    }

    /**
     * Load contact edit page from clicking 'Add Contact' menu item.
     *
     * @param activity The Activity that will initiate the next view
     * @param phoneNumber An optional phone number to pre-populate in the contact
     * @param contactNumberType The type to assign to the entered number
     * @param givenName An optional name to pre-populate in the contact
     * @param pageName The page the request came from
     */
    fun createContact(
        activity: Activity?,
        phoneNumber: String?,
        contactNumberType: Int,
        givenName: String?,
        pageName: ScreenName?,
    ) {
        // The in-app editor is used only when call forwarding is allowed; otherwise the native
        // contacts app handles creation and the limit is not checked.
        if (cosManager.isCallForwardingAllowed) {
            // Launch the CommPortal contact edit view if the maximum number of contacts hasn't been reached
            val isUnderContactLimit = isUnderContactLimit()

            if (!isUnderContactLimit) {
                val errorString = context.getString(
                    R.string.contacts_already_at_maximum,
                    context.getString(R.string.BRAND_NAME),
                    cosManager.loader.currentSettings.maxNumContacts,
                )
                toastDisplay.showToastText(errorString)
                // At the limit, only a toast and an analytics event result, and no editor opens.
                analytics.trackEventWithProperty("Contact creating", "Max exceeded", true)
                return
            }

            val intent = Intent(context, ContactEditActivity::class.java)
            intent.putExtra("fromPageName", pageName)
            if (phoneNumber != null) {
                intent.putExtra("ContactNumber", phoneNumber)
            }

            // Only a number type of 2 adds a ContactNumberType extra, with value 4; any other type
            // adds none.
            if (contactNumberType == 2) {
                intent.putExtra("ContactNumberType", 4)
            }
            // Split the name into given and family name at the first space
            if (givenName != null) {
                if (givenName.contains(" ")) {
                    // The limit of 2 keeps later spaces in the family name, so "Ann Marie Lee"
                    // gives "Ann" and "Marie Lee". A leading space gives an empty given name.
                    val strings = Regex(" ").split(givenName, 2).toTypedArray()
                    val firstName = strings[0]
                    val lastName = strings[1]
                    intent.putExtra("ContactGivenName", firstName)
                    intent.putExtra("ContactFamilyName", lastName)
                } else {
                    intent.putExtra("ContactGivenName", givenName)
                }
            }

            analytics.trackEventWithProperties("Contact creating", "Max exceeded", false, "Native", false)
            startActivitySafely(activity, intent)
        } else {
            // Launch the native contact edit page
            val intent = Intent()
            val type: String?
            if (phoneNumber != null) {
                intent.putExtra("phone", phoneNumber)
                intent.action = Intent.ACTION_INSERT_OR_EDIT
                type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                intent.type = type
            } else {
                intent.action = Intent.ACTION_INSERT
                type = ContactsContract.Contacts.CONTENT_TYPE
                intent.type = type
            }
            analytics.trackEventWithProperties("Contact creating", "Max exceeded", false, "Native", true)
            startActivitySafely(activity, intent)
        }
    }

    // ---------------------------------------------------------------------
    // VIEW CONTACT
    // ---------------------------------------------------------------------

    suspend fun resolveAndViewContact(
        contactId: String,
        activity: FragmentActivity,
        fromPageName: ScreenName,
    ) {
        // The lookup runs on the IO dispatcher; the result is handled back on the caller's
        // context.
        val displayContactId = withContext(context = appScope.ioDispatcher) {
            contactsRepository.getDisplayContactId(contactId)
        }

        // A null ID means the contact no longer exists, so the user sees a toast instead.
        if (displayContactId != null) {
            startContactDetailsActivity(activity, displayContactId, fromPageName)
        } else {
            toastDisplay.showToast(R.string.contact_cannot_view_deleted)
        }
    }

    fun handleViewContactPressed(
        activity: FragmentActivity,
        contactId: String,
        fromPageName: ScreenName,
    ) {
        // Tied to the activity's lifecycle, so the lookup is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            resolveAndViewContact(contactId, activity, fromPageName)
        }
    }

    // ---------------------------------------------------------------------
    // EDIT CONTACT
    // ---------------------------------------------------------------------

    /**
     * Edit a contact.
     *
     * @param activity The Activity that will initiate the next view
     * @param vu The contact being edited
     * @param pageName The page the request came from
     */
    fun editContact(
        activity: Activity,
        vu: DisplayableContact,
        pageName: ScreenName,
    ) {
        val contactId = vu.displayContact.contactId

        if (ContactUtils.isCommPortalContact(vu)) {
            // Handle CommPortal contacts
            LOG.log(Log.INFO, "Edit CommPortal contact")
            val intent = Intent(context, ContactEditActivity::class.java)
            intent.putExtra("DisplayContactId", contactId)
            intent.putExtra("fromPageName", pageName)
            analytics.trackEvent("Contact edit")
            startActivitySafely(activity, intent)
        } else {
            // Handle native contacts
            LOG.log(Log.INFO, "Edit native contact")
            analyticsTracker.trackScreen(ScreenName.CONTACT_EDIT_NATIVE)

            // On null, getNativeContactId has already shown a toast, so nothing else happens.
            getNativeContactId(vu)?.let {
                val intent = Intent(Intent.ACTION_EDIT)
                intent.data = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, it)
                startActivitySafely(activity, intent)
            }
        }
    }

    /**
     * Returns the Android raw contact ID to edit or view for the given contact. If there is none,
     * the contact is treated as deleted: a toast informs the user and null is returned.
     *
     * @param vu The display contact currently being actioned on
     */
    fun getNativeContactId(
        vu: DisplayableContact,
    ): Long? {
        val shareContactsWithAndroid = settingsSection.isShareContactsWithAndroid()
        val displayContact = vu.displayContact
        val isMergedContact = displayContact.isMergedContact

        val nativeRawContacts = vu.rawContacts
            .filter { it.isNativeContact() }

        // Also true when there are no raw contacts at all (0 == 0); the branches below guard on a
        // non-empty native list before using it.
        val onlyNativeContactsExist = vu.rawContacts.size == nativeRawContacts.size

        // Merged contacts try, in order: the first native raw contact when all are native, the
        // display contact's own ID when sharing with Android, any native raw contact, then null.
        val contactIdToEdit = if (isMergedContact) {
            if (nativeRawContacts.isNotEmpty() && onlyNativeContactsExist) {
                // Only native raw contacts: use the first one
                nativeRawContacts.first().androidRawContactId
            } else if (shareContactsWithAndroid) {
                LOG.log(Log.INFO, "Get native contact ID for MaX UC contact shared with Android")
                displayContact.androidRawContactId
            } else if (nativeRawContacts.isNotEmpty()) {
                nativeRawContacts.first().androidRawContactId
            } else {
                null
            }
        } else {
            // A non-merged contact that mixes native and non-native raw contacts matches neither
            // check below and ends as null.
            var contactId: Long? = null

            if (nativeRawContacts.isNotEmpty() && onlyNativeContactsExist) {
                // Only native raw contacts: use the first one
                contactId = nativeRawContacts.first().androidRawContactId
            }

            if (nativeRawContacts.isEmpty()) {
                // No native raw contacts: use the display contact's own ID
                contactId = displayContact.androidRawContactId
            }
            contactId
        }

        // Null from any branch is treated as a contact removed elsewhere.
        if (contactIdToEdit == null) {
            LOG.log(Log.WARN, "Contact was deleted elsewhere")
            toastDisplay.showToast(R.string.contact_not_found)
            return null
        }
        return contactIdToEdit
    }

    /** Whether the contact can be edited here, as the contacts list's menu asks. */
    fun canEdit(vu: DisplayableContact): Boolean = canEditContact(vu)

    /** Whether the contact has a CommPortal or device entry that can be deleted. */
    fun canDelete(vu: DisplayableContact): Boolean = isContactAvailable(vu, false)

    fun canEditContact(vu: DisplayableContact): Boolean {
        val canEditContact = isContactAvailable(
            displayContact = vu,
            hasSearchResult = false,
        )

        val hasUneditableSourceInCollection =
            if (vu.rawContacts.size == 1) {
                // If contact only has one raw contact, can check whether the raw
                // contact is uneditable.
                vu.rawContacts.first().isReadOnly()
            } else {
                // With two or more raw contacts, a read-only source never blocks editing.
                false
            }

        return canEditContact && !hasUneditableSourceInCollection
    }

    // ---------------------------------------------------------------------
    // CONTACT DETAILS VIEW
    // ---------------------------------------------------------------------

    /**
     * Fetch the latest information of the display contact, and if it's still available open the
     * native contact viewer.
     */
    suspend fun resolveContactForDetails(
        contactId: String,
        activity: FragmentActivity,
        fromPageName: ScreenName,
    ) {
        val displayableContact =
            withContext(context = appScope.ioDispatcher) {
                contactsRepository.getContactById(contactId)
            } ?: return

        openNativeContactViewer(activity, displayableContact, fromPageName)
    }

    fun openNativeContactViewer(
        activity: FragmentActivity,
        vu: DisplayableContact,
        fromPageName: ScreenName,
    ) {
        val contactId = getNativeContactId(vu)
        if (contactId != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            val contactUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, contactId)
            intent.data = contactUri
            LOG.log(Log.INFO, "Open native contact viewer: " + vu.displayContact.contactId)
            startActivitySafely(activity, intent)

            // Telemetry is recorded only when a native ID was found.
            ContactsTelemetry.reportContactView(analyticsTracker.tracker, ContactSource2.NATIVE, fromPageName)
            analytics.trackEvent("Contact more details")
        }
    }

    fun startContactDetailsActivity(
        activity: FragmentActivity?,
        contactId: String,
        fromPageName: ScreenName,
    ) {
        val isContactsVFinalXEnabled = cosManager.settings.contactSettings.isContactDetailsV2Enabled
        // When enabled, the in-app details screen opens with the unresolved ID. Otherwise the
        // contact is first looked up and shown in the native viewer, which needs a non-null
        // activity.
        if (isContactsVFinalXEnabled) {
            ContactsTelemetry.reportContactView(analyticsTracker.tracker, ContactSource2.MAX, fromPageName)

            val intent = Intent(context, ContactDetailsActivity::class.java)
            intent.putExtra("DisplayContactId", contactId)
            intent.putExtra("ActivityCallMode", ActivityCallMode.fromActivity(activity))
            startActivitySafely(activity, intent)
        } else {
            if (activity != null) {
                activity.lifecycleScope.launch {
                    resolveContactForDetails(
                        contactId,
                        activity,
                        fromPageName,
                    )
                }
            }
        }
    }

    // ---------------------------------------------------------------------
    // SUPPORT
    // ---------------------------------------------------------------------

    /**
     * @param displayContact The Contact whose display parameters should be checked
     * @param hasSearchResult Whether a new contact may still be created while under the contact limit
     * @return Whether the contact can be created, viewed or edited.
     */
    fun isContactAvailable(displayContact: DisplayableContact, hasSearchResult: Boolean): Boolean {
        val isCallForwardingAllowed = cosManager.isCallForwardingAllowed
        var contactRev2WithEmail: Long? = null
        var legacyContactRev2WithPhoneNumber: Long? = null

        // Both IDs stay null unless call forwarding is allowed, so the result is then always
        // false.
        if (isCallForwardingAllowed) {
            contactRev2WithEmail = ContactUtils.getCommPortalContactId(displayContact)
            legacyContactRev2WithPhoneNumber = ContactUtils.getAndroidContactId(displayContact)
        }

        // Available when call forwarding is allowed and either a CommPortal ID exists or a search
        // result is under the limit, or whenever an Android ID exists.
        @Suppress("ComplexCondition")
        return (
            (isCallForwardingAllowed &&
                ((contactRev2WithEmail != null) || (hasSearchResult && isUnderContactLimit()))) ||
                (legacyContactRev2WithPhoneNumber != null)
            )
    }

    /**
     * Checks whether the contact is available (allowing for a search result) and every raw
     * contact has a phone number set.
     *
     * @param displayContact The Contact whose display parameters should be checked
     */
    fun hasNoNumbers(displayContact: DisplayableContact): Boolean {
        val isAvailable = isContactAvailable(displayContact, true)
        val nativePhoneNumbers = displayContact.rawContacts
        // all() on an empty list is true, so a contact with no raw contacts passes this part.
        val allHavePhoneNumbers = nativePhoneNumbers.all { it.phoneNumber != null }
        return isAvailable && allHavePhoneNumbers
    }
}
