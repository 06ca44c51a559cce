/*
 * Room database implementation for AppDatabase. It builds each DAO lazily on first request and
 * hands it out through the accessor overrides. It also tells Room how to open, observe and wipe
 * the eleven tables. createOpenHelper wires AppDatabaseOpenDelegate into a RoomOpenHelper, which
 * checks the stored schema hash on open; the delegate then calls onDelegateOpen so the
 * invalidation tracker is set up on that connection. createInvalidationTracker supplies the table
 * names the tracker watches, and clearAllTables deletes every row from those same tables. No
 * auto-migrations or type converters are declared.
 */
package com.cysadex.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import max.AdditionalIdentityDao_Impl
import max.ApiBridge
import max.AppDatabaseOpenDelegate
import max.BatchWorker
import max.CommpDeviceDao_Impl
import max.ContactGroupDao_Impl
import max.ContactPresenceDao_Impl
import max.ContactRepository
import max.ContactSyncRepository
import max.DisplayContactDao_Impl
import max.FavouritesDao
import max.FavouritesDao_Impl
import max.HuntGroupLocalStore
import max.HuntGroupRemoteSource
import max.IdentitiesApi
import max.MlhgDao_Impl
import max.MlhgMemberDao_Impl
import max.RawContactDao_Impl
import max.RawCosDao
import max.RawCosDao_Impl
import max.VisitorBase

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO field uses Kotlin's default synchronized lazy, so a database instance creates at
     * most one of each DAO, on the first accessor call, even when threads race.
     */
    private val _additionalIdentityDao: Lazy<IdentitiesApi> = lazy { AdditionalIdentityDao_Impl(this) }

    private val _commpDeviceDao: Lazy<BatchWorker> = lazy { CommpDeviceDao_Impl(this) }

    private val _contactGroupDao: Lazy<VisitorBase> = lazy { ContactGroupDao_Impl(this) }

    private val _contactPresenceDao: Lazy<ApiBridge> = lazy { ContactPresenceDao_Impl(this) }

    private val _displayContactDao: Lazy<ContactSyncRepository> = lazy { DisplayContactDao_Impl(this) }

    private val _favouritesDao: Lazy<FavouritesDao> = lazy { FavouritesDao_Impl(this) }

    private val _mlhgDao: Lazy<HuntGroupRemoteSource> = lazy { MlhgDao_Impl(this) }

    private val _mlhgMemberDao: Lazy<HuntGroupLocalStore> = lazy { MlhgMemberDao_Impl(this) }

    private val _rawContactDao: Lazy<ContactRepository> = lazy { RawContactDao_Impl(this) }

    private val _rawCosDao: Lazy<RawCosDao> = lazy { RawCosDao_Impl(this) }

    // The accessor names are the ones AppDatabase declares and its callers (the Koin definitions)
    // use; each returns the DAO whose abstract type the accessor declares.
    override fun rawContactDao(): VisitorBase {
        // Accessor names and backing DAO classes differ: rawContactDao gives ContactGroupDao_Impl,
        // userSettingsDao gives RawContactDao_Impl, commpDeviceDao gives MlhgMemberDao_Impl, and
        // so on. Before changing a DAO, look up which field the accessor actually returns.
        return _contactGroupDao.value
    }

    override fun displayContactDao(): ApiBridge {
        return _contactPresenceDao.value
    }

    override fun groupContactDao(): ContactSyncRepository {
        return _displayContactDao.value
    }

    override fun contactPresenceDao(): RawCosDao {
        return _rawCosDao.value
    }

    override fun additionalIdentityDao(): HuntGroupRemoteSource {
        return _mlhgDao.value
    }

    override fun userSettingsDao(): ContactRepository {
        return _rawContactDao.value
    }

    override fun presenceDao(): FavouritesDao {
        return _favouritesDao.value
    }

    override fun rawCosDao(): IdentitiesApi {
        return _additionalIdentityDao.value
    }

    override fun mlhgDao(): BatchWorker {
        return _commpDeviceDao.value
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // The schema declares no auto-migrations, so Room applies none of its own between
        // versions.
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
        // Maps the FTS table to its content table, so a write to DisplayContact also notifies
        // observers of DisplayContactFts.
        shadowTablesMap.put("DisplayContactFts", "DisplayContact")

        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        // No views are tracked. The eleven names are the same tables that clearAllTables empties,
        // and a table left out here would not notify its observers when it changes.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "AdditionalIdentityModel", "CommpDevice", "ContactGroup", "ContactPresence", "DisplayContact", "DisplayContactFts", "favourites", "mlhgs", "mlhg_members", "RawContact", "RawCos")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val appDatabaseOpenDelegate = AppDatabaseOpenDelegate(this)
        // RoomOpenHelper compares the identity hash stored in the database file with
        // IDENTITY_HASH, falling back to LEGACY_HASH, and fails the open if neither matches. The
        // delegate's hashes must therefore change with any schema change.
        val openHelper = RoomOpenHelper(config, appDatabaseOpenDelegate, AppDatabaseOpenDelegate.IDENTITY_HASH, AppDatabaseOpenDelegate.LEGACY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build()
        // The factory comes from the Room builder; the !! throws NullPointerException if the
        // configuration carries none.
        return config.sqliteOpenHelperFactory!!.create(configuration)
    }

    /** Called by AppDatabaseOpenDelegate.onOpen once foreign keys are on. */
    fun onDelegateOpen(db: SupportSQLiteDatabase) {
        // Installs Room's change tracking on this connection; without it the invalidation tracker
        // would not report writes to observers.
        internalInitInvalidationTracker(db)
    }

    /** Called by AppDatabaseOpenDelegate.onCreate after the schema is created. */
    fun onDelegateCreate(db: SupportSQLiteDatabase) {
        // Room 2.7's RoomOpenHelper runs the configured callbacks itself.
    }

    override fun clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Foreign-key checks wait until commit, so the DELETE order below need not follow
            // parent-child links. The tables only have to be consistent when the transaction ends.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            db.execSQL("DELETE FROM `AdditionalIdentityModel`")
            db.execSQL("DELETE FROM `CommpDevice`")
            db.execSQL("DELETE FROM `ContactGroup`")
            db.execSQL("DELETE FROM `ContactPresence`")
            db.execSQL("DELETE FROM `DisplayContact`")
            db.execSQL("DELETE FROM `DisplayContactFts`")
            db.execSQL("DELETE FROM `favourites`")
            db.execSQL("DELETE FROM `mlhgs`")
            db.execSQL("DELETE FROM `mlhg_members`")
            db.execSQL("DELETE FROM `RawContact`")
            db.execSQL("DELETE FROM `RawCos`")
            // Only a full run marks the transaction successful; if any DELETE throws,
            // endTransaction rolls every table back.
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full checkpoint copies the write-ahead log back into the main file so the VACUUM
            // below can shrink it.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so when the caller already holds an
            // outer transaction the file is left unshrunk.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val linkedHashMap = LinkedHashMap<Class<*>, List<Class<*>>>()
        val noConverters: List<Class<*>> = emptyList()
        // All ten DAO types are listed here, each with an empty converter list; the key set
        // matches the DAO types of the lazy fields above.
        linkedHashMap.put(IdentitiesApi::class.java, noConverters)
        linkedHashMap.put(BatchWorker::class.java, noConverters)
        linkedHashMap.put(VisitorBase::class.java, noConverters)
        linkedHashMap.put(ApiBridge::class.java, noConverters)
        linkedHashMap.put(ContactSyncRepository::class.java, noConverters)
        linkedHashMap.put(FavouritesDao::class.java, noConverters)
        linkedHashMap.put(HuntGroupRemoteSource::class.java, noConverters)
        linkedHashMap.put(HuntGroupLocalStore::class.java, noConverters)
        linkedHashMap.put(ContactRepository::class.java, noConverters)
        linkedHashMap.put(RawCosDao::class.java, noConverters)

        return linkedHashMap
    }

    override fun commpDeviceDao(): HuntGroupLocalStore {
        // Returns the lazily built MlhgMemberDao_Impl under its HuntGroupLocalStore type.
        return _mlhgMemberDao.value
    }

    companion object {
        /** The schema version, as the open delegate declares it. */
        const val VERSION = 18
    }
}
