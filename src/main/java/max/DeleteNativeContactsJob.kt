/*
 * Deletes the given raw contacts from the native contacts provider, limited to the account of the
 * data source's all-contacts group. It then clears the stored raw contact ids of the matching
 * display contacts and reports analytics and telemetry. Deletes are queued in a
 * BatchOperationHelper, and the reset runs only after the final flush.
 */
package max

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.provider.ContactsContract

/**
 * This job deletes contacts in the native contacts database and, once they are deleted, resets
 * the raw contact IDs for their display IDs.
 */
class DeleteNativeContactsJob(
    private val ids: List<Long>,
    private val contactsRepo: NativeContactsRepository
) {
    suspend fun run() {
        if (ids.isEmpty()) {
            return
        }
        val ctx = contactsRepo.context
        val dataSource = contactsRepo.dataSource
        val startTimeMillis = System.currentTimeMillis()
        // Without an all-contacts group there is no account to scope the query to, so the job ends
        // silently.
        val allContactsAccountGroup = dataSource.getAllContactsGroup() ?: return
        val helper = BatchOperationHelper(ctx.contentResolver, "sync delete contacts")
        val filteredContactMediator =
            ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(
                "account_name", allContactsAccountGroup.accountName
            ).appendQueryParameter("account_type", allContactsAccountGroup.accountType).build()
        // Reads the id and sourceid columns for the requested ids within that account. The ids are
        // joined with ", ", so [3, 7] gives "3, 7".
        val cursor = ctx.contentResolver.query(
            filteredContactMediator,
            arrayOf("_id", "sourceid"),
            io.sentry.android.core.t0.f(
                "_id IN (", ids.joinToString(", "), ")"
            ),
            null,
            null
        )
        // A null cursor skips the deletes, the reset and all reporting.
        if (cursor != null) {
            cursor.use {
                val displayIds = ArrayList<String>()
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val displayId = cursor.getString(1)
                    // Because the caller is marked as a sync adapter, the provider removes the row
                    // outright instead of flagging it as deleted.
                    val del = ContentProviderOperation.newDelete(
                        ContentUris.withAppendedId(
                            ContactsContract.RawContacts.CONTENT_URI, id
                        ).buildUpon().appendQueryParameter(
                            ContactsContract.CALLER_IS_SYNCADAPTER, "true"
                        ).build()
                    ).withYieldAllowed(true).build()
                    helper.add(del)
                    helper.flushIfFull()
                    displayIds.add(displayId) // pass in this list after flush them all
                }
                // Sends what is still queued after the loop, so the reset below comes after every
                // delete has been submitted.
                helper.flush()
                if (displayIds.isNotEmpty()) {
                    dataSource.resetAndroidRawContactIdByDisplayContactId(displayIds)
                }

                // Emit analytics
                val duration = System.currentTimeMillis() - startTimeMillis
                val params = JsonMap()
                // This count is the number of rows the query returned, not a confirmed number of
                // deletions.
                params.putRounded(cursor.getCount(), "Deleted contact count")
                params.putRounded(false, "Delete all contacts in MaX UC contact group")
                params.putRounded(duration, "Delete duration ms")
                contactsRepo.analytics.reportEvent(
                    "Event - Delete MaX UC contacts from native contacts database",
                    params,
                    null,
                    false
                )

                // Send telemetry
                ContactsTelemetry.reportRemoteDelete(
                    contactsRepo.appConfig.telemetry, duration, cursor.count
                )
            }
        }
    }
}
