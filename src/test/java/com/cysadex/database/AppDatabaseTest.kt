package com.cysadex.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** AppDatabase.getDatabase() on a device's older database: its migrations, which Room then checks against the entities. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun version3DatabaseMigratesTo18() {
        // Version 3 holds the tables that no migration adds: favourites (guess: as today, since no migration touches
        // it), and AdditionalIdentityModel before 7->8.
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name("app_database")
                .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE `AdditionalIdentityModel` (`e164Number` TEXT NOT NULL, PRIMARY KEY(`e164Number`))")
                        db.execSQL("CREATE TABLE `favourites` (`name` TEXT, `contactId` INTEGER, `presence` TEXT, `lookupUri` TEXT, " +
                            "`jid` TEXT, `isGroupContact` INTEGER NOT NULL, `group_name` TEXT, `groupId` INTEGER, " +
                            "`presence_level` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                        db.execSQL("INSERT INTO `AdditionalIdentityModel` VALUES ('+15550100')")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase.close()

        // Opening runs 3->4 ... 17->18; Room refuses a table that does not match its entity.
        val db = AppDatabase.getDatabase()!!.openHelper.readableDatabase
        assertEquals(18, db.version)
        db.query("SELECT `useAsCallerIdForOutgoingCalls` FROM `AdditionalIdentityModel` WHERE `e164Number` = '+15550100'").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
