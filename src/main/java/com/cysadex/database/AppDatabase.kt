/*
 * Builds a single Room database for contacts, presence, class-of-service (RawCos) and hunt-group
 * data, and supplies the schema migrations that bring an older file up to date. getDatabase
 * creates the database once with the migration array and a callback. Room runs the needed
 * migrations in ascending version order when the file is first opened, then calls onOpen. The 3->4
 * step sets the in-memory flag pendingSync; onOpen clears it and launches favourites saving and
 * display-table population, so that follow-up runs only after an upgrade through 3->4. The 16->17
 * and 17->18 steps launch refreshAll, and the context, dispatcher and helper dependencies are
 * resolved from Koin through the companion.
 */
package com.cysadex.database

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import max.ApiBridge
import max.BatchWorker
import max.ContactFieldDecoder
import max.ContactRepository
import max.ContactSyncRepository
import max.AppScope as DispatcherProvider
import max.FavouritesDao
import max.HuntGroupLocalStore
import max.HuntGroupRemoteSource
import max.IdentitiesApi
import max.Logger3
import max.PopulateTrunkNumbersTable
import max.Preferences
import max.RawCosDao
import max.VisitorBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Room generates the concrete subclass and implements each abstract accessor. Callers obtain the
 * instance through DatabaseHolder.getDatabase, which builds it with the migrations and callback
 * below.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room picks the DAO implementation from each accessor's return type, so the method name has
     * no effect on what is returned. Go by the return type when tracing which DAO a caller uses.
     */
    abstract fun rawContactDao(): VisitorBase
    abstract fun displayContactDao(): ApiBridge
    abstract fun groupContactDao(): ContactSyncRepository
    abstract fun contactPresenceDao(): RawCosDao
    abstract fun commpDeviceDao(): HuntGroupLocalStore
    abstract fun additionalIdentityDao(): HuntGroupRemoteSource
    abstract fun userSettingsDao(): ContactRepository
    abstract fun presenceDao(): FavouritesDao
    abstract fun rawCosDao(): IdentitiesApi
    abstract fun mlhgDao(): BatchWorker

    /**
     * Receives Room's lifecycle events for this database file. Only onOpen does work beyond
     * logging; onCreate and onDestructiveMigration just record that they ran.
     */
    private class DatabaseCallback : RoomDatabase.Callback() {
        // Database created
        override fun onCreate(db: SupportSQLiteDatabase) {
            // Called when the file is created fresh. No migration runs in that case, so
            // pendingSync stays false and the next onOpen skips the follow-up work.
            logger.log(Log.INFO, "onCreate callback")
        }

        // Database recreated by a destructive migration
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            // Logs only; pendingSync is left unchanged, so a recreated database does not trigger
            // the follow-up work by itself.
            logger.log(Log.INFO, "onDestructiveMigration callback")
        }

        // Database opened
        override fun onOpen(db: SupportSQLiteDatabase) {
            logger.log(Log.INFO, "onOpen callback begin")
            // Room calls onOpen after every migration in the chain has finished, so a true flag
            // here means 3->4 ran during this open. Clearing the flag before launching keeps later
            // opens in the same process from launching the work again. The flag lives only in
            // memory and is not written to the database or to Preferences.
            if (pendingSync) {
                pendingSync = false
                // The new scope uses the dispatcher from the AppScope binding in Koin, and onOpen
                // returns without waiting for the launched work. The scope is not stored anywhere,
                // so nothing here can cancel or await it. The two calls sit one after the other in
                // the same coroutine, so favourites saving is invoked before the display table is
                // populated.
                CoroutineScope(get<DispatcherProvider>().dispatcher).launch {
                    // Both constructor arguments are resolved by Koin from their parameter types.
                    // get() is reachable here because the companion, a KoinComponent, is an
                    // implicit receiver inside this nested class.
                    SaveFavouriteState(
                        get(),
                        get()
                    ).saveFavourites()
                    // Invoked only after saveFavourites has been called, so the display table is
                    // populated after the favourites have been handled.
                    PopulateDisplayContiguousContactTable(
                        get(),
                        get()
                    ).applySchemaChange()
                }
            }

            logger.log(Log.INFO, "onOpen callback end")
        }
    }

    /**
     * Owns the singleton, the shared callback and the migration chain. Implementing KoinComponent
     * gives get() to the companion, to the nested callback and to every migration object declared
     * in it.
     */
    companion object DatabaseHolder : KoinComponent {
        @JvmField val logger = Logger3(AppDatabase::class.java)

        /**
         * The Context is resolved from Koin on first access rather than when the companion loads,
         * so Koin only has to be started before the first getDatabase call. SYNCHRONIZED makes
         * concurrent first accesses share a single lookup.
         */
        @JvmField val contextLazy: Lazy<Context> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }

        /**
         * Follows the same deferred, single-lookup pattern as contextLazy.
         */
        val contactRepositoryLazy: Lazy<ContactRepository> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactRepository>() }

        /**
         * Backs getStore, so the decoder is looked up in Koin once, on the first getStore call.
         */
        private val storeLazy: Lazy<ContactFieldDecoder> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactFieldDecoder>() }

        // Set by the 3->4 migration and handled on the next database open.
        private var pendingSync: Boolean = false

        private var instance: AppDatabase? = null

        /**
         * A single callback instance handed to the builder; it reads and writes the companion's
         * pendingSync.
         */
        private val callback: DatabaseCallback = DatabaseCallback()

        // Migrations from database version 3 up to version 18.
        val migrations: Array<Migration> = arrayOf(
            object : Migration(3, 4) {
                // Room runs this step only when the stored version is 3. IF NOT EXISTS lets it
                // pass if RawCos is already present. The column list must match what Room expects
                // at the final version once the later RawCos steps have also run, because Room
                // validates the whole schema after the chain completes.
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(Log.INFO, "Migrate 3->4: Add RawCos table")
                    val createRawCosTable = "CREATE TABLE IF NOT EXISTS `RawCos` (" +
                            "`key` INTEGER NOT NULL, `isVoicemailAllowed` INTEGER NOT NULL, " +
                            "`isVoicemailTranscriptionAllowed` INTEGER NOT NULL, " +
                            "`isMessageCachingAllowed` INTEGER NOT NULL, " +
                            "`isTrashAllowed` INTEGER NOT NULL, `isFaxesAllowed` INTEGER NOT NULL, " +
                            "`isBCMAllowed` INTEGER NOT NULL, `isECMAllowed` INTEGER NOT NULL, " +
                            "`isICMAllowed` INTEGER NOT NULL, `isPhoneRemoteAllowed` INTEGER NOT NULL, " +
                            "`isContactsTabAllowed` INTEGER NOT NULL, " +
                            "`isContactsIntegrationAllowed` INTEGER NOT NULL, " +
                            "`isVoipAllowed` INTEGER NOT NULL, `isNativeVoiceAllowed` INTEGER NOT NULL, " +
                            "`isVideoCallAllowed` INTEGER NOT NULL, `useNetworkCallHistory` INTEGER NOT NULL, " +
                            "`isIMAllowed` INTEGER NOT NULL, `isGroupIMAllowed` INTEGER NOT NULL, " +
                            "`isIntegratedSmsAllowed` INTEGER NOT NULL, " +
                            "`isCallJumpAllowed` INTEGER NOT NULL, `isPushToCellAllowed` INTEGER NOT NULL, " +
                            "`isAttendedCallTransferAllowed` INTEGER NOT NULL, " +
                            "`isCallHoldAllowed` INTEGER NOT NULL, " +
                            "`isThreeWayCallingAllowed` INTEGER NOT NULL, " +
                            "`isMeetingAllowed` INTEGER NOT NULL, " +
                            "`supportOver10kLines` INTEGER NOT NULL, " +
                            "`maxNumContacts` INTEGER NOT NULL, PRIMARY KEY(`key`))"
                    // Every flag column is INTEGER NOT NULL with no default, so each row written
                    // later must supply all of them. `key` is the sole primary key, so a second
                    // row with the same key conflicts.
                    db.execSQL(createRawCosTable)

                    // Set only after the table exists, so a failure above leaves the flag false.
                    // Example: a version-3 file opened by a build at 18 runs 3->4, 4->5 and so on
                    // through 17->18, then onOpen sees true and launches the follow-up work once.
                    pendingSync = true

                    logger.log(Log.INFO, "Migrate 3->4: complete")
                }
            },
            object : Migration(4, 5) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 4->5: Add externalLineCode column to RawCos table"
                    )
                    // The column is added without NOT NULL, so existing rows get NULL. 9->10 later
                    // rebuilds RawCos so that this column holds TEXT.
                    val statement =
                        "ALTER TABLE `RawCos` ADD COLUMN `externalLineCode` INTEGER"
                    db.execSQL(statement)
                    logger.log(Log.INFO, "Migrate 4->5: complete")
                }
            },
            object : Migration(5, 6) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 5->6: Add maxVoicemailLengthSeconds column to RawCos table"
                    )
                    // SQLite only accepts ADD COLUMN ... NOT NULL when a non-null default is
                    // given. Every existing row receives 60 through that default.
                    val statement =
                        "ALTER TABLE `RawCos` ADD `maxVoicemailLengthSeconds` INTEGER NOT NULL DEFAULT 60"
                    db.execSQL(statement)
                    logger.log(Log.INFO, "Migrate 5->6: complete")
                }
            },
            object : Migration(6, 7) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 6->7: Add MLHG tables"
                    )
                    // Groups are keyed by `name` alone, so two hunt groups with the same name
                    // cannot coexist. Members below refer to a group through `group_name`, with no
                    // declared foreign key.
                    val createMlhgsTable = """CREATE TABLE IF NOT EXISTS `mlhgs`
                (`group_type` TEXT NOT NULL, 
                `name` TEXT NOT NULL, 
                `department` TEXT NOT NULL, 
                `logged_in` INTEGER NOT NULL, 
                `login_logout_supported` INTEGER NOT NULL, 
                `number_of_members` INTEGER NOT NULL, 
                `number_of_logged_in_members` INTEGER NOT NULL, 
                `is_enabled` INTEGER NOT NULL, 
                PRIMARY KEY(`name`))"""
                    db.execSQL(createMlhgsTable)

                    // The composite key (group_name, member_directory_number) lets one directory
                    // number belong to several groups, but only once per group.
                    val createMlhgMembersTable = """CREATE TABLE IF NOT EXISTS `mlhg_members`
                (`group_name` TEXT NOT NULL, 
                `member_directory_number` TEXT NOT NULL, 
                `login_logout_supported` INTEGER NOT NULL, 
                `logged_in` INTEGER NOT NULL, 
                `subscriber_type` TEXT NOT NULL, 
                `intercom_dialing_Code` TEXT, 
                `name` TEXT NOT NULL, 
                `department` TEXT NOT NULL, 
                PRIMARY KEY(`group_name`, `member_directory_number`))"""
                    db.execSQL(createMlhgMembersTable)

                    logger.log(Log.INFO, "Migrate 6->7: complete")
                }
            },
            object : Migration(7, 8) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 7->8: Add useAsCallerIdForOutgoingCalls column to " +
                                "AdditionalIdentityModel table"
                    )
                    // Existing identities get 0 (false) through the default, which SQLite requires
                    // for a NOT NULL column added to a table that may already have rows.
                    val statement =
                        "ALTER TABLE `AdditionalIdentityModel` ADD COLUMN " +
                                "`useAsCallerIdForOutgoingCalls` INTEGER NOT NULL DEFAULT 0"
                    db.execSQL(statement)
                    logger.log(Log.INFO, "Migrate 7->8: complete")
                }
            },
            object : Migration(8, 9) {
                // Creates the contact tables, the full-text index and its sync triggers, then
                // stores three flags in Preferences. Every statement uses IF NOT EXISTS, so tables
                // left by an interrupted earlier attempt do not cause a failure.
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 8->9: Add new tables RawContact, DisplayContact, GroupContact,\n" +
                                "                        ContactGroup, ContactPresence, DisplayContactFts, ContactWithGroupCrossRef \n" +
                                "                        and PresenceWithGroupCrossRef"
                    )
                    // Create the raw contact table
                    val createRawContactTable = """CREATE TABLE IF NOT EXISTS `RawContact`
                (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                `serverUid` TEXT, 
                `displayContactId` TEXT, 
                `contactGroupId` INTEGER, 
                `nativeContactRawId` INTEGER, 
                `contactType` TEXT NOT NULL, 
                `dataHash` TEXT, 
                `contactSourceAccount` TEXT NOT NULL, 
                `isAdditionalNumber` INTEGER NOT NULL, 
                `isLargeBGContact` INTEGER NOT NULL, 
                `isLinked` INTEGER NOT NULL, 
                `isPrimaryContact` INTEGER NOT NULL, 
                `updatedFromServer` TEXT, 
                `lastUpdated` TEXT NOT NULL, 
                `directoryNumber` TEXT, 
                `givenName` TEXT, 
                `familyName` TEXT, 
                `chatAddress` TEXT, 
                `sms` TEXT, 
                `preferredEmail` TEXT, 
                `email1` TEXT, 
                `email2` TEXT, 
                `otherPhone` TEXT, 
                `fax` TEXT, 
                `cellPhone` TEXT, 
                `workPhone` TEXT, 
                `homePhone` TEXT, 
                `preferredPhone` TEXT, 
                `organization` TEXT, 
                `jobTitle` TEXT, 
                `nickname` TEXT, 
                `isDeleted` INTEGER NOT NULL, 
                `photo` BLOB, 
                `photoHash` TEXT, 
                `isPhotoResolved` INTEGER NOT NULL, 
                FOREIGN KEY(`contactGroupId`) 
                REFERENCES `ContactGroup`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"""
                    // The foreign key to ContactGroup is accepted even though that table is
                    // created further down: SQLite checks foreign keys only when rows change, not
                    // when the table is declared. With enforcement on, ON DELETE CASCADE removes
                    // raw contacts when their ContactGroup row is deleted.
                    db.execSQL(createRawContactTable)
                    // Create raw contact indexes
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_RawContact_contactGroupId` 
            ON `RawContact` (`contactGroupId`)""")
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_RawContact_uid` ON `RawContact` (`uid`)""")
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_RawContact_displayContactId` 
            ON `RawContact` (`displayContactId`)""")
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_RawContact_chatAddress` 
            ON `RawContact` (`chatAddress`)""")
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_RawContact_contactType` 
            ON `RawContact` (`contactType`)""")
                    // serverUid, displayContactId, chatAddress and contactType each get their own
                    // index, so lookups on any of these columns alone can use one.
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_RawContact_serverUid` ON `RawContact` (`serverUid`)""")
                    // Create DisplayContact table
                    val createDisplayContactTable = """CREATE TABLE IF NOT EXISTS `DisplayContact`
                (`id` TEXT NOT NULL, 
                `groupId` INTEGER, 
                `displayName` TEXT NOT NULL, 
                `displayNameNormalized` TEXT NOT NULL, 
                `hasPhoneNumber` INTEGER NOT NULL, 
                `hasChatAddress` INTEGER NOT NULL, 
                `isMergedContact` INTEGER NOT NULL, 
                `isFavourite` INTEGER NOT NULL, 
                `lastUpdated` TEXT NOT NULL, 
                `androidRawContactId` INTEGER, 
                PRIMARY KEY(`id`), 
                FOREIGN KEY(`groupId`) REFERENCES `GroupContact`(`groupContactId`) 
                ON UPDATE NO ACTION ON DELETE CASCADE )"""
                    // The foreign key to GroupContact is accepted before GroupContact exists, for
                    // the same reason as in RawContact. Because the primary key is TEXT, the table
                    // keeps an implicit integer rowid, and the FTS triggers below use that rowid
                    // as the docid.
                    db.execSQL(createDisplayContactTable)
                    // Create display contact indexes
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_DisplayContact_id` ON `DisplayContact` (`id`)""")
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_DisplayContact_groupId` 
            ON `DisplayContact` (`groupId`)""")
                    // Create GroupContact table
                    val createGroupContactTable = """
            CREATE TABLE IF NOT EXISTS `GroupContact` 
            (`groupContactId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `groupName` TEXT NOT NULL, 
            `membersCount` INTEGER NOT NULL)"""
                    // AUTOINCREMENT stops SQLite from reusing the id of a deleted group, so a
                    // later group never takes over an old group's id.
                    db.execSQL(createGroupContactTable)
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_GroupContact_groupContactId` 
            ON `GroupContact` (`groupContactId`)""")
                    // Create ContactGroup table
                    val createContactGroupTable = """CREATE TABLE IF NOT EXISTS `ContactGroup`
                (`id` INTEGER NOT NULL, 
                `sourceId` TEXT NOT NULL, 
                `androidGroupId` INTEGER, 
                `title` TEXT NOT NULL, 
                `accountName` TEXT NOT NULL, 
                `accountType` TEXT NOT NULL, 
                `isVisible` INTEGER NOT NULL, 
                `isDeleted` INTEGER NOT NULL, 
                `lastUpdated` TEXT NOT NULL, 
                PRIMARY KEY(`id`))"""
                    // This table has no AUTOINCREMENT, so the caller supplies `id`. It is the
                    // table RawContact.contactGroupId refers to.
                    db.execSQL(createContactGroupTable)
                    // Create ContactPresence table
                    db.execSQL("""
            CREATE TABLE IF NOT EXISTS `ContactPresence` 
            (`user` TEXT NOT NULL, 
            `type` INTEGER NOT NULL, 
            `presence_type` INTEGER NOT NULL, 
            `presence_mode` INTEGER NOT NULL, 
            `presence_status` TEXT, 
            `name` TEXT, 
            `status` INTEGER, 
            `entry_type` INTEGER, 
            PRIMARY KEY(`user`))""")

                    // Create an FTS virtual table for the display contact.
                    // FTS4 indexes the id and the normalised display name
                    // Ensure the schema of the virtual table matches your entity field
                    // Ensure column types matches between source table and the virtual table
                    db.execSQL("""
            CREATE VIRTUAL TABLE IF NOT EXISTS `DisplayContactFts` 
            USING FTS4(`id` TEXT NOT NULL, 
            `displayNameNormalized` TEXT NOT NULL, 
            content=`DisplayContact`)""")

                    // Create triggers to add an insert/delete/update event to an fts table
                    db.execSQL("""
            CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_BEFORE_UPDATE 
            BEFORE UPDATE ON `DisplayContact` 
            BEGIN DELETE FROM `DisplayContactFts` 
            WHERE `docid`=OLD.`rowid`; END""")
                    // Because the FTS table is declared with content=`DisplayContact`, it stores
                    // only index data, and these triggers keep it in step. Old entries are removed
                    // BEFORE a row changes, because FTS4 reads the indexed values from the content
                    // table to know which tokens to delete. That only works while the old values
                    // are still stored there.
                    db.execSQL("""
            CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_BEFORE_DELETE 
            BEFORE DELETE ON `DisplayContact` 
            BEGIN DELETE FROM `DisplayContactFts` 
            WHERE `docid`=OLD.`rowid`; END""")
                    // New values are indexed AFTER an update, under the same rowid. Example:
                    // renaming the contact at rowid 7 first drops docid 7's old tokens in the
                    // BEFORE UPDATE trigger, then this trigger indexes docid 7 with the new
                    // normalised name.
                    db.execSQL("""
            CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_AFTER_UPDATE 
            AFTER UPDATE ON `DisplayContact` 
            BEGIN INSERT INTO 
            `DisplayContactFts`(`docid`, `id`, `displayNameNormalized`) 
            VALUES (NEW.`rowid`, NEW.`id`, NEW.`displayNameNormalized`); END""")
                    // A new row is indexed only once it has been written and has a rowid, which is
                    // why this trigger runs AFTER INSERT.
                    db.execSQL("""
            CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_AFTER_INSERT 
            AFTER INSERT ON `DisplayContact` 
            BEGIN INSERT INTO 
            `DisplayContactFts`(`docid`, `id`, `displayNameNormalized`) 
            VALUES (NEW.`rowid`, NEW.`id`, NEW.`displayNameNormalized`); END""")

                    // Create ContactWithGroupCrossRef table
                    val createContactWithGroupCrossRefTable = """
            CREATE TABLE IF NOT EXISTS `ContactWithGroupCrossRef` 
            (`groupId` INTEGER NOT NULL, 
            `displayContactId` TEXT NOT NULL, 
            PRIMARY KEY(`groupId`, `displayContactId`))"""
                    // The composite primary key allows a contact in many groups but stops the same
                    // group-contact pair from being stored twice.
                    db.execSQL(createContactWithGroupCrossRefTable)
                    // Create ContactWithGroup indexes
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_ContactWithGroupCrossRef_displayContactId` 
            ON `ContactWithGroupCrossRef` (`displayContactId`)""")

                    // Create PresenceWithGroupCrossRef table
                    val createPresenceWithGroupCrossRefTable = """
            CREATE TABLE IF NOT EXISTS `PresenceWithGroupCrossRef` 
            (`groupId` INTEGER NOT NULL, 
            `presenceId` TEXT NOT NULL, 
            PRIMARY KEY(`groupId`, `presenceId`))"""
                    // Same pair-keyed layout as ContactWithGroupCrossRef, with presenceId in place
                    // of displayContactId.
                    db.execSQL(createPresenceWithGroupCrossRefTable)
                    // Create PresenceWithGroup indexes
                    db.execSQL("""
            CREATE INDEX IF NOT EXISTS `index_PresenceWithGroupCrossRef_presenceId` 
            ON `PresenceWithGroupCrossRef` (`presenceId`)""")

                    // Flag the contact data of the old version for migration
                    val store: Preferences = Preferences()
                    // The three flags are written to Preferences rather than to the database, so
                    // they survive independently of this migration's transaction. Nothing in this
                    // class reads or clears them.
                    store.setBoolean(
                        "migrate_contact_favourites",
                        true
                    )
                    store.setBoolean(
                        "migrate_contacts_to_display",
                        true
                    )
                    store.setBoolean(
                        "delete_contacts_from_old_version",
                        true
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 8->9: complete"
                    )
                }
            },
            object : Migration(9, 10) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 9->10: Change externalLineCode column to TEXT in RawCos table"
                    )
                    // The helper column receives the text form of each code, because the rebuilt
                    // table below copies its values from here.
                    val statementToAddString =
                        "ALTER TABLE `RawCos` ADD COLUMN `externalLineCodeString` TEXT "
                    val statementToUpdateString: String =
                        "UPDATE `RawCos` SET `externalLineCodeString`= CAST(`externalLineCode`AS TEXT)"
                    db.execSQL(statementToAddString)
                    // CAST converts each stored integer to its text form: 42 becomes '42'. NULL
                    // stays NULL, so rows with no code still have none after the conversion.
                    db.execSQL(statementToUpdateString)

                    //SQLite does not allow any column that is to be renamed or have a new data type.
                    //Therefore we have to have a multistep process which will help us do this by
                    //copying the current externalLineCode values into the externalLineCodeString column

                    //Next we create tempRawCos table with same properties as RawCos table
                    var createTempTable = "CREATE TABLE IF NOT EXISTS `TempRawCos` (" +
                            "`isVoicemailAllowed` INTEGER NOT NULL, " +
                            "`isVoicemailTranscriptionAllowed` INTEGER NOT NULL, " +
                            "`isMessageCachingAllowed` INTEGER NOT NULL, " +
                            "`isTrashAllowed` INTEGER NOT NULL, `isFaxesAllowed` INTEGER NOT NULL, " +
                            "`isBCMAllowed` INTEGER NOT NULL, `isECMAllowed` INTEGER NOT NULL, " +
                            "`isICMAllowed` INTEGER NOT NULL, `isPhoneRemoteAllowed` INTEGER NOT NULL, " +
                            "`isContactsTabAllowed` INTEGER NOT NULL, " +
                            "`isContactsIntegrationAllowed` INTEGER NOT NULL, " +
                            "`isVoipAllowed` INTEGER NOT NULL, `isNativeVoiceAllowed` INTEGER NOT NULL, " +
                            "`isVideoCallAllowed` INTEGER NOT NULL, `useNetworkCallHistory` INTEGER NOT NULL, " +
                            "`isIMAllowed` INTEGER NOT NULL, `isGroupIMAllowed` INTEGER NOT NULL, " +
                            "`isIntegratedSmsAllowed` INTEGER NOT NULL, " +
                            "`isCallJumpAllowed` INTEGER NOT NULL, `isPushToCellAllowed` INTEGER NOT NULL, " +
                            "`isAttendedCallTransferAllowed` INTEGER NOT NULL, " +
                            "`isCallHoldAllowed` INTEGER NOT NULL, " +
                            "`isThreeWayCallingAllowed` INTEGER NOT NULL, " +
                            "`isMeetingAllowed` INTEGER NOT NULL, " +
                            "`supportOver10kLines` INTEGER NOT NULL, " +
                            "`maxNumContacts` INTEGER NOT NULL, " +
                            "`maxVoicemailLengthSeconds` INTEGER NOT NULL, " +
                            "`externalLineCode` TEXT, " +
                            "`key` INTEGER NOT NULL, PRIMARY KEY(`key`))"
                    // TempRawCos has the same column set as RawCos, except that externalLineCode
                    // is now TEXT. Its column order differs (key is last), which is harmless
                    // because the INSERT below names every column explicitly.
                    db.execSQL(createTempTable)

                    //Then we add all properties from RawCos to the Temp table
                    val addPropertiesToTempTable =
                        "INSERT INTO `TempRawCos` (`isVoicemailAllowed`, `isVoicemailTranscriptionAllowed`," +
                                "`isMessageCachingAllowed`, `isTrashAllowed`, `isFaxesAllowed`, `isBCMAllowed`," +
                                "`isECMAllowed`, `isICMAllowed`, `isPhoneRemoteAllowed`, `isContactsTabAllowed`," +
                                "`isContactsIntegrationAllowed`, `isVoipAllowed`, `isNativeVoiceAllowed`, " +
                                "`isVideoCallAllowed`, `useNetworkCallHistory`, `isIMAllowed`, " +
                                "`isGroupIMAllowed`, `isIntegratedSmsAllowed`, `isCallJumpAllowed`, " +
                                "`isPushToCellAllowed`, `isAttendedCallTransferAllowed`, `isCallHoldAllowed`, " +
                                "`isThreeWayCallingAllowed`, `isMeetingAllowed`, `supportOver10kLines`, " +
                                "`maxNumContacts`, `maxVoicemailLengthSeconds`, `externalLineCode`, `key`) " +
                                "SELECT `isVoicemailAllowed`, `isVoicemailTranscriptionAllowed`, " +
                                "`isMessageCachingAllowed`, `isTrashAllowed`, `isFaxesAllowed`, " +
                                "`isBCMAllowed`, `isECMAllowed`, `isICMAllowed`, `isPhoneRemoteAllowed`, " +
                                "`isContactsTabAllowed`, `isContactsIntegrationAllowed`, `isVoipAllowed`, " +
                                "`isNativeVoiceAllowed`, `isVideoCallAllowed`, `useNetworkCallHistory`, " +
                                "`isIMAllowed`, `isGroupIMAllowed`, `isIntegratedSmsAllowed`, " +
                                "`isCallJumpAllowed`, `isPushToCellAllowed`, `isAttendedCallTransferAllowed`, " +
                                "`isCallHoldAllowed`, `isThreeWayCallingAllowed`, `isMeetingAllowed`, " +
                                "`supportOver10kLines`, `maxNumContacts`, `maxVoicemailLengthSeconds`, " +
                                "`externalLineCodeString`, `key` FROM `RawCos`"
                    // The match is by position: `externalLineCodeString` in the SELECT fills
                    // `externalLineCode` in the target. The helper column has no place in
                    // TempRawCos, so it is gone once RawCos is dropped and replaced.
                    db.execSQL(addPropertiesToTempTable)

                    //Next we drop the `RawCos` table
                    db.execSQL("DROP TABLE `RawCos`")

                    //Next we rename the table `TempRawCos` to `RawCos`
                    db.execSQL("ALTER TABLE `TempRawCos` RENAME TO `RawCos`")

                    logger.log(Log.INFO, "Migrate 9->10: complete")
                }
            },
            object : Migration(10, 11) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 10->11: Change column 'name' in MlhgMember table to be nullable"
                    )

                    // SQLite does not allow any column that changes from non-null to nullable
                    // Therefore, we have to use a multistep process

                    // Next we create temp_mlhg_members_nullable_name table with same properties as mlhg_members table but with a nullable column name
                    val createTempTable = """CREATE TABLE IF NOT EXISTS `temp_mlhg_members_nullable_name`
                (`group_name` TEXT NOT NULL, 
                `member_directory_number` TEXT NOT NULL, 
                `login_logout_supported` INTEGER NOT NULL, 
                `logged_in` INTEGER NOT NULL, 
                `subscriber_type` TEXT NOT NULL, 
                `intercom_dialing_Code` TEXT, 
                `name` TEXT, 
                `department` TEXT NOT NULL, 
                PRIMARY KEY(`group_name`, `member_directory_number`))"""
                    // Only `name` differs from the existing table. The primary key and every other
                    // constraint are kept, so row identity stays the same after the swap.
                    db.execSQL(createTempTable)

                    // Then we copy all data from mlhg_members table to the temp_mlhg_members_nullable_name table
                    val copyDataToTempTable = "INSERT INTO `temp_mlhg_members_nullable_name` (" +
                            "`group_name`, " +
                            "`member_directory_number`, " +
                            "`login_logout_supported`, " +
                            "`logged_in`, " +
                            "`subscriber_type`, " +
                            "`intercom_dialing_Code`, " +
                            "`name`, " +
                            "`department`) " +
                            "SELECT " +
                            "`group_name`, " +
                            "`member_directory_number`, " +
                            "`login_logout_supported`, " +
                            "`logged_in`, " +
                            "`subscriber_type`, " +
                            "`intercom_dialing_Code`, " +
                            "`name`, " +
                            "`department` " +
                            "FROM `mlhg_members`"
                    // Every existing value copies across unchanged. Relaxing `name` only affects
                    // later inserts, which may now leave it NULL.
                    db.execSQL(copyDataToTempTable)

                    // Next we drop the `mlhg_members` table and replace it with temp_mlhg_members_nullable_name
                    db.execSQL("DROP TABLE `mlhg_members`")
                    // The rename runs after the drop because the name `mlhg_members` must be free
                    // first.
                    db.execSQL("ALTER TABLE `temp_mlhg_members_nullable_name` RENAME TO `mlhg_members`")

                    logger.log(Log.INFO, "Migrate 10->11: complete")
                }
            },
            object : Migration(11, 12) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 11->12: Add 'memberPosition' column to MlhgMember table"
                    )
                    // Existing members all get position 0 through the default, so they share the
                    // same position until their rows are rewritten.
                    val statement: String =
                        "ALTER TABLE `mlhg_members` ADD COLUMN `memberPosition` INTEGER NOT NULL DEFAULT 0"
                    db.execSQL(statement)

                    logger.log(Log.INFO, "Migrate 11->12: complete")
                }
            },
            object : Migration(12, 13) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 12->13: " +
                                "Add CommpDevice table"
                    )
                    // Create a new commp device table.
                    val createCommpDeviceTable = """
            CREATE TABLE IF NOT EXISTS `CommpDevice` 
                (`number` TEXT NOT NULL, PRIMARY KEY(`number`))"""
                    // Devices are keyed only by `number`, so inserting an existing number
                    // conflicts unless the insert sets a conflict strategy.
                    db.execSQL(createCommpDeviceTable)
                    logger.log(Log.INFO, "Migrate 12->13: complete")
                }
            },
            object : Migration(13, 14) {
                // Removes both group cross-reference tables and GroupContact, and rebuilds
                // DisplayContact without `groupId` and its foreign key. DisplayContact is rebuilt
                // before GroupContact is dropped, so by then no table still declares a reference
                // to it.
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop index for 'PresenceWithGroupCrossRef'"
                    )
                    db.execSQL(
                        """
            DROP INDEX IF EXISTS 
            `PresenceWithGroupCrossRef`.`index_PresenceWithGroupCrossRef_presenceId`;
        """
                    )
                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop index for 'ContactWithGroupCrossRef'"
                    )
                    db.execSQL(
                        """
            DROP INDEX IF EXISTS 
            `ContactWithGroupCrossRef`.`index_ContactWithGroupCrossRef_displayContactId`;
        """
                    )
                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop table 'PresenceWithGroupCrossRef'"
                    )
                    db.execSQL(
                        """
            DROP TABLE IF EXISTS `PresenceWithGroupCrossRef`;
        """
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop table 'ContactWithGroupCrossRef'"
                    )
                    db.execSQL(
                        """
            DROP TABLE IF EXISTS `ContactWithGroupCrossRef`;
        """
                    )
                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop index for 'DisplayContact' id"
                    )
                    db.execSQL(
                        """
            DROP INDEX IF EXISTS
            `DisplayContact`.`index_DisplayContact_id`;
        """
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop index for 'DisplayContact' groupId"
                    )
                    db.execSQL(
                        """
            DROP INDEX IF EXISTS
            `DisplayContact`.`index_DisplayContact_groupId`;
        """
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Create temp table 'DisplayContactTemp'"
                    )
                    // The temp table repeats DisplayContact's columns minus `groupId`, with the
                    // same TEXT primary key.
                    db.execSQL(
                        """
            CREATE TABLE IF NOT EXISTS `DisplayContactTemp`
            (
                `id` TEXT NOT NULL, 
                `displayName` TEXT NOT NULL, 
                `displayNameNormalized` TEXT NOT NULL, 
                `hasPhoneNumber` INTEGER NOT NULL, 
                `hasChatAddress` INTEGER NOT NULL, 
                `isMergedContact` INTEGER NOT NULL, 
                `isFavourite` INTEGER NOT NULL, 
                `lastUpdated` TEXT NOT NULL, 
                `androidRawContactId` INTEGER, 
                PRIMARY KEY(`id`)
            );
        """
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Copy contact from 'DisplayContact' to" +
                                " 'DisplayContactTemp' where groupId is NULL"
                    )
                    // Only ungrouped rows survive. A contact with groupId NULL is copied; one with
                    // groupId 5 is not copied and is lost when the old table is dropped.
                    db.execSQL(
                        """
            INSERT INTO `DisplayContactTemp` (`id`, `displayName`, `displayNameNormalized`,
            `hasPhoneNumber`, `hasChatAddress`, `isMergedContact`, `isFavourite`, `lastUpdated`,
            `androidRawContactId`) 
            SELECT `id`, `displayName`, `displayNameNormalized`,
            `hasPhoneNumber`, `hasChatAddress`, `isMergedContact`, `isFavourite`, `lastUpdated`,
            `androidRawContactId` from `DisplayContact` WHERE `groupId` IS NULL;
        """
                    )

                    logger.log(Log.INFO, "Migrate 13->14: Drop table 'DisplayContact'")
                    // Dropping the table also removes every index and trigger still defined on it.
                    db.execSQL(
                        """
            DROP TABLE `DisplayContact`;
        """
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Alter table 'DisplayContactTemp' rename to 'DisplayContact'"
                    )
                    // After the rename, the rebuilt table carries the DisplayContact name that the
                    // FTS table's content= option refers to.
                    db.execSQL(
                        """
            ALTER TABLE `DisplayContactTemp` RENAME TO `DisplayContact`;
        """
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Create new indexes for 'DisplayContact' id"
                    )
                    // The renamed table starts without indexes, so the id index is created again.
                    // No groupId index is needed because that column no longer exists.
                    db.execSQL(
                        """
            CREATE INDEX IF NOT EXISTS `index_DisplayContact_id` ON `DisplayContact` (`id`)"""
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop indexes for 'GroupContact' table"
                    )
                    db.execSQL(
                        """
           DROP INDEX IF EXISTS 
            `GroupContact`.`index_GroupContact_groupContactId`; 
        """
                    )

                    logger.log(
                        Log.INFO,
                        "Migrate 13->14: Drop 'GroupContact' table"
                    )
                    // IF EXISTS lets the step succeed on a file where GroupContact is already
                    // gone.
                    db.execSQL(
                        """
            DROP TABLE IF EXISTS `GroupContact`;
        """
                    )
                    logger.log(Log.INFO, "Migrate 13->14: complete")
                }
            },
            object : Migration(14, 15) {
                // Rebuilds mlhg_members so that `department` may be NULL, using the same
                // copy-and-swap sequence as 10->11.
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 14->15: Change column 'department' in MlhgMember table to be nullable"
                    )

                    // SQLite does not allow any column that changes from non-null to nullable
                    // Therefore, we have to use a multistep process

                    // Next we create temp_mlhg_members_nullable_department table with same properties as mlhg_members table but with a nullable column department
                    val createTempTable = """CREATE TABLE IF NOT EXISTS `temp_mlhg_members_nullable_department`
                (`group_name` TEXT NOT NULL, 
                `member_directory_number` TEXT NOT NULL, 
                `login_logout_supported` INTEGER NOT NULL, 
                `logged_in` INTEGER NOT NULL,
                `subscriber_type` TEXT NOT NULL,
                `intercom_dialing_Code` TEXT,
                `name` TEXT,
                `department` TEXT,
                `memberPosition` INTEGER NOT NULL,
                PRIMARY KEY(`group_name`, `member_directory_number`))"""
                    // The column list includes memberPosition, added in 11->12, so this step
                    // relies on that one having already run. Room's ascending chain ensures it
                    // has. `name` stays nullable, as set in 10->11.
                    db.execSQL(createTempTable)

                    // Then we copy all data from mlhg_members table to the temp_mlhg_members_nullable_department table
                    val copyDataToTempTable = "INSERT INTO `temp_mlhg_members_nullable_department` (" +
                            "`group_name`, " +
                            "`member_directory_number`, " +
                            "`login_logout_supported`, " +
                            "`logged_in`, " +
                            "`subscriber_type`, " +
                            "`intercom_dialing_Code`, " +
                            "`name`, " +
                            "`department`, " +
                            "`memberPosition`) " +
                            "SELECT " +
                            "`group_name`, " +
                            "`member_directory_number`, " +
                            "`login_logout_supported`, " +
                            "`logged_in`, " +
                            "`subscriber_type`, " +
                            "`intercom_dialing_Code`, " +
                            "`name`, " +
                            "`department`, " +
                            "`memberPosition` " +
                            "FROM `mlhg_members`"
                    // Existing values copy unchanged, including memberPosition, so member order
                    // survives the rebuild.
                    db.execSQL(copyDataToTempTable)

                    // Next we drop the `mlhg_members` table and replace it with temp_mlhg_members_nullable_department
                    db.execSQL("DROP TABLE `mlhg_members`")
                    db.execSQL("ALTER TABLE `temp_mlhg_members_nullable_department` RENAME TO `mlhg_members`")

                    logger.log(Log.INFO, "Migrate 14->15: complete")
                }
            },
            object : Migration(15, 16) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 15->16: Add column 'aadEmailAddress' in RawContact table"
                    )

                    val addAadEmailAddress = """
            ALTER TABLE `RawContact` ADD COLUMN `aadEmailAddress` TEXT DEFAULT NULL
        """
                    // The column is nullable with an explicit NULL default, so every existing
                    // contact gets NULL until it is next written.
                    db.execSQL(addAadEmailAddress)

                    logger.log(Log.INFO, "Migrate 15->16: complete")
                }
            },
            object : Migration(16, 17) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 16->17: Add 'cellPhoneTrunk', 'workPhoneTrunk', 'homePhoneTrunk'\n" +
                                "                     , 'otherPhoneTrunk', 'faxTrunk' columns to RawContact table"
                    )

                    val addCellPhoneTrunk = """
            ALTER TABLE `RawContact` ADD COLUMN `cellPhoneTrunk` TEXT
        """
                    // Each trunk column is added as nullable TEXT with no default, so existing
                    // contacts start with NULL in all five.
                    db.execSQL(addCellPhoneTrunk)

                    val addWorkPhoneTrunk = """
            ALTER TABLE `RawContact` ADD COLUMN `workPhoneTrunk` TEXT
        """
                    db.execSQL(addWorkPhoneTrunk)

                    val addHomePhoneTrunk = """
            ALTER TABLE `RawContact` ADD COLUMN `homePhoneTrunk` TEXT
        """
                    db.execSQL(addHomePhoneTrunk)

                    val addFaxTrunk = """
            ALTER TABLE `RawContact` ADD COLUMN `faxTrunk` TEXT
        """
                    db.execSQL(addFaxTrunk)

                    val addOtherPhoneTrunk = """
            ALTER TABLE `RawContact` ADD COLUMN `otherPhoneTrunk` TEXT
        """
                    db.execSQL(addOtherPhoneTrunk)

                    // refreshAll only launches a coroutine and returns, so the trunk population
                    // runs independently of this migration finishing. Example: an upgrade from 16
                    // to 18 calls it here and again in 17->18, launching two separate populations.
                    refreshAll()

                    logger.log(Log.INFO, "Migrate 16->17: complete")
                }
            },
            object : Migration(17, 18) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    logger.log(
                        Log.INFO,
                        "Migrate 17->18: Add 'isTeamsAllowed' columns to RawCos table"
                    )

                    val addIsTeamAllowed =
                        "ALTER TABLE `RawCos` ADD COLUMN `isTeamsAllowed` INTEGER NOT NULL DEFAULT 0"
                    // The default of 0 (false) applies to every existing class-of-service row.
                    // SQLite requires a default because the column is NOT NULL.
                    db.execSQL(addIsTeamAllowed)

                    // This launches another trunk population, independent of the one started in
                    // 16->17.
                    refreshAll()

                    logger.log(Log.INFO, "Migrate 17->18: complete")
                }
            },
        )

        /**
         * The first call triggers the Koin lookup through storeLazy; later calls return the same
         * decoder.
         */
        fun getStore(): ContactFieldDecoder {
            return storeLazy.value
        }

        /**
         * A new PopulateTrunkNumbersTable is created on the calling thread for each call.
         * applySchemaChange then runs in a fresh, unreferenced scope on the dispatcher from Koin,
         * so the caller gets no handle to wait on or cancel the work.
         */
        fun refreshAll() {
            val populator = PopulateTrunkNumbersTable()
            CoroutineScope(get<DispatcherProvider>().dispatcher).launch {
                populator.applySchemaChange()
            }
        }

        @Synchronized
        fun getDatabase(): AppDatabase? {
            if (instance == null) {
                // Room picks a migration path from the file's stored version up to the database
                // version using this array. The array starts at 3, so only files at version 3 or
                // later have a path here.
                logger.log(Log.INFO, "Build database")
                val builder = Room.databaseBuilder(
                    contextLazy.value,
                    AppDatabase::class.java,
                    "app_database"
                ).addMigrations(*migrations)
                // Without this, Room rejects queries made on the main thread. With it set, any DAO
                // call may run on the UI thread.
                builder.allowMainThreadQueries()
                instance = builder
                    .addCallback(callback)
                    .build()
                logger.log(Log.INFO, "Build database complete")
            }
            // The nullable return type aside, this is non-null once a call has completed, since
            // build() either returns a database or throws.
            return instance
        }
    }
}
