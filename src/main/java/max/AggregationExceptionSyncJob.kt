/*
 * Turns each contact batch's raw contacts and the known contact link pairs into aggregation
 * exception updates for the Android contacts provider. For each batch, the primary raw contacts
 * and whether the displayed contact is merged choose one of three cases. Each case queues
 * keep-together or keep-separate operations on one shared BatchOperationHelper, or runs
 * ContactAggregationJob, or sends a delete action. Whatever is still queued is executed once after
 * the loop.
 */
package max

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import kotlinx.coroutines.coroutineScope

/*
 * Syncs aggregation exceptions with contact batches
 */
class AggregationExceptionSyncJob(
    private val repository: NativeContactsRepository,
    private val batches: List<ContactBatch>,
    private val aggexes: List<ContactLinkKey>
) {
    suspend fun run() {
        val batchOperationHelper = BatchOperationHelper(
            repository.context.contentResolver,
            "sync aggregation exceptions"
        )

        // A fresh update builder is made for each batch and passed to every merge operation of
        // that batch.
        batches.forEach { batch ->
            val builder = ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)

            val native = batch.rawContacts
            val displayRawContact = batch.displayContact

            val primary = native.filter { it.isPrimary }
            val contactId = displayRawContact.androidRawContactId

            // Case order matters: a merged contact with no primaries falls to the next branch, and
            // a batch that is not merged but has some, not all, primary raw contacts queues
            // nothing.
            if (displayRawContact.isMergedContact && primary.isNotEmpty()) {
                // Find the aggregation exceptions that link the displayed
                // contact with each primary raw contact
                val joins = primary.mapNotNull { p ->
                    aggexes.find {
                        // Matches either pair order, so contactId 3 and aggregateId 7 match a link
                        // stored as (7, 3). A null contactId or aggregateId matches nothing, and
                        // only the first matching link for each primary is kept.
                        contactId != null &&
                            p.aggregateId != null &&
                            (
                                (it.id1 == contactId && it.id2 == p.aggregateId) ||
                                (it.id1 == p.aggregateId && it.id2 == contactId)
                            )
                    }
                }
                if (joins.isNotEmpty()) {
                    joins.forEach {
                        repository.nativeContactsDb.addMergeOperation(
                            batchOperationHelper,
                            builder,
                            it.id1,
                            it.id2,
                            ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER
                        )
                        batchOperationHelper.flushIfNeeded()
                    }
                } else {
                    // With no stored link to reuse, aggregation runs over all batches of this job,
                    // not only the current one, once for each such batch.
                    coroutineScope {
                        ContactAggregationJob(
                            repository.nativeContactsDb,
                            batches
                        ).run()
                    }
                }
            } else if (primary.isEmpty()) {
                // No primary raw contacts, so keep the displayed contact
                // separate from every contact it is linked with
                val otherContacts = aggexes.filter {
                    // An empty raw contact list also lands in this branch because primary is then
                    // empty; a null contactId selects no links.
                    contactId != null && (it.id1 == contactId || it.id2 == contactId)
                }
                otherContacts.forEach {
                    repository.nativeContactsDb.addMergeOperation(
                        batchOperationHelper,
                        builder,
                        it.id1,
                        it.id2,
                        ContactsContract.AggregationExceptions.TYPE_KEEP_SEPARATE
                    )
                    batchOperationHelper.flushIfNeeded()
                }
            } else if (primary.size == native.size) {
                // Every raw contact is primary, so split the displayed contact
                // from each of them
                primary.forEach { p ->
                    val splits = aggexes.filter {
                        // Unlike the merged case, every matching link for each primary is split,
                        // not just the first.
                        contactId != null &&
                            p.aggregateId != null &&
                            (
                                (it.id1 == contactId && it.id2 == p.aggregateId) ||
                                (it.id1 == p.aggregateId && it.id2 == contactId)
                            )
                    }

                    splits.forEach {
                        repository.nativeContactsDb.addMergeOperation(
                            batchOperationHelper,
                            builder,
                            it.id1,
                            it.id2,
                            ContactsContract.AggregationExceptions.TYPE_KEEP_SEPARATE
                        )
                        batchOperationHelper.flushIfNeeded()
                    }

                    batchOperationHelper.flushIfNeeded()
                }
                // Delete the displayed raw contact from the native database
                contactId?.let {
                    NativeContactsRepository.logger.log(4, "Queue DELETE_CONTACTS_FROM_NATIVE_DB_BY_ID operation")
                    // The deletion is sent through the action handler as a separate action, not
                    // added to this job's batch.
                    repository.actionHandler.send(NativeContactsOperation.DeleteNativeDbByIds(listOf(it)))
                }
            }
            batchOperationHelper.flushIfNeeded()
        }
        // Apply the operations
        val size = batchOperationHelper.operations.size
        // size is read before execute and counts only the operations still pending in the helper
        // at this point.
        repository.batchLog().log("Executing: $size sync aggregation exception batch operations")
        batchOperationHelper.execute()
        repository.batchLog().log("Executed: $size sync aggregation exception batch operations")
    }
}
