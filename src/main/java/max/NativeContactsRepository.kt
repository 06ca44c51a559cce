package max

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The native contacts repository: queues the operations on the Android contacts database
 * (ContactSyncAction) and runs them one at a time on the app's default dispatcher; an operation
 * already waiting in the queue is not queued twice.
 */
class NativeContactsRepository(
    val context: Context,
    val dataSource: ContactsRepository,
    val analytics: Analytics,
    private val stats: AnalyticsTracker2
) : KoinComponent {

    private val appScope: AppScope = get()
    private val nativeContactsDb: NativeContactsSync by inject()
    val syncSettings: ContactSettingsSection by inject()
    val preferences: PreferenceStore3 by inject()

    /** Active while contacts are written to, or read from, the native database. */
    val syncStatus = SyncStatus()

    val actionHandler = SyncActionHandler()

    /** When the native database was last looked at for changed and deleted contacts. */
    private var lastModificationCheck = System.currentTimeMillis()

    init {
        actionHandler.scope.launch { actionHandler.ensureStarted() }
    }

    class SyncStatus {
        @Volatile
        var running = false

        fun isActive() = running
    }

    /** Native contacts that changed since the last look: their raw contact ids, and whether any were deleted. */
    class ModificationInfo(val ids: List<Long>, val hasDeletions: Boolean)

    inner class SyncActionHandler : NonRepeatingActor<ContactSyncAction>(appScope) {
        override suspend fun process(element: ContactSyncAction) = execute(element)

        override fun getScope2(): CoroutineScope = scope
    }

    suspend fun queueGetNativeContacts(accounts: List<String> = emptyList(), ids: List<Long> = emptyList()) {
        logger.log(4, "Queue GET_NATIVE_CONTACTS_FROM_ANDROID_DB operation")
        actionHandler.send(ContactSyncAction.GetNativeContactsFromAndroidDb(accounts, ids))
    }

    suspend fun queueDeleteNativeContactsForAccounts(accounts: List<String>) {
        logger.log(4, "Queue DELETE_NATIVE_CONTACTS_FOR_ACCOUNTS operation")
        actionHandler.send(ContactSyncAction.DeleteNativeContactsForAccounts(accounts))
    }

    suspend fun queueDeleteContactsFromOldAppVersion(turnOnContactSharing: Boolean) {
        logger.log(4, "Queue DELETE_CONTACTS_FROM_OLD_APP_VERSION operation")
        actionHandler.send(ContactSyncAction.DeleteContactsFromOldAppVersion(turnOnContactSharing))
    }

    suspend fun execute(action: ContactSyncAction) {
        when (action) {
            is ContactSyncAction.SaveContactsToNativeDb -> saveContactsToNativeDb(action.displayContactIdList)
            is ContactSyncAction.UpdateAvatarsInNativeDb -> saveContactsToNativeDb(action.displayContactIdList)
            is ContactSyncAction.DeleteContactsFromNativeDbByIds -> deleteContactsFromNativeDbByIds(action.deletedContactIds)
            is ContactSyncAction.DeleteNativeContactsForAccounts ->
                action.accounts.forEach { dataSource.deleteNativeContactsForAccount(it) }
            is ContactSyncAction.DeleteContactsFromOldAppVersion -> deleteContactsFromOldAppVersion(action.turnOnContactSharing)
            is ContactSyncAction.ProcessDeletedNativeMaxContacts -> processDeletedNativeMaxContacts()
            is ContactSyncAction.ResetContacts -> dataSource.getAllContactsGroup()?.let {
                nativeContactsDb.deleteMaxContacts(it, AvatarSource(context.contentResolver, "sync delete contacts"))
            }
            is ContactSyncAction.GetNativeContactsFromAndroidDb -> getNativeContactsFromAndroidDb(action.accounts, action.rawContactIds)
            // The contact cache is not handled here yet.
            else -> logger.log(5, "No handler for $action")
        }
    }

    /**
     * Writes the stored contacts with the given display ids over their raw contacts in the native
     * database. Contacts without a native raw contact are left alone.
     */
    suspend fun saveContactsToNativeDb(displayContactIds: List<String>) = withContext(appScope.io) {
        syncStatus.running = true
        try {
            val batch = AvatarSource(context.contentResolver, "sync save contacts")
            for (contact in dataSource.getContacts(displayContactIds)) {
                val rawContactId = contact.displayContact.androidRawContactId ?: continue
                context.contentResolver.query(
                    Data.CONTENT_URI, DATA_PROJECTION, Data.RAW_CONTACT_ID + " = ?", arrayOf(rawContactId.toString()), null
                )?.use { cursor ->
                    nativeContactsDb.applyContactData(cursor, contact, ContactBatchWriter(rawContactId, batch))
                }
                batch.flushIfFull()
            }
            batch.applyBatch()
        } finally {
            syncStatus.running = false
        }
    }

    /** A log of one batch of native database work, which ContactReader writes to. */
    fun batchLog() = FileLogWriter("native_contacts_sync.log", 512 * 1024L, context)

    /**
     * Reads device raw contacts into the app's store: all raw contacts of the given accounts (keys
     * "name\ttype"), replacing what was stored for those accounts, and the raw contacts with the
     * given ids, replacing their stored copies (ids no longer on the device are only removed).
     */
    private suspend fun getNativeContactsFromAndroidDb(accounts: List<String>, rawContactIds: List<Long>) = withContext(appScope.io) {
        syncStatus.running = true
        try {
            val reader = get<ContactReader>()
            reader.logFile = batchLog()
            val resolver = context.contentResolver
            val projection = arrayOf(RawContacts._ID, RawContacts.CONTACT_ID)
            val live = RawContacts.DELETED + " = 0"
            val contacts = ArrayList<RawContact>()
            for (key in accounts) {
                val account = AccountHelper.toAccount(key)
                resolver.query(
                    RawContacts.CONTENT_URI, projection, RawContacts.ACCOUNT_NAME + " = ? AND " + RawContacts.ACCOUNT_TYPE + " = ? AND " + live,
                    arrayOf(account.name, account.type), null
                )?.use { cursor ->
                    dataSource.deleteNativeContactsForAccount(key)
                    @Suppress("UNCHECKED_CAST")
                    contacts.addAll(reader.readRawContacts(cursor, key) as List<RawContact>)
                }
            }
            if (rawContactIds.isNotEmpty()) {
                val idsSelection = RawContacts._ID + " IN (" + rawContactIds.joinToString(", ") + ") AND " + live
                val idsByAccount = HashMap<String, ArrayList<Long>>()
                resolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts._ID, RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE), idsSelection, null, null)
                    ?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val key = (cursor.getString(1) ?: "") + "\t" + (cursor.getString(2) ?: "")
                            idsByAccount.getOrPut(key) { ArrayList() }.add(cursor.getLong(0))
                        }
                    }
                dataSource.deleteNativeContacts(ArrayList(rawContactIds))
                for ((key, ids) in idsByAccount) {
                    resolver.query(RawContacts.CONTENT_URI, projection, RawContacts._ID + " IN (" + ids.joinToString(", ") + ")", null, null)
                        ?.use { cursor ->
                            @Suppress("UNCHECKED_CAST")
                            contacts.addAll(reader.readRawContacts(cursor, key) as List<RawContact>)
                        }
                }
            }
            logger.log(4, "Read ${contacts.size} contacts from the native contacts database")
            dataSource.insertNativeContacts(contacts, emptyList())
        } finally {
            syncStatus.running = false
        }
    }

    /** Deletes the app's raw contacts with the given ids from the native database and forgets them on their display contacts. */
    private suspend fun deleteContactsFromNativeDbByIds(ids: List<Long>) {
        if (ids.isEmpty()) return
        val group = dataSource.getAllContactsGroup() ?: return
        val startTime = System.currentTimeMillis()
        val displayIds = deleteRawContacts(group, RawContacts._ID + " IN (" + ids.joinToString(", ") + ")")
        if (displayIds.isNotEmpty()) {
            dataSource.resetAndroidRawContactIdByDisplayContactId(displayIds)
        }
        val duration = System.currentTimeMillis() - startTime
        analytics.logEvent(
            "Event - Delete MaX UC contacts from native contacts database",
            mapOf("Deleted contact count" to displayIds.size, "Delete all contacts in MaX UC contact group" to false, "Delete duration ms" to duration),
            null,
            false
        )
        ContactsTelemetry.reportRemoteDelete(stats.tracker, duration, displayIds.size)
    }

    /** The user deleted some of the app's contacts in the native app: drop their rows and their raw contact ids. */
    suspend fun processDeletedNativeMaxContacts() {
        val group = dataSource.getAllContactsGroup() ?: return
        val displayIds = deleteRawContacts(group, RawContacts.DELETED + " = 1")
        logger.log(4, "Processed ${displayIds.size} contacts deleted in the native contacts app")
        if (displayIds.isNotEmpty()) {
            dataSource.resetAndroidRawContactIdByDisplayContactId(displayIds)
        }
    }

    /** Deletes, as the sync adapter, the group account's raw contacts matching the selection; returns their source (display contact) ids. */
    private fun deleteRawContacts(group: ContactGroup, selection: String): List<String> {
        val uri = RawContacts.CONTENT_URI.buildUpon()
            .appendQueryParameter(RawContacts.ACCOUNT_NAME, group.accountName)
            .appendQueryParameter(RawContacts.ACCOUNT_TYPE, group.accountType).build()
        val batch = AvatarSource(context.contentResolver, "sync delete contacts")
        val displayIds = ArrayList<String>()
        context.contentResolver.query(uri, arrayOf(RawContacts._ID, RawContacts.SOURCE_ID), selection, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val rawUri = ContentUris.withAppendedId(RawContacts.CONTENT_URI, cursor.getLong(0)).buildUpon()
                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build()
                batch.add(ContentProviderOperation.newDelete(rawUri).withYieldAllowed(true).build())
                batch.flushIfFull()
                cursor.getString(1)?.let { displayIds.add(it) }
            }
            batch.applyBatch()
        }
        return displayIds
    }

    /**
     * Removes the raw contacts and groups an app version before V2.34 left under the user's
     * account, once contacts permission is held; turnOnContactSharing switches sharing back on.
     */
    private fun deleteContactsFromOldAppVersion(turnOnContactSharing: Boolean) {
        if (!preferences.getBoolean("delete_contacts_from_old_version", false)) return
        // The user's account key: its name part is the device account's name.
        val accountName = dataSource.getUserAccountName().substringBefore('\t')
        if (!get<PermissionRequestManager>().hasContactsPermission() || accountName.isEmpty()) {
            // Without permission sharing is turned off and the request stays pending.
            syncSettings.putBoolean("ShareContactsWithAndroid", false)
            return
        }
        if (turnOnContactSharing) {
            syncSettings.putBoolean("ShareContactsWithAndroid", true)
        }
        val directoryNumber = syncSettings.getPreferences(true).getString("UsersDirectoryNumber", "") ?: ""
        val selection = "account_type =? AND (account_name =? OR account_name =?)"
        val args = arrayOf(AppPrefs.accountSuffix, accountName, directoryNumber)
        val batch = AvatarSource(context.contentResolver, "sync delete contacts")
        context.contentResolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts._ID), selection, args, null)?.use { cursor ->
            logger.log(4, "Deleting ${cursor.count} contacts from native db left from a version prior to V2.34")
            while (cursor.moveToNext()) {
                val rawUri = ContentUris.withAppendedId(RawContacts.CONTENT_URI, cursor.getLong(0)).buildUpon()
                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build()
                batch.add(ContentProviderOperation.newDelete(rawUri).withYieldAllowed(true).build())
                batch.flushIfFull()
            }
            batch.applyBatch()
        }
        context.contentResolver.delete(ContactsContract.Groups.CONTENT_URI, selection, args)
        preferences.putBoolean("delete_contacts_from_old_version", false)
        preferences.putBoolean("contacts_permission_revoked_on_upgrade", false)
    }

    /**
     * The raw contacts of other accounts changed since the last look, and whether any contact
     * was deleted since then.
     */
    suspend fun getContactModificationInfo(): ModificationInfo = withContext(appScope.io) {
        val since = lastModificationCheck
        lastModificationCheck = System.currentTimeMillis()
        val resolver = context.contentResolver
        val contactIds = ArrayList<Long>()
        resolver.query(
            ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID),
            ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " > ?", arrayOf(since.toString()), null
        )?.use { while (it.moveToNext()) contactIds.add(it.getLong(0)) }
        val ids = ArrayList<Long>()
        if (contactIds.isNotEmpty()) {
            resolver.query(
                RawContacts.CONTENT_URI, arrayOf(RawContacts._ID),
                RawContacts.CONTACT_ID + " IN (" + contactIds.joinToString(", ") + ") AND " + RawContacts.ACCOUNT_TYPE + " != ?",
                arrayOf(AppPrefs.accountSuffix), null
            )?.use { while (it.moveToNext()) ids.add(it.getLong(0)) }
        }
        val hasDeletions = resolver.query(
            ContactsContract.DeletedContacts.CONTENT_URI, arrayOf(ContactsContract.DeletedContacts.CONTACT_ID),
            ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?", arrayOf(since.toString()), null
        )?.use { it.count > 0 } ?: false
        ModificationInfo(ids, hasDeletions)
    }

    companion object {
        @JvmField
        val logger = Logger2(NativeContactsRepository::class.java)

        /** The data columns applyContactData reads by position; 12 is the photo blob. */
        private val DATA_PROJECTION = arrayOf(
            Data._ID, Data.RAW_CONTACT_ID, Data.MIMETYPE, Data.IS_SUPER_PRIMARY, Data.DATA1, Data.DATA2, Data.DATA3,
            Data.DATA4, Data.DATA5, Data.DATA6, Data.DATA7, Data.DATA8, Data.DATA15
        )
    }
}
