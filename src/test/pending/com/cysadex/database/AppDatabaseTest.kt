package com.cysadex.database

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlinx.coroutines.runBlocking
import max.AppDatabaseOpenDelegate
import max.ContactData
import max.ContactType
import max.AppScope as DispatcherProvider
import max.DisplayContact
import max.RawContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The contacts tables as the app builds them: AppDatabase.getDatabase() and its migrations. */
// The round trip builds the shared instance first; the migration test opens its own file.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun startKoinWithContext() {
        // The 17->18 migration starts the trunk-number fill on DispatcherProvider's dispatcher; with
        // no stored contacts it has no number to format, so ContactFieldDecoder is not needed.
        startKoin {
            modules(module {
                single<Context> { context }
                single { DispatcherProvider() }
            })
        }
    }

    @After
    fun stopKoinAgain() {
        stopKoin()
    }

    @Test
    fun a_contactStoredThroughTheDaosComesBackWithItsRawContact() = runBlocking {
        val database = AppDatabase.getDatabase()!!
        val displayContacts = database.groupContactDao()
        displayContacts.getId(DisplayContact("dc-1", "Ada Lovelace", "ada lovelace", true, false, false, false))
        val rawContact = RawContact(
            serverUid = "cp-1",
            displayContactId = "dc-1",
            contactType = ContactType.CP,
            contactSourceAccount = "ada@example.com",
            data = ContactData("1001", "Ada", "Lovelace", null, null, null, null, null, null, null, null, null,
                "07700900001", null, null, null, null, null, null, null, null, null, null, false),
        )
        database.userSettingsDao().getId(rawContact)

        val found = displayContacts.getContactById("dc-1")!!
        assertEquals("Ada Lovelace", found.displayContact.displayName)
        assertEquals(listOf("07700900001"), found.rawContacts.map { it.data.cellPhone })
        assertEquals(listOf("cp-1"), database.userSettingsDao().fetchSources(listOf(ContactType.CP)).map { it.serverUid })
    }

    @Test
    fun b_version17DatabaseMigratesTo18() {
        // The version-17 schema: today's tables without RawCos.isTeamsAllowed.
        val name = "app_database_17"
        val v17 = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(object : SupportSQLiteOpenHelper.Callback(17) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    AppDatabaseOpenDelegate(null).createAllTables(db)
                    db.execSQL("DROP TABLE `RawCos`")
                    db.execSQL(RAW_COS_17)
                    db.execSQL("INSERT INTO `RawCos` VALUES (1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,0,500,60,'9',0)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        )
        v17.writableDatabase.close()

        val migrated = Room.databaseBuilder(context, AppDatabase::class.java, name)
            .addMigrations(*AppDatabase.migrations)
            .allowMainThreadQueries()
            .build()
        val cos = migrated.contactPresenceDao().getRawCos()!!
        assertEquals(500, cos.maxNumContacts)
        assertEquals(false, cos.teamsAllowed)
        migrated.close()
    }

    private companion object {
        const val RAW_COS_17 = "CREATE TABLE IF NOT EXISTS `RawCos` (`isVoicemailAllowed` INTEGER NOT NULL, " +
            "`isVoicemailTranscriptionAllowed` INTEGER NOT NULL, `isMessageCachingAllowed` INTEGER NOT NULL, " +
            "`isTrashAllowed` INTEGER NOT NULL, `isFaxesAllowed` INTEGER NOT NULL, `isBCMAllowed` INTEGER NOT NULL, " +
            "`isECMAllowed` INTEGER NOT NULL, `isICMAllowed` INTEGER NOT NULL, `isPhoneRemoteAllowed` INTEGER NOT NULL, " +
            "`isContactsTabAllowed` INTEGER NOT NULL, `isContactsIntegrationAllowed` INTEGER NOT NULL, " +
            "`isVoipAllowed` INTEGER NOT NULL, `isNativeVoiceAllowed` INTEGER NOT NULL, `isVideoCallAllowed` INTEGER NOT NULL, " +
            "`useNetworkCallHistory` INTEGER NOT NULL, `isIMAllowed` INTEGER NOT NULL, `isGroupIMAllowed` INTEGER NOT NULL, " +
            "`isIntegratedSmsAllowed` INTEGER NOT NULL, `isCallJumpAllowed` INTEGER NOT NULL, `isPushToCellAllowed` INTEGER NOT NULL, " +
            "`isAttendedCallTransferAllowed` INTEGER NOT NULL, `isCallHoldAllowed` INTEGER NOT NULL, " +
            "`isThreeWayCallingAllowed` INTEGER NOT NULL, `isMeetingAllowed` INTEGER NOT NULL, " +
            "`supportOver10kLines` INTEGER NOT NULL, `maxNumContacts` INTEGER NOT NULL, " +
            "`maxVoicemailLengthSeconds` INTEGER NOT NULL, `externalLineCode` TEXT, `key` INTEGER NOT NULL, PRIMARY KEY(`key`))"
    }
}
