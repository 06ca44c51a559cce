package com.cysadex.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import max.AdditionalIdentityDao
import max.AdditionalIdentityDao_Impl
import max.AppDatabaseOpenDelegate
import max.CommpDeviceDao
import max.CommpDeviceDao_Impl
import max.ContactGroupDao
import max.ContactGroupDao_Impl
import max.ContactPresenceDao
import max.ContactPresenceDao_Impl
import max.DisplayContactDao
import max.DisplayContactDao_Impl
import max.FavouritesDao
import max.FavouritesDao_Impl
import max.MlhgDao
import max.MlhgDao_Impl
import max.MlhgMemberDao
import max.MlhgMemberDao_Impl
import max.RawContactDao
import max.RawContactDao_Impl
import max.RawCosDao
import max.RawCosDao_Impl
import max.RoomOpenDelegateMarker
import androidx.room.InvalidationTracker

/**
 * Room implementation of AppDatabase. Each DAO is built on first request and the same instance is
 * returned for the life of this database object.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so two threads asking for a DAO at the same time
     * still share one instance.
     */
    private val _additionalIdentityDao: Lazy<AdditionalIdentityDao> = lazy { AdditionalIdentityDao_Impl(this) }

    private val _commpDeviceDao: Lazy<CommpDeviceDao> = lazy { CommpDeviceDao_Impl(this) }

    private val _contactGroupDao: Lazy<ContactGroupDao> = lazy { ContactGroupDao_Impl(this) }

    private val _contactPresenceDao: Lazy<ContactPresenceDao> = lazy { ContactPresenceDao_Impl(this) }

    private val _displayContactDao: Lazy<DisplayContactDao> = lazy { DisplayContactDao_Impl(this) }

    private val _favouritesDao: Lazy<FavouritesDao> = lazy { FavouritesDao_Impl(this) }

    private val _mlhgDao: Lazy<MlhgDao> = lazy { MlhgDao_Impl(this) }

    private val _mlhgMemberDao: Lazy<MlhgMemberDao> = lazy { MlhgMemberDao_Impl(this) }

    private val _rawContactDao: Lazy<RawContactDao> = lazy { RawContactDao_Impl(this) }

    private val _rawCosDao: Lazy<RawCosDao> = lazy { RawCosDao_Impl(this) }

    override fun contactGroupDao(): ContactGroupDao {
        return _contactGroupDao.value
    }

    override fun contactPresenceDao(): ContactPresenceDao {
        return _contactPresenceDao.value
    }

    override fun displayContactDao(): DisplayContactDao {
        return _displayContactDao.value
    }

    override fun favouritesDao(): FavouritesDao {
        return _favouritesDao.value
    }

    override fun mlhgMemberDao(): MlhgMemberDao {
        return _mlhgMemberDao.value
    }

    override fun mlhgDao(): MlhgDao {
        return _mlhgDao.value
    }

    override fun rawContactDao(): RawContactDao {
        return _rawContactDao.value
    }

    override fun rawCosDao(): RawCosDao {
        return _rawCosDao.value
    }

    /**
     * No automatic migrations are declared, so this always returns an empty list and applies no
     * schema change.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Pairs the full-text table DisplayContactFts with DisplayContact; keep this entry in step
        // if either table is renamed.
        val shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
        shadowTablesMap.put("DisplayContactFts", "DisplayContact")

        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        // These names must match the table names exactly, including the lower-case "favourites",
        // "mlhgs" and "mlhg_members". A table left out here is not tracked.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "AdditionalIdentityModel", "CommpDevice", "ContactGroup", "ContactPresence", "DisplayContact", "DisplayContactFts", "favourites", "mlhgs", "mlhg_members", "RawContact", "RawCos")
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        val appDatabaseOpenDelegate = AppDatabaseOpenDelegate(this)
        return appDatabaseOpenDelegate
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    /**
     * Every DAO maps to an empty list because none of them needs a type converter. A newly added
     * DAO needs its own entry here.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val linkedHashMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // One empty list is shared by all entries.
        val noConverters: List<KClass<*>> = emptyList()
        linkedHashMap.put(AdditionalIdentityDao::class, noConverters)
        linkedHashMap.put(CommpDeviceDao::class, noConverters)
        linkedHashMap.put(ContactGroupDao::class, noConverters)
        linkedHashMap.put(ContactPresenceDao::class, noConverters)
        linkedHashMap.put(DisplayContactDao::class, noConverters)
        linkedHashMap.put(FavouritesDao::class, noConverters)
        linkedHashMap.put(MlhgDao::class, noConverters)
        linkedHashMap.put(MlhgMemberDao::class, noConverters)
        linkedHashMap.put(RawContactDao::class, noConverters)
        linkedHashMap.put(RawCosDao::class, noConverters)

        return linkedHashMap
    }

    override fun additionalIdentityDao(): AdditionalIdentityDao {
        return _additionalIdentityDao.value
    }

    override fun commpDeviceDao(): CommpDeviceDao {
        return _commpDeviceDao.value
    }
}
