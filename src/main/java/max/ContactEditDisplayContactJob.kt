/*
 * Loads a contact into the edit screen: it fetches the contact by id, records its primary raw
 * contact and builds the detail rows. For CommPortal contacts it sorts those rows into phone,
 * e-mail and name lists and fills the name fields. Rows from the first eligible group row can then
 * lock the name fields and replace phone rows of the same type. Numbers and addresses already on
 * that group row are dropped from the lists. It ends by resetting the form for CommPortal
 * contacts, showing the merged banner for merged contacts and refreshing the actions, so those
 * steps see the final lists.
 */
package max

import android.view.View
import com.cysadex.contacts.frontend.ContactEditActivity
import com.cysadex.cp.DTAC_16383.R

private suspend fun observeDisplayContact(activity: ContactEditActivity) {
    val contactDetailsMapperLazy = activity.contactDetailsMapperLazy
    val contact = activity.contactsRepositoryLazy.value.observeContactById(activity.contactId)
    // A null result means the contact could not be loaded, so the id is logged and the screen
    // closes rather than editing nothing.
    if (contact == null) {
        ContactEditActivity.LOG.error("Failed to load display contact by id: " + activity.contactId)
        activity.finish()
        return
    }
    // Stores the contact and its first pending raw contact on the activity, then picks the raw
    // contact flagged primary; first throws if none is flagged, so a loaded contact must have one.
    val primary = activity.let { activity ->
        activity.displayContact = contact

        // find the first pending id
        activity.primaryRawContact = activity.callRecordLookup.findFirstPendingId(contact)

        // find the primary raw id
        val primary = contact.rawContacts.first { it.isPrimary }
        primary
    }

    // Name rows are matched against this id in the sorting loop below, so it has to be set before
    // that loop runs.
    activity.displayContactId = primary.id
    // Rows are built only when none are held yet, so rows already on the activity from an earlier
    // pass are kept as they are.
    if (activity.contactDetails.isEmpty()) {
        activity.contactDetails = contactDetailsMapperLazy.value.buildRowsForGroup(contact)
    }
    if (activity.isCommPortalContact) {
        if (!activity.isNewEntry && activity.contactId != null) {
            // For an existing CommPortal contact the pending raw contact is looked up again, and
            // rows are built only if the list is still empty and such a raw contact was found.
            activity.primaryRawContact = activity.callRecordLookup.findFirstPendingId(contact)
            if (activity.contactDetails.isEmpty() && activity.primaryRawContact != null) {
                activity.contactDetails = contactDetailsMapperLazy.value.buildRowsForGroup(contact)
            }
        }
        if (activity.primaryRawContact == null) {
            if (activity.contactDetails.isEmpty()) {
                ContactEditActivity.LOG.log(4, "Create a new CommPortal contact")
                activity.contactDetails = ArrayList()
            }
        }
        // Sorting runs while no name row has been taken; the phone and e-mail lists are recreated
        // first, so a rerun does not add the same rows twice.
        if (activity.nameDetails == null) {
            activity.phoneDetails = ArrayList();
            activity.emailDetails = ArrayList();
            for (detail in activity.contactDetails) {
                val fields = detail.data
                when (detail.mimeType) {
                    "vnd.android.cursor.item/phone_v2" -> {
                        // Format the number first.
                        val number = activity.phoneFormatterLazy.value.format(fields[0])
                        // The formatted number is written back into the row itself, so
                        // contactDetails, which holds the same row object, shows the formatted
                        // number too.
                        detail.data[0] = number;
                        activity.phoneDetails.add(detail)
                    }
                    "vnd.android.cursor.item/email_v2" ->
                        activity.emailDetails.add(detail)
                    "vnd.android.cursor.item/name" ->
                        // only the name row of the primary raw contact fills the name fields
                        if (detail.rowId == activity.displayContactId) {
                            activity.nameDetails = detail
                            activity.binding.firstNameField.text =
                                fields[0]?.trim()
                            activity.binding.lastNameField.text =
                                fields[1]?.trim()
                        }
                }
            }
        }
    }
    if (!activity.isNewEntry) {
        activity.displayContact?.let { displayContact ->
            val groupRow = activity.callRecordLookup.findFirstEligible(displayContact)
            if (groupRow != null) {
                // Each row built from the group row is checked against the current lists: a name
                // row can lock the name fields, and a phone row replaces existing phone rows of
                // the same type.
                for (row in contactDetailsMapperLazy.value.buildRows(groupRow)) {
                    val mimeType = row.mimeType
                    if (mimeType == "vnd.android.cursor.item/name") {
                        val firstName = row.data[0] ?: ""
                        // The fields are locked when the group row has a first name or the last
                        // name field already holds text.
                        if (firstName.isNotEmpty() || activity.binding.lastNameField.text.isNotEmpty()
                        ) {
                            activity.binding.firstNameField.isEnabled = false
                            activity.binding.lastNameField.isEnabled = false
                        }
                    } else if (mimeType == "vnd.android.cursor.item/phone_v2") {
                        // Phone rows from the group are merged only when phone rows already exist.
                        if (activity.phoneDetails.isNotEmpty()) {
                            var addGroupRow = false
                            // A copy is iterated because the loop removes from phoneDetails, and
                            // the group row added inside is not visited again. Example: two mobile
                            // rows and a mobile group row leave a single mobile row, the group
                            // row.
                            for (detail in ArrayList(activity.phoneDetails)) {
                                if (detail.type == row.type) {
                                    activity.contactDetails.remove(detail)
                                    activity.phoneDetails.remove(detail)
                                    if (!addGroupRow) {
                                        // only one row is kept per phone type
                                        addGroupRow = true
                                        activity.phoneDetails.add(row)
                                        activity.contactDetails.add(row)
                                    }
                                }
                            }
                            // When no row has the same type, the group row is appended as a new
                            // phone row.
                            if (!addGroupRow) {
                                activity.phoneDetails.add(row)
                                activity.contactDetails.add(row)
                            }
                        }
                    }
                }
            }
        }
    }
    if (activity.shouldRefreshFields) {
        // Runs before the duplicates below are dropped, so the refresh sees the lists as merged
        // above.
        activity.refreshFields()
    }

    // drop the phone numbers and e-mails that the primary raw contact already has
    activity.displayContact?.let { displayContact ->
        val primaryGroupRow = activity.callRecordLookup.findFirstEligible(displayContact)
        // With no group row, orEmpty gives an empty list and nothing is removed; otherwise a row
        // is dropped when its number exactly equals any phone on the group row.
        activity.phoneDetails.removeIf {
            primaryGroupRow?.phones.orEmpty().any { detail ->
                return@any detail.number == it.number
            }
        }
        activity.emailDetails.removeIf {
            primaryGroupRow?.emails.orEmpty().any { detail ->
                return@any detail.address == it.address
            }
        }
    }
    if (activity.isCommPortalContact) {
        activity.resetForm()
    }
    if (contact.displayContact.isMerged) {
        activity.binding.mergedBanner.visibility = View.VISIBLE
        // The banner text puts the brand account label into the merged-contact string.
        activity.binding.mergedText.text = activity.getString(
            R.string.contacts_edit_merged_contact,
            activity.getString(R.string.BRAND_ACCOUNT_TYPE_LABEL)
        )
    }
    // Runs last, so the actions reflect the final lists and fields.
    activity.refreshActions()
}
