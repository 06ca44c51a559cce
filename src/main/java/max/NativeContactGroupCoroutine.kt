/*
 * Finds or creates the contact group row in the native contacts provider and returns its id. An
 * existing match is revived if soft-deleted and retitled if its title differs, then its id is
 * returned. Otherwise a new row is inserted for the account and the id is parsed from the returned
 * uri, giving null when the insert yields no uri.
 */
package max

import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.coroutineScope

/**
 * Returns the id of the MaX contact group in the native contacts database, restoring or
 * renaming an existing group as needed, or creating it when none exists.
 */
suspend fun getMaxContactGroupIdFromNativeDb(
    params: ContactGroup, helper: NativeContactsHelper
): Long? {
    val applicationContext = helper.context
    val accountName = params.accountName
    val sourceId = params.sourceId
    val title = params.title
    val isVisible = params.isVisible

    var maxGroupId: Long? = null

    // A non-null match ends the function inside this let, so the insert below runs only when no
    // group was found.
    coroutineScope { findContactGroup(params, helper) }?.let {
        maxGroupId = it.id
        // A soft-deleted row still exists, so clearing DELETED revives the same id instead of
        // inserting a duplicate group.
        if (it.deleted) {
            // Un-delete the existing group
            val groupUri = Uri.withAppendedPath(
                ContactsContract.Groups.CONTENT_URI, maxGroupId.toString()
            )

            val undeleteValues = ContentValues(1)
            undeleteValues.put(ContactsContract.Groups.DELETED, "0")

            val updateCount = applicationContext.contentResolver.update(
                groupUri, undeleteValues, null, null
            )
            // An updateCount of 0 means no row had that id, and then nothing is logged.
            if (updateCount > 0) {
                io.sentry.util.o.j(LogRedactor, accountName, NativeContactsHelper.log)
            }
        }

        // Renaming happens in place, so a group titled "Old" requested as "New" keeps its id.
        if (title != it.title) {
            // Update the title of the existing group
            NativeContactsHelper.log.h(
                4, "Update title from ${it.title}, to ${title}"
            )
            val groupUri = Uri.withAppendedPath(
                ContactsContract.Groups.CONTENT_URI, maxGroupId.toString()
            )

            val groupValues = ContentValues(1)
            groupValues.put(ContactsContract.Groups.TITLE, title)

            val updateCount = applicationContext.contentResolver.update(
                groupUri, groupValues, null, null
            )
            if (updateCount > 0) {
                LogRedactor.redact(accountName)
            }
        }

        // The existing id is returned even when neither update changed a row.
        return maxGroupId
    }


    // Create the group in the native contacts database

    val uri = ContactsContract.Groups.CONTENT_URI.buildUpon()
        .appendQueryParameter(
            ContactsContract.CALLER_IS_SYNCADAPTER, "true"
        ).build()
    // The capacity of 5 matches the five columns put below.
    val values = ContentValues(5)
    values.put(ContactsContract.Groups.ACCOUNT_TYPE, AppPrefs.accountSuffix)
    values.put(ContactsContract.Groups.ACCOUNT_NAME, accountName)
    values.put(ContactsContract.Groups.TITLE, title)
    values.put(ContactsContract.Groups.SOURCE_ID, sourceId)
    values.put(
        ContactsContract.Groups.GROUP_VISIBLE, if (isVisible) 1 else 0
    )

    // The uri carries CALLER_IS_SYNCADAPTER=true, so the provider treats this insert as coming
    // from the account's sync adapter.
    val resultUri = applicationContext.contentResolver.insert(uri, values)
    helper.analytics.track("Event - Create MaX UC contact group in native contacts database")

    // The new row id is the uri's last path segment, so a uri ending in groups/42 gives 42.
    return resultUri?.lastPathSegment?.toLong()
}
