/*
 * Keeps the local contact table in step with server contact data. It removes local rows the server
 * no longer lists or that never got a server id, narrows incoming contacts to those not yet
 * stored, migrates favourites once, and writes fetched avatars. Every read and write goes through
 * contactsDao. Removals of server-missing contacts are timed and reported both to analytics and,
 * per source, to telemetry. An avatar write that changes rows clears the image memory cache and
 * may broadcast the contact for an avatar-only native sync.
 */
package max

import android.content.Context
import coil3.SingletonImageLoader
import android.content.Intent
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class RawContactsRepository(
    val context: Context,
    private val config: CosManager,
    val contactsDao: ContactRepository,
    private val serverContacts: ContactSyncRepository,
    private val featureFlags: PreferenceStore3,
    val analytics: Analytics,
    private val syncCapabilities: ContactSettingsSection,
    private val metrics: AnalyticsTracker2,
) : KoinComponent {
    /**
     * Ids go to the DAO in chunks of at most 999, so 2500 ids become calls for 999, 999 and 502.
     * The result joins each chunk's saveChanges output in order.
     */
    suspend fun deleteContactsByNativeContactId(nativeContactIdsToDelete: List<Long>): List<Long> {
        // Handled in batches of 999 ids
        return nativeContactIdsToDelete.chunked(999).flatMap {
            // saveChanges runs on a chunk before that chunk's rows are deleted, and its result is
            // what gets returned.
            val nativeIds = contactsDao.saveChanges(it)
            contactsDao.deleteByIds(it)
            nativeIds
        }
    }

    /**
     * Only sources that appear among the non-deleted server contacts, or that are forced, are
     * examined. If the server list holds only CP contacts and no force flag is set, BG_ONSWITCH
     * and BG_OFFSWITCH rows are left alone.
     */
    suspend fun deleteContactsNotPresentOnServer(serverContacts: List<RawContact>, forceDeleteOnSwitchContacts: Boolean, forceDeleteCpContacts: Boolean): List<RawContact> {
        val startTime = System.currentTimeMillis()
        val deletedContacts = mutableListOf<RawContact>()
        val filteredServerContacts = serverContacts.filterNot { contact -> contact.isDeleted() }
        val includeOnSwitchContacts = filteredServerContacts.any { contact -> contact.isBgContact() } || forceDeleteOnSwitchContacts
        val includeCpContacts = filteredServerContacts.any { contact -> contact.isCpContact() } || forceDeleteCpContacts
        val typesToRetrieve = listOfNotNull(
            if (includeOnSwitchContacts) listOf(ContactType.BG_ONSWITCH, ContactType.BG_OFFSWITCH) else null,
            if (includeCpContacts) listOf(ContactType.CP) else null
        ).flatten()

        // Returns before any query, so no analytics or telemetry is sent.
        if (typesToRetrieve.isEmpty()) {
            LOG.log(4, "Nothing to delete")
            return emptyList()
        }
        // Rows without a serverUid are never deleted here. A row survives only when some server
        // contact matches both its serverUid and its isAdditionalNumber, so a main-number row and
        // an additional-number row with the same uid are judged apart.
        val localContacts = contactsDao.fetchSources(typesToRetrieve)
            .filter { simplifiedLocalContact -> simplifiedLocalContact.serverUid != null }
            .filterNot { simplifiedLocalContact ->
                filteredServerContacts.any { serverContact ->
                    serverContact.serverUid == simplifiedLocalContact.serverUid &&
                    serverContact.isAdditionalNumber == simplifiedLocalContact.isAdditionalNumber
                }
            }

        val contactsToDelete = localContacts.map {
            simplifiedLocalContact -> simplifiedLocalContact
        }
        deletedContacts.addAll(contactsToDelete)
        contactsDao.deleteContacts(
            contactsToDelete
        )

        val time = System.currentTimeMillis() - startTime

        // Duration is kept in milliseconds and shown in seconds, so 1500 ms logs as 1.5.
        LOG.log(4, "${deletedContacts.size} contacts deleted in ${time/1000f} seconds")

        val params = JsonMap().apply {
            putRounded(deletedContacts.size, "Deleted contact count")
            putRounded(time, "Delete duration ms")
        }
        analytics.logEvent("Event - Delete contacts not present on server", params, null, false)

        // Sends one telemetry report per source, each with the whole run's duration and that
        // source's count.
        deletedContacts.groupBy { it.source }.forEach { (contactType, contacts) ->
            ContactsTelemetry.reportLocalDelete(
                metrics.tracker,
                contactType.toSource2(),
                time,
                contacts.size)
        }

        return deletedContacts
    }

    suspend fun deleteUnsyncedContacts(serverContacts: List<RawContact>): List<RawContact> {
        val minContactsToSync: Int = config.getSettings().contacts.minContactsToSync
        // Guards against a short server list: with a minimum of 10 and only 9 server contacts,
        // nothing is deleted.
        if (serverContacts.size < minContactsToSync) return emptyList()
        val unsyncedContacts = contactsDao.getLocalContacts().filter { contact -> contact.serverUid == null }
        // The preference below is written only when at least one contact was actually deleted.
        if (unsyncedContacts.isEmpty()) return unsyncedContacts

        contactsDao.deleteContacts(unsyncedContacts)

        // Record that contacts have been deleted
        AppPrefs.INSTANCE.putBoolean2("com.cysadex.cp.DTAC_16383.ContactDeleted", true)

        return unsyncedContacts
    }

    /** The contacts not stored yet; ContactsRepository.syncContacts stores them. */
    suspend fun addContacts(contacts: List<RawContact>): List<RawContact> {
        if (contacts.isEmpty()) return contacts
        // Those deleted here and not yet on the server count as stored, so a fetch before that upload doesn't bring them back.
        val stored = contactsDao.fetchSources(ContactType.values().toList()) + contactsDao.getDeletedServerContacts()
        // Keeps input order and drops each contact that isSameContact matches against any stored
        // or pending-delete entry, comparing every pair.
        return contacts.filter { contact -> stored.none { contactsDao.isSameContact(it, contact) } }
    }

    suspend fun getContactNumber(displayName: String): String? {
        // Yields null when no contact has that name or the contact has no avatar.
        return contactsDao.findContactByName(displayName)?.avatar?.photoHash
    }

    /**
     * Migrates contact favourites while the "migrate_contact_favourites" flag is set,
     * then clears the flag.
     */
    suspend fun migrateContactFavourites() {
        val favouritesService: FavouritesDao = get()
        // The DAO is resolved before this check, so it is fetched even when the flag is off.
        if (!featureFlags.getBoolean("migrate_contact_favourites", false)) {
            return
        }
        favouritesService.getAll()
            .forEach { favourite ->
                val contacts = contactsDao.fetchSources(ContactType.values().toList()).filter { it.nativeContactRawId == favourite.contactId }
                    .filterNot { rawContact ->
                        serverContacts.getContactById(rawContact.displayContactId ?: "")?.displayContact?.isFavourite ?: true
                    }

                // Moves on to the next favourite, not out of the method.
                if (contacts.isEmpty()) return@forEach

                contacts.forEach { rawContact ->
                    serverContacts.updateContactName(true, rawContact.displayContactId!!)
                }
            }
        // Cleared only after every favourite is handled, so an exception earlier leaves the flag
        // set and the next call runs again.
        featureFlags.putBoolean("migrate_contact_favourites", false)
    }

    suspend fun refreshContactAvatar(contact: RawContact, photoFetchTime: Date) {
        val rowsUpdated = contactsDao.insertContact(
                uid = contact.uid,
                serverUid = contact.serverUid,
                photo = contact.avatar.photo,
                photoHash = contact.avatar.photoHash,
                isPhotoResolved = contact.avatar.isPhotoResolved,
                updatedFromServer = photoFetchTime,
                lastUpdated = photoFetchTime)
        // Cache clearing and the native sync happen only when the write changed at least one row.
        if (rowsUpdated > 0) {
            val imagePipeline = SingletonImageLoader.get(context)
            LOG.log(4, "Clear image cache")
            imagePipeline.memoryCache?.clear()
            if (syncCapabilities.isShareContactsWithAndroid()) {
                val idsToSyncWithAndroid = arrayOf(contact.displayContactId)
                val intent = Intent("com.cysadex.cp.DTAC_16383.SyncContactsToNativeDb")
                intent.putExtra("DisplayContactIdsToSyncWithNativeDb", idsToSyncWithAndroid)
                intent.putExtra("SyncOnlyAvatars", true)
                get<LocalBroadcastManager>().sendBroadcast(intent)
            }
        }
    }


    companion object {
        val LOG = Logger3(RawContactsRepository::class.java)
    }
}

/** The telemetry name of a raw contact's source (the two enums share their names). */
internal fun ContactSource.toSource2(): ContactSource2 = ContactSource2.valueOf(name)
