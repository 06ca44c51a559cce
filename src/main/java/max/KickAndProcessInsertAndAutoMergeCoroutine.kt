/*
 * Runs one merge pass over the contact store. It takes at most one queued batch from the merger's
 * queue and loads the stored display and raw contacts concurrently. It then groups raw contacts
 * under merge keys, picks a primary member for each keyed group, and writes inserts, updates and
 * deletions through the repository. Grouping happens in stages that all change one shared groups
 * map: the grouping coroutine's result, then SIP-number matches, then native contacts matched by
 * phone, then the held-back groupable server contacts. When the queue still holds work after a
 * pass, another pass runs before the in-progress flag is released and the listener is notified.
 */
package max

import android.content.Intent
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedQueue

internal class KickAndProcessInsertAndAutoMergeCoroutine(
    private val merger: ContactMerger,
) {
    suspend operator fun CoroutineScope.invoke() {
        val merger: ContactMerger = merger
        val queue: ConcurrentLinkedQueue<Pair<List<RawContact>, List<RawContact>>> = merger.mergeQueue
        val startTime = System.currentTimeMillis()
        ContactMerger.logger.log(4, "Merge started")
        // poll removes one batch. When the queue is empty, both lists are empty and the pass still
        // regroups every stored raw contact.
        val pending = queue.poll()
        val contactsToGroup: List<RawContact> = pending?.first ?: emptyList()
        val deferredFirst: List<RawContact> = pending?.second ?: emptyList()

        // Both loads start before either is awaited, so they run concurrently inside this scope.
        val deferred = async { with(DisplayContactsFetcher(merger)) { invoke() } }
        val deferred2 = async { with(RawContactsLoader(merger)) { invoke() } }

        val displayContacts: List<DisplayContact> = deferred.await()
        val allRawContacts: List<RawContact> = deferred2.await()
        // This builder needs both loaded lists, so it starts after them. It reflects the stored
        // state before this pass changes anything, which makes it the baseline for telling inserts
        // and updates apart from unchanged contacts.
        val deferred3 = async { with(LocalDisplayableContactsLoader(displayContacts, allRawContacts)) { invoke() } }

        val toInsert = ArrayList<RawContact>()
        for (raw in contactsToGroup) {
            // contains compares by equality, so a queued contact already present in the loaded
            // list is not added a second time to combined.
            if (!allRawContacts.contains(raw)) {
                toInsert.add(raw)
            }
        }
        val combined: List<RawContact> = toInsert + allRawContacts

        val grouped = ArrayList<RawContact>()
        for (raw in combined) {
            // Groupable server contacts are held out of grouping and attached afterwards to groups
            // whose members share their id.
            if (raw.isGroupable && raw.isServerContact()) {
                grouped.add(raw)
            }
        }

        // The candidates collected above are left out here and attached to the resulting groups afterwards
        val notYetStored: Collection<RawContact> = contactsToGroup.toMutableSet().apply { removeAll(allRawContacts) }
        // List minus drops every element equal to one in grouped, so no held-back contact enters
        // grouping through either the queued part or the stored part.
        val rawContacts: List<RawContact> = notYetStored + allRawContacts - grouped
        val groups: MutableMap<ContactMerger.MergeKey?, List<RawContact>> =
            coroutineScope { with(RawContactGroupingCoroutine(rawContacts, merger)) { invoke() } }

        // Contacts whose address carries a numeric user part join the group sharing that number
        val serverContacts = rawContacts.asSequence().filter { it.isServerContact() }
        if (serverContacts.any()) {
            val keyed = LinkedHashMap<ContactMerger.MergeKey, RawContact>()
            val unkeyed = LinkedHashSet<RawContact>()
            for (contact in serverContacts) {
                val address = contact.details.sipUri
                // Example: the SIP address 1234@host gives the user part 1234, which is all
                // digits, so the key is the account name with numbers [1234]. A user part
                // containing letters gives no key, and an address without @ is taken whole.
                val user = if (address != null) address.substringBefore("@") else null
                val key = if (user != null && TextUtils.isDigitsOnly(user)) {
                    ContactMerger.MergeKey(contact.accountName(), listOf(user))
                } else {
                    null
                }
                if (key == null) {
                    unkeyed.add(contact)
                } else {
                    keyed[key] = contact
                }
            }
            if (!unkeyed.isEmpty()) {
                // Contacts without a numeric user part are added to the null-key group.
                addToGroup(groups, null, *unkeyed.toTypedArray())
            }
            if (!keyed.isEmpty()) {
                for ((key, contact) in keyed) {
                    val numbers = key.numbers
                    // The first existing key that shares at least one number wins. For example,
                    // [1234] against a key holding [1234, 5678] matches. The null key has no
                    // numbers and never matches. With no match, firstOrNull yields null, so the
                    // contact joins the null-key group instead of starting a new keyed group.
                    val match = groups.keys.firstOrNull { other ->
                        val otherNumbers = other?.numbers
                        (if (otherNumbers != null) numbers.intersect(otherNumbers).size else 0) > 0
                    }
                    val existing = groups[match]
                    // A fresh list is built, so the list stored under the key is replaced rather
                    // than changed in place.
                    groups[match] = if (existing != null) {
                        ArrayList(existing).apply { add(contact) }
                    } else {
                        listOf(contact)
                    }
                }
            }
        }

        // Native contacts are bundled by native id and matched to existing groups by phone number
        val nativeContacts = rawContacts.asSequence().filter { it.isNativeContact() }
        if (nativeContacts.any()) {
            // Raw contacts that share a native id, a null id included, form one bundle and are
            // placed together.
            val byNativeId = LinkedHashMap<Long?, MutableList<RawContact>>()
            for (contact in nativeContacts) {
                byNativeId.getOrPut(contact.nativeId) { ArrayList() }.add(contact)
            }
            val newGroups = LinkedHashMap<ContactMerger.MergeKey?, List<RawContact>>()
            val ungrouped = LinkedHashSet<RawContact>()
            val phoneNumbers = merger.phoneFormatter
            for ((_, members) in byNativeId) {
                val matching = LinkedHashMap<ContactMerger.MergeKey?, List<RawContact>>()
                for ((key, value) in groups) {
                    val matches = members.any { contact ->
                        val details = contact.details
                        // A bundle matches a keyed group when some member has a phone number and
                        // the key's account name. That number, in E.164 form or in normalized
                        // form, must also equal one of the key's numbers.
                        if (details.phoneNumber != null && key?.accountName == contact.accountName() && key != null) {
                            key.numbers.any { number ->
                                number == details.phoneNumber?.let {
                                    phoneNumbers.format(it, PhoneFormatter.Format.E164, null)
                                } || number == details.phoneNumber?.let { phoneNumbers.normalize(it) }
                            }
                        } else {
                            false
                        }
                    }
                    if (matches) {
                        matching[key] = value
                    }
                }
                // A bundle that matches no group starts a new group, keyed by the search terms of
                // its first member that has a phone number. A bundle with no phone number at all
                // goes to the null-key group.
                if (matching.isEmpty()) {
                    val withNumber = members.firstOrNull { it.details.phoneNumber != null }
                    if (withNumber != null) {
                        val numbers = merger.getPhoneSearchTerms(withNumber)
                        val key = ContactMerger.MergeKey(withNumber.accountName(), numbers)
                        addToGroup(newGroups, key, *members.toTypedArray())
                    } else {
                        ungrouped.addAll(members)
                    }
                } else {
                    // A bundle that matches several groups is added to every one of them.
                    for (key in matching.keys) {
                        addToGroup(groups, key, *members.toTypedArray())
                    }
                }
            }
            if (!ungrouped.isEmpty()) {
                addToGroup(newGroups, null, *ungrouped.toTypedArray())
            }
            // New groups are staged in newGroups so the matching loop above never sees them. Their
            // null-key members join the existing null-key group, and the keyed ones are put into
            // groups, replacing any entry with an equal key.
            val unkeyedContacts = newGroups.filter { it.key == null }.values.flatten()
            if (!unkeyedContacts.isEmpty()) {
                addToGroup(groups, null, *unkeyedContacts.toTypedArray())
            }
            groups.putAll(newGroups.filter { it.key != null })
            merger.reconcileGroups(groups)
        }

        for ((key, members) in groups) {
            // A held-back contact relates to a group when it is a server contact sharing a server
            // id with a member, or a native contact sharing a native id. One contact can be
            // attached to several groups.
            val related = grouped.filter { candidate ->
                members.any { other ->
                    (candidate.serverId == other.serverId && candidate.isServerContact()) ||
                        (candidate.nativeId == other.nativeId && candidate.isNativeContact())
                }
            }
            if (!related.isEmpty()) {
                addToGroup(groups, key, *related.toTypedArray())
            }
        }

        // Awaited only here, so loading the displayables overlaps the grouping work.
        val displayables: List<DisplayableContact> = deferred3.await()

        // Pick the primary contact of every group and flag groups whose primary changed
        for ((key, members) in groups) {
            if (key != null) {
                // Recorded before the flags are cleared, for the change check below.
                val previousPrimary = members.firstOrNull { it.isPrimary }
                if (members.size > 1) {
                    for (member in members) {
                        member.isPrimary = false
                    }
                    // Priority runs server, then native, then SIM, then local, taking the first
                    // match in member order at each level.
                    val primary = members.firstOrNull { it.isServerContact() }
                        ?: members.firstOrNull { it.isNativeContact() }
                        ?: members.firstOrNull { it.isSimContact() }
                        ?: members.firstOrNull { it.isLocalContact() }
                    if (primary != null) {
                        primary.isPrimary = true
                    }
                    // The check compares server ids. Example: if the old primary was a native
                    // contact and the new one is a server contact with a different server id, the
                    // new primary is flagged as changed.
                    if (previousPrimary?.serverId != primary?.serverId) {
                        if (primary != null) {
                            primary.isPrimaryChanged = true
                        }
                    }
                } else {
                    // A lone member of a keyed group counts as changed only when no member was
                    // primary before and it already appears in a stored displayable.
                    val shown = displayables.map { it.rawContacts }.flatten()
                    val alreadyShown = shown.contains(members.first())
                    val changed = previousPrimary == null && alreadyShown
                    for (member in members) {
                        member.isPrimary = true
                        member.isPrimaryChanged = changed
                    }
                }
            } else {
                // Members of the null-key group are not merged with each other, so every one of
                // them is marked primary.
                for (member in members) {
                    member.isPrimary = true
                }
            }
            for (member in members) {
                val wasMerged = member.isMerged
                // Merged means a keyed group with two or more members. A null-key member that was
                // merged before loses its display contact id.
                val merged = !(key == null || members.size <= 1)
                if (key == null && wasMerged && !merged) {
                    member.displayContactId = null
                }
                member.isMerged = merged
            }
        }

        val candidates: List<DisplayableContact> = ContactMerger.buildMergeGroups(groups, deferredFirst)
        // buildMergeGroups makes each display contact anew (not a favourite): a stored one keeps its favourite flag through an update.
        candidates.forEach { c -> c.displayContact.isFavourite = displayables.firstOrNull { it.contact.id == c.contact.id }?.displayContact?.isFavourite ?: false }
        // A candidate is an insert when no stored displayable has its contact id. It is an update
        // when it equals no stored displayable and is not an insert, so unchanged candidates fall
        // in neither list. Example: a candidate whose id is stored but whose raw contacts differ
        // becomes an update.
        val insertList = candidates.filter { candidate ->
            displayables.none { it.contact.id == candidate.contact.id }
        }
        val updateList = candidates.asSequence().filter { candidate -> candidate !in displayables }.toList() - insertList
        val insertCount = insertList.size
        val updateCount = updateList.size
        ContactMerger.logger.log(4, "InsertList size = $insertCount ; updateList size = $updateCount")

        val deleteList: List<DisplayContact> =
            merger.contactRepository.syncContactsInTransaction(ArrayList(insertList), updateList).contactsForDeletion.map { it.displayContact }
        io.sentry.android.core.s0.f("InsertOrUpdateResult size = ", deleteList.size, ContactMerger.logger, 4)
        merger.contactRepository.deleteByIds(deleteList.map { it.contactId })

        // Two kinds of contact are left out of the native sync: unexported contacts made only of
        // native raw contacts, and exported contacts that hold some, but not all, of the batch's
        // second list.
        val toSync = (updateList + insertList).filterNot { item ->
            (!item.contact.isExported && item.rawContacts.all { it.isNativeContact() }) ||
                (item.contact.isExported &&
                    ContactMerger.includesAny(item, deferredFirst) &&
                    !ContactMerger.includesAll(item, deferredFirst))
        }
        val syncIds: List<String> = toSync.map { it.contact.id }.distinct()
        val deletionIds = ArrayList<Long>()
        // Only deleted contacts that have a native contact id are sent for native deletion.
        for (item in deleteList) {
            item.nativeContactId?.let { deletionIds.add(it) }
        }
        ContactMerger.logger.log(4, "CombinedList size = " + syncIds.size)
        io.sentry.android.core.s0.f("DeletionArray size = ", deletionIds.size, ContactMerger.logger, 4)

        // The broadcast goes out only when sharing with the platform contacts is enabled and there
        // is something to sync or delete.
        if (merger.mergeRepository.isShareContactsWithAndroid && (!syncIds.isEmpty() || !deletionIds.isEmpty())) {
            val intent = Intent("com.cysadex.cp.DTAC_16383.SyncContactsToNativeDb")
            intent.putExtra(
                "DisplayContactIdsToSyncWithNativeDb",
                syncIds.toTypedArray(),
            )
            intent.putExtra("ContactIdsToDeleteFromNativeDb", deletionIds.toLongArray())
            merger.preferences.sendBroadcast(intent)
        }

        val deleteCount = deleteList.size
        // The merged count is the stored displayables plus inserts minus deletions. For example,
        // 10 stored, 2 inserted and 3 deleted logs 9.
        val touchedCount = displayables.size + insertCount
        ContactMerger.logger.log(4, "DeleteList size = $deleteCount")
        ContactMerger.logger.log(4, "Merged contacts count = " + (touchedCount - deleteCount))
        ContactMerger.logger.log(4, "Raw contacts count = " + rawContacts.size)
        val mergeDuration = (System.currentTimeMillis() - startTime) / 1000.0f
        ContactMerger.logger.log(4, "Merge duration = $mergeDuration seconds")

        val mutex = merger.mergeMutex
        // More work was queued meanwhile: run another pass before releasing the merge flag. The
        // queue is checked and the flag written while holding mergeMutex.
        if (mutex.withLock { queue.iterator().hasNext().also { if (!it) merger.isMergeInProgress = false } }) {
            // The follow-up pass runs nested inside this one and returns before the listener call.
            // The flag therefore stays set throughout, and onMergeCompleted fires after the last
            // pass.
            coroutineScope { with(KickAndProcessInsertAndAutoMergeCoroutine(merger)) { invoke() } }
            return
        }
        merger.mergeListener.onMergeCompleted()
    }
}
