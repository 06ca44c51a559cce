/*
 * Collects batches of changed raw contacts and merges them into groups keyed by display name and
 * work phone. A batch is queued first. A flag guarded by a mutex lets only one caller drain the
 * queue while the others return at once. mergeDuplicatePhones keeps one contact per type in each
 * group and hands the remaining contacts to addToGroup. The companion's buildMergeGroups turns
 * keyed groups into DisplayableContact entries and gives each one a shared uuid, and its helpers
 * test whether a display contact overlaps a list of raw contacts.
 */
package max

import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ContactMerger(val accountStore: ContactSyncRepository,
                    val phoneLookup: ContactRepository,
                    val phoneFormatter: PhoneFormatter,
                    val contactSource: RawContactsRepository,
                    val mergeRepository: ContactSettingsSection,
                    val preferences: LocalBroadcastManager) {

    /**
     * Returns two terms: the raw work phone, then its normalized form. A missing work phone, or a
     * normalize result of null, becomes "", so a contact with no work phone yields ["", ""].
     */
    fun getPhoneSearchTerms(contact: RawContact): List<String> {
        val phone = contact.contactData.workPhone ?: ""
        val phoneWithoutAreaCode = contact.contactData.workPhone?.let { phoneFormatter.normalize(it) ?: "" } ?: ""

        return listOf(phone, phoneWithoutAreaCode)
    }

    /**
     * As a data class, two keys are equal only when the name and both search terms match, so
     * contacts fall into one group only on an exact match of all three.
     */
    data class MergeKey(val name: String?, val workPhones: List<String>) {
        /** The name part; the merge pass keys server and native contacts by their account name. */
        val accountName: String? get() = name
        val numbers: List<String> get() = workPhones
    }

    /** Told when a merge pass has finished and released the in-progress flag. */
    fun interface MergeListener {
        fun onMergeCompleted()
    }

    var mergeListener: MergeListener = MergeListener { LOG.log(4, "Merge completed") }

    val contactRepository: ContactSyncRepository get() = accountStore
    val rawContactRepository: ContactRepository get() = phoneLookup

    /** Runs the duplicate-phone pass over groups that native contacts have just joined. */
    @Suppress("UNCHECKED_CAST")
    fun reconcileGroups(groups: MutableMap<MergeKey?, List<RawContact>>) =
        mergeDuplicatePhones(groups as MutableMap<MergeKey, List<RawContact>>)

    /**
     * Guards isMergeInProgress, so that checking the flag and setting it happen as one step for
     * concurrent callers.
     */
    val mergeMutex = Mutex()
    var isMergeInProgress = false

    val mergeQueue = ConcurrentLinkedQueue<Pair<List<RawContact>, List<RawContact>>>()

    /** Queues the changed contacts and runs the insert-and-merge pass that builds the display contacts, unless one is running. (Guess.) */
    suspend fun notifyContactsChanged(added: List<RawContact> = emptyList(), removed: List<RawContact> = emptyList()) {
        mergeQueue.offer(Pair(added, removed))
        // Only the caller that finds the flag false goes on to run the pass; the others return
        // with their batch left in the queue.
        mergeMutex.withLock {
            if (isMergeInProgress) return
            isMergeInProgress = true
        }
        coroutineScope { with(KickAndProcessInsertAndAutoMergeCoroutine(this@ContactMerger)) { invoke() } }
    }

    // Queues the given contacts and runs the merge unless one is already in progress.
    suspend fun processMergeQueue(newContactsParam: List<RawContact> = emptyList(), updatedContactsParam: List<RawContact> = emptyList()) {
        // The batch is offered before the lock is taken. A running drain loop checks the queue and
        // clears the flag under the same lock, so either it sees this batch or this caller finds
        // the flag false and drains the queue itself, and no batch is left waiting.
        mergeQueue.offer(Pair(newContactsParam, updatedContactsParam))

        // Check if a merge is already in progress
        mergeMutex.withLock {
            if (isMergeInProgress) return
            isMergeInProgress = true
        }

        // The queue can be empty here if another runner polled this batch and cleared the flag
        // before this caller took the lock, so the flag is reset and nothing runs.
        if (mergeQueue.peek() == null) {
            LOG.log(4, "No items in merge queue, resetting the isMergeInProgress to false")
            mergeMutex.withLock { isMergeInProgress = false }
            return
        }
        val startTime = System.currentTimeMillis()

        // Run the merge coroutine
        coroutineScope {
            // Merges the queued batches
            do {
                // When poll returns null, continue jumps to the while condition, which checks the
                // queue again under the lock.
                val (newContacts, updatedContacts) = mergeQueue.poll() ?: continue
                // The two lists of a batch are grouped and merged separately, so a contact in the
                // first list is never grouped with one in the second.
                for (contacts in listOf(newContacts, updatedContacts)) {
                    if (contacts.isEmpty()) continue
                    // keyFor gives a null key to contacts without a work phone, and those are
                    // dropped. Two contacts with the same display name and identical search terms
                    // end up in one list under a single key.
                    val contactsMap = contacts.map { keyFor(this@ContactMerger, it) }
                        .filter { it.first != null }
                        .groupBy({ it.first!! }, { it.second })
                        .toMutableMap()
                    mergeDuplicatePhones(contactsMap)
                }
            } while (mergeMutex.withLock { (mergeQueue.peek() != null).also { if (!it) isMergeInProgress = false } })
        }
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTime
        // Converts milliseconds to seconds, so 2500 ms is logged as 2.5.
        val totalTimeInSeconds = totalTime / 1000f
        LOG.log(4, "Total merge duration = $totalTimeInSeconds seconds")
    }

    /**
     * Rewrites the map in place. Each group shrinks to contacts that have no duplicate, a group
     * left empty is removed, and every contact taken out is passed to addToGroup after the loop.
     */
    fun mergeDuplicatePhones(map: MutableMap<MergeKey, List<RawContact>>) {
        val extraContacts = ArrayList<RawContact>()
        val entries = map.entries.iterator()
        while (entries.hasNext()) {
            val entry = entries.next()
            val value = entry.value

            // Groups holding a hidden local contact are left as they are
            if (value.any { it.isLocal() && it.hidden }) continue
            // Keeps the first contact of each type. For [A(type X), B(type Y), C(type X)], kept is
            // [A, B] and C goes to the extras.
            val groupedOrphans = ArrayList(value.distinctBy(RawContact::type))
            // The extras collect across all groups, so a kept contact is also compared with extras
            // from groups handled earlier.
            extraContacts.addAll(value - groupedOrphans)

            val groupedContactsIterator = groupedOrphans.listIterator()
            while (groupedContactsIterator.hasNext()) {
                val current = groupedContactsIterator.next()
                for (extra in extraContacts) {
                    // A kept contact counts as a duplicate when it has the same type and display
                    // name as an extra, and the work phones agree in either E.164 form or
                    // normalized form. Two missing work phones also compare equal here.
                    if (extra.type == current.type && extra.displayName() == current.displayName() && (extra.contactData.workPhone?.run {
                        phoneFormatter.format(this, PhoneFormatter.Format.E164, null)
                    } == current.contactData.workPhone?.run {
                        phoneFormatter.format(this, PhoneFormatter.Format.E164, null)
                    } || extra.contactData.workPhone?.run {
                        phoneFormatter.normalize(this)
                    } == current.contactData.workPhone?.run {
                        phoneFormatter.normalize(this)
                    })) {
                        // The duplicate joins the extras, so it is handed on to addToGroup with
                        // the others.
                        extraContacts += current
                        groupedContactsIterator.remove()
                        break
                    }
                }
            }

            if (groupedOrphans.isEmpty()) {
                entries.remove()
                continue
            }
            map[entry.key] = groupedOrphans
        }

        // The spread passes every collected extra in one call, with null as the second argument.
        if (extraContacts.isNotEmpty()) addToGroup(map, null, *extraContacts.toTypedArray())
    }

    companion object {
        val LOG = Logger2(ContactMerger::class.java)
        val logger: Logger2 get() = LOG

        /** Whether the item holds any of the contacts. */
        @JvmStatic
        fun includesAny(item: DisplayableContact, contacts: List<RawContact>): Boolean = contacts.any { it in item.rawContacts }

        /** Whether the item holds every one of the contacts. */
        @JvmStatic
        fun includesAll(item: DisplayableContact, contacts: List<RawContact>): Boolean = item.rawContacts.containsAll(contacts)

        @JvmStatic
        fun keyFor(merger: ContactMerger, contact: RawContact) = with(contact) { Pair(contactData.workPhone?.run { MergeKey(displayName(), merger.getPhoneSearchTerms(contact)) }, contact) }

        @JvmStatic
        fun buildMergeGroups(
            theNew: Map<MergeKey?, List<RawContact>>,
            orphans: List<RawContact>): ArrayList<DisplayableContact> {
            val groups = ArrayList<DisplayableContact>()

            // A null key with an empty list fails the first test and goes to the else branch,
            // where it becomes a group with no contacts and a fresh random id.
            theNew.forEach { group ->
                if (group.key == null && group.value.isNotEmpty()) {
                    val singles = group.value.map {
                        // Assigns a random uuid to any contact that lacks one. This changes the
                        // RawContact itself, not a copy.
                        it.uuid = it.uuid ?: UUID.randomUUID().toString()
                        val data = it.contactData
                        val hasContactInfo = !data.workPhone.isNullOrBlank() || !data.otherPhone.isNullOrBlank() ||
                            !data.mobilePhone.isNullOrBlank() || !data.homePhone.isNullOrBlank() || !data.companyPhone.isNullOrBlank()
                        val hasSecondaryNameSource = it.type == ContactType.IM && !data.chatAddress.isNullOrBlank()
                        val name = it.displayName() ?: ""
                        val summary = DisplayContact(it.uuid ?: "-1", it.displayName() ?: "", NameNormalizer.normalize(name),
                            hasContactInfo, hasSecondaryNameSource, false, false)
                        DisplayableContact(summary, listOf(it), null)
                    }
                    groups.addAll(singles)
                } else {
                    // distinctBy keeps one contact per uuid, and dropping a null uuid leaves the
                    // distinct real ids. The branch below keys off how many there are.
                    val uuids = group.value.distinctBy(RawContact::uuid)
                    val contactsWithUuids = uuids.filterNot { it.uuid == null }

                    // hasSync is true when a group member's jid matches a non-local orphan's jid;
                    // hasLocal does the same with nativeId and local orphans.
                    val hasSync = group.value.any { it.jid in (orphans.filter { orphan -> !orphan.isLocal() }.map(RawContact::jid)) }
                    val hasLocal = group.value.any { it.nativeId in (orphans.filter { orphan -> orphan.isLocal() }.map(RawContact::nativeId)) }
                    val isSyncedOrLocal = hasSync || hasLocal

                    val groupContactId = when {
                        // With zero ids or more than one, the group uses the uuid of a primary
                        // contact that has one, else the first contact's uuid. If that is null, a
                        // random id is used.
                        contactsWithUuids.size != 1 -> group.value.find { it.primary && it.uuid != null }?.uuid ?: group.value.firstOrNull()?.uuid
                        isSyncedOrLocal -> {
                            // The id is only kept when no other group already uses it
                            val usedElsewhere = theNew.entries.filter { it != group }.any { other ->
                                other.value.any { it.uuid == contactsWithUuids.firstOrNull()?.uuid }
                            }
                            if (usedElsewhere) null else contactsWithUuids.firstOrNull()?.uuid
                        }
                        else -> contactsWithUuids.firstOrNull()?.uuid
                    } ?: UUID.randomUUID().toString()

                    val mainlist = ArrayList(group.value)
                    // The comparator is reversed, so primary contacts sort first. sortWith is
                    // stable, so the others keep their order.
                    if (mainlist.size > 1) mainlist.sortWith(Comparator { l, r -> r.primary.compareTo(l.primary) })
                    val primaryContact = mainlist.firstOrNull { it.primary }?.displayName().orEmpty()
                    val hasContactInfo = mainlist.any {
                        val data = it.contactData
                        !data.workPhone.isNullOrBlank() || !data.otherPhone.isNullOrBlank() ||
                            !data.mobilePhone.isNullOrBlank() || !data.homePhone.isNullOrBlank() || !data.companyPhone.isNullOrBlank()
                    }
                    val hasSecondaryNameSource = mainlist.any { it.type == ContactType.IM && !it.contactData.chatAddress.isNullOrBlank() }

                    // Ensure all elements have a consistent common ID, regardless of altered order
                    mainlist.forEach { it.uuid = groupContactId }

                    // The sixth flag is true only when the group has more than one contact;
                    // singles always pass false.
                    val target = DisplayableContact(DisplayContact(groupContactId,
                        primaryContact, NameNormalizer.normalize(primaryContact),
                        hasContactInfo, hasSecondaryNameSource, mainlist.size > 1, false), mainlist, null)
                    groups += target
                }
            }
            return groups
        }

        /**
         * Checks whether a local contact of the list shares a native id with the batch.
         */
        @JvmStatic
        fun sharesNumber(batch: DisplayableContact, orphans: List<RawContact>):
                Boolean = orphans.asSequence().filter { it.isLocal() }.any { it.nativeId in batch.rawContacts.map { c -> c.nativeId } }

        /**
         * Checks whether a non-local contact of the list shares a JID with the batch.
         */
        @JvmStatic
        fun sharesName(batch: DisplayableContact, orphans: List<RawContact>):
                Boolean = orphans.asSequence().filterNot { it.isLocal() }.any { it.jid in batch.rawContacts.map { c -> c.jid } }
    }
}
