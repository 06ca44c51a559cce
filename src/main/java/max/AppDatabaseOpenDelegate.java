/*
 * Gives Room the callbacks it runs around an Android SQLite database: createAllTables and
 * dropAllTables build and remove the schema, onValidateSchema rebuilds that schema as TableInfo
 * and FtsTableInfo values and compares each with what the opened database reports, and onOpen and
 * onCreate forward to the AppDatabase_Impl kept in the database field. Full-text search over
 * DisplayContact rests on four triggers that copy its rows into the external-content table
 * DisplayContactFts. onPreMigrate removes those triggers and onPostMigrate recreates them, so the
 * trigger statements appear twice and must be edited together. Foreign-key enforcement is switched
 * on in onOpen before the connection is handed on, and that is what lets deletes from ContactGroup
 * cascade into RawContact.
 */
package max;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cysadex.database.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import kotlin.collections.CollectionsKt;

/**
 * Open hooks for a schema of ten tables and one FTS4 table. createAllTables creates the schema, dropAllTables
 * drops it, onValidateSchema checks an opened database against the expected layout, and onOpen prepares
 * each connection. The CREATE statements in createAllTables and the expected TableInfo values in onValidateSchema
 * describe the same schema, so they must change together.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    // IDENTITY_HASH is the same value that createAllTables writes into room_master_table, and the
    // two must stay identical.
    public static final String IDENTITY_HASH = "f8de81080228514d53fa7e0f1ce36b39";
    public static final String LEGACY_HASH = "72b9e3a2f62f2c7b0f2576dfd6a9f16a";

    /**
     * The database object given to the constructor. onOpen hands each prepared connection to it
     * after foreign keys are switched on.
     */
    public final AppDatabase_Impl database;

    /**
     * Passes 18 to the base Delegate as the schema version and keeps the database object that
     * onCreate and onOpen later forward to. The constructor runs no SQL, so it can be built before
     * any connection exists.
     */
    public AppDatabaseOpenDelegate(AppDatabase_Impl appdatabase_impl) {
        super(18);
        database = appdatabase_impl;
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys = ON");
        database.onDelegateOpen(db);
    }

    // Compares every table's expected schema with the one found in the opened database.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Tables are checked one after another, and the method returns at the first mismatch. So
        // each call reports at most one table, and the tables after it go unchecked. Each expected
        // column gives its name, SQL type, whether it is NOT NULL, its position in the primary key
        // (0 when outside it) and a null default. Together these mirror the CREATE statements in
        // createAllTables, so a table changed in one place but not the other fails this check.
        Map<String, TableInfo.Column> additionalIdentityColumns = new LinkedHashMap<>();
        // e164Number alone forms the primary key, at position 1. A found table that dropped or
        // renamed useAsCallerIdForOutgoingCalls would list one column against these two, equals
        // would fail, and the result below would carry both listings.
        additionalIdentityColumns.put("e164Number", new TableInfo.Column("e164Number", "TEXT", true, 1, null, 1));
        additionalIdentityColumns.put("useAsCallerIdForOutgoingCalls", new TableInfo.Column("useAsCallerIdForOutgoingCalls", "INTEGER", true, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> additionalIdentityForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> additionalIdentityIndices = new LinkedHashSet<>();
        TableInfo additionalIdentityExpected = new TableInfo("AdditionalIdentityModel", additionalIdentityColumns, additionalIdentityForeignKeys, additionalIdentityIndices);
        // TableInfo.read builds its view from the live connection by reading the table's columns,
        // foreign keys and indices. For a table that is absent it yields an info with no columns,
        // which cannot equal the expected one, so a missing table comes back as a failed result
        // rather than an exception.
        TableInfo additionalIdentityFound = TableInfo.read(db, "AdditionalIdentityModel");
        if (!additionalIdentityExpected.equals(additionalIdentityFound)) {
            // The message names the table and its model class and prints both the expected and the
            // found descriptions. The false flag, unlike the final ValidationResult(true, null), reports
            // the schema as not matching.
            return new RoomOpenHelper.ValidationResult(false, "AdditionalIdentityModel(com.cysadex.engine.identity.AdditionalIdentityModel).\n Expected:\n" + additionalIdentityExpected + "\n Found:\n" + additionalIdentityFound);
        }
        // number is both the only column and the primary key. Any extra column in the stored
        // CommpDevice table would make the found map larger than this one-entry map and fail the
        // check.
        Map<String, TableInfo.Column> commpDeviceColumns = new LinkedHashMap<>();
        commpDeviceColumns.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> commpDeviceForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> commpDeviceIndices = new LinkedHashSet<>();
        TableInfo commpDeviceExpected = new TableInfo("CommpDevice", commpDeviceColumns, commpDeviceForeignKeys, commpDeviceIndices);
        TableInfo commpDeviceFound = TableInfo.read(db, "CommpDevice");
        if (!commpDeviceExpected.equals(commpDeviceFound)) {
            return new RoomOpenHelper.ValidationResult(false, "CommpDevice(com.cysadex.callmanager.commpdevices.CommpDevice).\n Expected:\n" + commpDeviceExpected + "\n Found:\n" + commpDeviceFound);
        }
        Map<String, TableInfo.Column> contactGroupColumns = new LinkedHashMap<>();
        contactGroupColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        contactGroupColumns.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, 1));
        // androidGroupId is the only nullable ContactGroup column, matching its declaration
        // without NOT NULL in createAllTables. Marking it true here without changing the CREATE
        // statement would fail validation on every database built from that statement.
        contactGroupColumns.put("androidGroupId", new TableInfo.Column("androidGroupId", "INTEGER", false, 0, null, 1));
        contactGroupColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        contactGroupColumns.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
        contactGroupColumns.put("accountType", new TableInfo.Column("accountType", "TEXT", true, 0, null, 1));
        contactGroupColumns.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        contactGroupColumns.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        contactGroupColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> contactGroupForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> contactGroupIndices = new LinkedHashSet<>();
        TableInfo contactGroupExpected = new TableInfo("ContactGroup", contactGroupColumns, contactGroupForeignKeys, contactGroupIndices);
        TableInfo contactGroupFound = TableInfo.read(db, "ContactGroup");
        if (!contactGroupExpected.equals(contactGroupFound)) {
            return new RoomOpenHelper.ValidationResult(false, "ContactGroup(com.cysadex.contacts.model.local.ContactGroup).\n Expected:\n" + contactGroupExpected + "\n Found:\n" + contactGroupFound);
        }
        // user is the text primary key. The first four columns are NOT NULL and the last four are
        // nullable, in the same order as the CREATE statement for ContactPresence.
        Map<String, TableInfo.Column> contactPresenceColumns = new LinkedHashMap<>();
        contactPresenceColumns.put("user", new TableInfo.Column("user", "TEXT", true, 1, null, 1));
        contactPresenceColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        contactPresenceColumns.put("presence_type", new TableInfo.Column("presence_type", "INTEGER", true, 0, null, 1));
        contactPresenceColumns.put("presence_mode", new TableInfo.Column("presence_mode", "INTEGER", true, 0, null, 1));
        contactPresenceColumns.put("presence_status", new TableInfo.Column("presence_status", "TEXT", false, 0, null, 1));
        contactPresenceColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        contactPresenceColumns.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        contactPresenceColumns.put("entry_type", new TableInfo.Column("entry_type", "INTEGER", false, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> contactPresenceForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> contactPresenceIndices = new LinkedHashSet<>();
        TableInfo contactPresenceExpected = new TableInfo("ContactPresence", contactPresenceColumns, contactPresenceForeignKeys, contactPresenceIndices);
        TableInfo contactPresenceFound = TableInfo.read(db, "ContactPresence");
        if (!contactPresenceExpected.equals(contactPresenceFound)) {
            return new RoomOpenHelper.ValidationResult(false, "ContactPresence(com.cysadex.contacts.model.local.ContactPresence).\n Expected:\n" + contactPresenceExpected + "\n Found:\n" + contactPresenceFound);
        }
        Map<String, TableInfo.Column> displayContactColumns = new LinkedHashMap<>();
        // id is a TEXT primary key, so it is not an alias for SQLite's rowid. The table keeps a
        // separate integer rowid, and the full-text triggers use that rowid, not id, as the docid.
        displayContactColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        displayContactColumns.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        displayContactColumns.put("displayNameNormalized", new TableInfo.Column("displayNameNormalized", "TEXT", true, 0, null, 1));
        displayContactColumns.put("hasPhoneNumber", new TableInfo.Column("hasPhoneNumber", "INTEGER", true, 0, null, 1));
        displayContactColumns.put("hasChatAddress", new TableInfo.Column("hasChatAddress", "INTEGER", true, 0, null, 1));
        displayContactColumns.put("isMergedContact", new TableInfo.Column("isMergedContact", "INTEGER", true, 0, null, 1));
        displayContactColumns.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
        displayContactColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, 1));
        displayContactColumns.put("androidRawContactId", new TableInfo.Column("androidRawContactId", "INTEGER", false, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> displayContactForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> displayContactIndices = new LinkedHashSet<>();
        // This index on id is part of the expected schema. It must therefore exist alongside the
        // primary key on the same column, as created in createAllTables.
        displayContactIndices.add(new TableInfo.Index("index_DisplayContact_id", false, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
        TableInfo displayContactExpected = new TableInfo("DisplayContact", displayContactColumns, displayContactForeignKeys, displayContactIndices);
        TableInfo displayContactFound = TableInfo.read(db, "DisplayContact");
        if (!displayContactExpected.equals(displayContactFound)) {
            return new RoomOpenHelper.ValidationResult(false, "DisplayContact(com.cysadex.contacts.model.local.DisplayContact).\n Expected:\n" + displayContactExpected + "\n Found:\n" + displayContactFound);
        }
        // For the FTS table the expected side is just the set of column names, id and
        // displayNameNormalized. It must match the columns in the FTS4 declaration in createAllTables.
        LinkedHashSet<String> displayContactFtsColumns = new LinkedHashSet<>();
        displayContactFtsColumns.add("id");
        displayContactFtsColumns.add("displayNameNormalized");
        // The whole CREATE statement is passed so that the options inside it take part in the
        // comparison as well as the column names. Here that means content=`DisplayContact`, so a
        // DisplayContactFts stored without that option fails even though its two columns match.
        FtsTableInfo displayContactFtsExpected = new FtsTableInfo("DisplayContactFts", displayContactFtsColumns, "CREATE VIRTUAL TABLE IF NOT EXISTS `DisplayContactFts` USING FTS4(`id` TEXT NOT NULL, `displayNameNormalized` TEXT NOT NULL, content=`DisplayContact`)");
        // FtsTableInfo.read takes the column names and the stored CREATE statement of the virtual
        // table from the opened database. That is why the expected side has to spell out the
        // statement exactly as createAllTables runs it.
        FtsTableInfo displayContactFtsFound = FtsTableInfo.read(db, "DisplayContactFts");
        if (!displayContactFtsExpected.equals(displayContactFtsFound)) {
            return new RoomOpenHelper.ValidationResult(false, "DisplayContactFts(com.cysadex.contacts.model.local.DisplayContactFts).\n Expected:\n" + displayContactFtsExpected + "\n Found:\n" + displayContactFtsFound);
        }
        // Every favourites column except isGroupContact and id is nullable, which matches the
        // CREATE statement where only those two carry NOT NULL.
        Map<String, TableInfo.Column> favouritesColumns = new LinkedHashMap<>();
        favouritesColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        favouritesColumns.put("contactId", new TableInfo.Column("contactId", "INTEGER", false, 0, null, 1));
        favouritesColumns.put("presence", new TableInfo.Column("presence", "TEXT", false, 0, null, 1));
        favouritesColumns.put("lookupUri", new TableInfo.Column("lookupUri", "TEXT", false, 0, null, 1));
        favouritesColumns.put("jid", new TableInfo.Column("jid", "TEXT", false, 0, null, 1));
        favouritesColumns.put("isGroupContact", new TableInfo.Column("isGroupContact", "INTEGER", true, 0, null, 1));
        favouritesColumns.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
        favouritesColumns.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, 1));
        favouritesColumns.put("presence_level", new TableInfo.Column("presence_level", "INTEGER", false, 0, null, 1));
        // id is listed last, but position 1 makes it the whole primary key. It matches `id`
        // INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables.
        favouritesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> favouritesForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> favouritesIndices = new LinkedHashSet<>();
        TableInfo favouritesExpected = new TableInfo("favourites", favouritesColumns, favouritesForeignKeys, favouritesIndices);
        TableInfo favouritesFound = TableInfo.read(db, "favourites");
        if (!favouritesExpected.equals(favouritesFound)) {
            return new RoomOpenHelper.ValidationResult(false, "favourites(com.cysadex.favourites.db.model.Favourite).\n Expected:\n" + favouritesExpected + "\n Found:\n" + favouritesFound);
        }
        // name is the text primary key of mlhgs. All eight columns are NOT NULL, so a stored table
        // that allows nulls in any of them fails the match.
        Map<String, TableInfo.Column> mlhgColumns = new LinkedHashMap<>();
        mlhgColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        mlhgColumns.put("group_type", new TableInfo.Column("group_type", "TEXT", true, 0, null, 1));
        mlhgColumns.put("department", new TableInfo.Column("department", "TEXT", true, 0, null, 1));
        mlhgColumns.put("logged_in", new TableInfo.Column("logged_in", "INTEGER", true, 0, null, 1));
        mlhgColumns.put("login_logout_supported", new TableInfo.Column("login_logout_supported", "INTEGER", true, 0, null, 1));
        mlhgColumns.put("number_of_members", new TableInfo.Column("number_of_members", "INTEGER", true, 0, null, 1));
        mlhgColumns.put("number_of_logged_in_members", new TableInfo.Column("number_of_logged_in_members", "INTEGER", true, 0, null, 1));
        mlhgColumns.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> mlhgForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> mlhgIndices = new LinkedHashSet<>();
        TableInfo mlhgExpected = new TableInfo("mlhgs", mlhgColumns, mlhgForeignKeys, mlhgIndices);
        TableInfo mlhgFound = TableInfo.read(db, "mlhgs");
        if (!mlhgExpected.equals(mlhgFound)) {
            return new RoomOpenHelper.ValidationResult(false, "mlhgs(com.cysadex.settings.mlhg.callgroups.Mlhg).\n Expected:\n" + mlhgExpected + "\n Found:\n" + mlhgFound);
        }
        Map<String, TableInfo.Column> mlhgMemberColumns = new LinkedHashMap<>();
        // The positions 1 and 2 give the order of the composite PRIMARY KEY(`group_name`,
        // `member_directory_number`) declared in createAllTables. The found table must report the same
        // order for the comparison to pass.
        mlhgMemberColumns.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 1, null, 1));
        mlhgMemberColumns.put("member_directory_number", new TableInfo.Column("member_directory_number", "TEXT", true, 2, null, 1));
        mlhgMemberColumns.put("login_logout_supported", new TableInfo.Column("login_logout_supported", "INTEGER", true, 0, null, 1));
        mlhgMemberColumns.put("logged_in", new TableInfo.Column("logged_in", "INTEGER", true, 0, null, 1));
        mlhgMemberColumns.put("subscriber_type", new TableInfo.Column("subscriber_type", "TEXT", true, 0, null, 1));
        mlhgMemberColumns.put("intercom_dialing_Code", new TableInfo.Column("intercom_dialing_Code", "TEXT", false, 0, null, 1));
        mlhgMemberColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        mlhgMemberColumns.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
        // memberPosition is NOT NULL while name, department and intercom_dialing_Code above it are
        // nullable. The match depends on each flag agreeing with the CREATE statement for
        // mlhg_members.
        mlhgMemberColumns.put("memberPosition", new TableInfo.Column("memberPosition", "INTEGER", true, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> mlhgMemberForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> mlhgMemberIndices = new LinkedHashSet<>();
        TableInfo mlhgMemberExpected = new TableInfo("mlhg_members", mlhgMemberColumns, mlhgMemberForeignKeys, mlhgMemberIndices);
        TableInfo mlhgMemberFound = TableInfo.read(db, "mlhg_members");
        if (!mlhgMemberExpected.equals(mlhgMemberFound)) {
            return new RoomOpenHelper.ValidationResult(false, "mlhg_members(com.cysadex.settings.mlhg.groupmembers.MlhgMember).\n Expected:\n" + mlhgMemberExpected + "\n Found:\n" + mlhgMemberFound);
        }
        Map<String, TableInfo.Column> rawContactColumns = new LinkedHashMap<>();
        // uid is declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables, and the
        // database reports it as primary-key position 1 with NOT NULL, which is what this entry
        // expects.
        rawContactColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        rawContactColumns.put("serverUid", new TableInfo.Column("serverUid", "TEXT", false, 0, null, 1));
        rawContactColumns.put("displayContactId", new TableInfo.Column("displayContactId", "TEXT", false, 0, null, 1));
        // contactGroupId is nullable, so a RawContact row may belong to no group. The foreign key
        // below is checked only for rows where this column is not null.
        rawContactColumns.put("contactGroupId", new TableInfo.Column("contactGroupId", "INTEGER", false, 0, null, 1));
        rawContactColumns.put("nativeContactRawId", new TableInfo.Column("nativeContactRawId", "INTEGER", false, 0, null, 1));
        rawContactColumns.put("contactType", new TableInfo.Column("contactType", "TEXT", true, 0, null, 1));
        rawContactColumns.put("dataHash", new TableInfo.Column("dataHash", "TEXT", false, 0, null, 1));
        rawContactColumns.put("contactSourceAccount", new TableInfo.Column("contactSourceAccount", "TEXT", true, 0, null, 1));
        rawContactColumns.put("isAdditionalNumber", new TableInfo.Column("isAdditionalNumber", "INTEGER", true, 0, null, 1));
        rawContactColumns.put("isLargeBGContact", new TableInfo.Column("isLargeBGContact", "INTEGER", true, 0, null, 1));
        rawContactColumns.put("isLinked", new TableInfo.Column("isLinked", "INTEGER", true, 0, null, 1));
        rawContactColumns.put("isPrimaryContact", new TableInfo.Column("isPrimaryContact", "INTEGER", true, 0, null, 1));
        rawContactColumns.put("updatedFromServer", new TableInfo.Column("updatedFromServer", "TEXT", false, 0, null, 1));
        rawContactColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, 1));
        rawContactColumns.put("directoryNumber", new TableInfo.Column("directoryNumber", "TEXT", false, 0, null, 1));
        rawContactColumns.put("givenName", new TableInfo.Column("givenName", "TEXT", false, 0, null, 1));
        rawContactColumns.put("familyName", new TableInfo.Column("familyName", "TEXT", false, 0, null, 1));
        rawContactColumns.put("chatAddress", new TableInfo.Column("chatAddress", "TEXT", false, 0, null, 1));
        rawContactColumns.put("sms", new TableInfo.Column("sms", "TEXT", false, 0, null, 1));
        rawContactColumns.put("preferredEmail", new TableInfo.Column("preferredEmail", "TEXT", false, 0, null, 1));
        rawContactColumns.put("email1", new TableInfo.Column("email1", "TEXT", false, 0, null, 1));
        rawContactColumns.put("email2", new TableInfo.Column("email2", "TEXT", false, 0, null, 1));
        rawContactColumns.put("otherPhone", new TableInfo.Column("otherPhone", "TEXT", false, 0, null, 1));
        rawContactColumns.put("otherPhoneTrunk", new TableInfo.Column("otherPhoneTrunk", "TEXT", false, 0, null, 1));
        rawContactColumns.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, 1));
        rawContactColumns.put("faxTrunk", new TableInfo.Column("faxTrunk", "TEXT", false, 0, null, 1));
        rawContactColumns.put("cellPhone", new TableInfo.Column("cellPhone", "TEXT", false, 0, null, 1));
        rawContactColumns.put("cellPhoneTrunk", new TableInfo.Column("cellPhoneTrunk", "TEXT", false, 0, null, 1));
        rawContactColumns.put("workPhone", new TableInfo.Column("workPhone", "TEXT", false, 0, null, 1));
        rawContactColumns.put("workPhoneTrunk", new TableInfo.Column("workPhoneTrunk", "TEXT", false, 0, null, 1));
        rawContactColumns.put("homePhone", new TableInfo.Column("homePhone", "TEXT", false, 0, null, 1));
        rawContactColumns.put("homePhoneTrunk", new TableInfo.Column("homePhoneTrunk", "TEXT", false, 0, null, 1));
        rawContactColumns.put("preferredPhone", new TableInfo.Column("preferredPhone", "TEXT", false, 0, null, 1));
        rawContactColumns.put("organization", new TableInfo.Column("organization", "TEXT", false, 0, null, 1));
        rawContactColumns.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, 1));
        rawContactColumns.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        rawContactColumns.put("aadEmailAddress", new TableInfo.Column("aadEmailAddress", "TEXT", false, 0, null, 1));
        rawContactColumns.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        // photo is the only BLOB column among all the tables here. Every other value is stored as
        // TEXT or INTEGER.
        rawContactColumns.put("photo", new TableInfo.Column("photo", "BLOB", false, 0, null, 1));
        rawContactColumns.put("photoHash", new TableInfo.Column("photoHash", "TEXT", false, 0, null, 1));
        rawContactColumns.put("isPhotoResolved", new TableInfo.Column("isPhotoResolved", "INTEGER", true, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> rawContactForeignKeys = new LinkedHashSet<>();
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // child column and the parent column. This matches "ON UPDATE NO ACTION ON DELETE CASCADE"
        // in createAllTables, so swapping the two action strings would fail the check.
        rawContactForeignKeys.add(new TableInfo.ForeignKey("ContactGroup", "CASCADE", "NO ACTION", CollectionsKt.listOf("contactGroupId"), CollectionsKt.listOf("id")));
        LinkedHashSet<TableInfo.Index> rawContactIndices = new LinkedHashSet<>();
        // Every RawContact index created in createAllTables has to appear here, and the reverse. One
        // missing on either side fails the comparison. The index on contactGroupId also lets a
        // cascading delete from ContactGroup find the child rows without scanning all of
        // RawContact.
        rawContactIndices.add(new TableInfo.Index("index_RawContact_contactGroupId", false, CollectionsKt.listOf("contactGroupId"), CollectionsKt.listOf("ASC")));
        rawContactIndices.add(new TableInfo.Index("index_RawContact_uid", false, CollectionsKt.listOf("uid"), CollectionsKt.listOf("ASC")));
        rawContactIndices.add(new TableInfo.Index("index_RawContact_displayContactId", false, CollectionsKt.listOf("displayContactId"), CollectionsKt.listOf("ASC")));
        rawContactIndices.add(new TableInfo.Index("index_RawContact_chatAddress", false, CollectionsKt.listOf("chatAddress"), CollectionsKt.listOf("ASC")));
        rawContactIndices.add(new TableInfo.Index("index_RawContact_contactType", false, CollectionsKt.listOf("contactType"), CollectionsKt.listOf("ASC")));
        rawContactIndices.add(new TableInfo.Index("index_RawContact_serverUid", false, CollectionsKt.listOf("serverUid"), CollectionsKt.listOf("ASC")));
        TableInfo rawContactExpected = new TableInfo("RawContact", rawContactColumns, rawContactForeignKeys, rawContactIndices);
        TableInfo rawContactFound = TableInfo.read(db, "RawContact");
        if (!rawContactExpected.equals(rawContactFound)) {
            return new RoomOpenHelper.ValidationResult(false, "RawContact(com.cysadex.contacts.model.local.RawContact).\n Expected:\n" + rawContactExpected + "\n Found:\n" + rawContactFound);
        }
        // RawCos has thirty columns. All of them are NOT NULL except externalLineCode, and the
        // boolean-style flags are stored as INTEGER.
        Map<String, TableInfo.Column> rawCosColumns = new LinkedHashMap<>();
        rawCosColumns.put("isVoicemailAllowed", new TableInfo.Column("isVoicemailAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isVoicemailTranscriptionAllowed", new TableInfo.Column("isVoicemailTranscriptionAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isMessageCachingAllowed", new TableInfo.Column("isMessageCachingAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isTrashAllowed", new TableInfo.Column("isTrashAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isFaxesAllowed", new TableInfo.Column("isFaxesAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isBCMAllowed", new TableInfo.Column("isBCMAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isECMAllowed", new TableInfo.Column("isECMAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isICMAllowed", new TableInfo.Column("isICMAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isPhoneRemoteAllowed", new TableInfo.Column("isPhoneRemoteAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isContactsTabAllowed", new TableInfo.Column("isContactsTabAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isContactsIntegrationAllowed", new TableInfo.Column("isContactsIntegrationAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isVoipAllowed", new TableInfo.Column("isVoipAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isNativeVoiceAllowed", new TableInfo.Column("isNativeVoiceAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isVideoCallAllowed", new TableInfo.Column("isVideoCallAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("useNetworkCallHistory", new TableInfo.Column("useNetworkCallHistory", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isIMAllowed", new TableInfo.Column("isIMAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isGroupIMAllowed", new TableInfo.Column("isGroupIMAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isIntegratedSmsAllowed", new TableInfo.Column("isIntegratedSmsAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isCallJumpAllowed", new TableInfo.Column("isCallJumpAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isPushToCellAllowed", new TableInfo.Column("isPushToCellAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isAttendedCallTransferAllowed", new TableInfo.Column("isAttendedCallTransferAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isCallHoldAllowed", new TableInfo.Column("isCallHoldAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isThreeWayCallingAllowed", new TableInfo.Column("isThreeWayCallingAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("isMeetingAllowed", new TableInfo.Column("isMeetingAllowed", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("supportOver10kLines", new TableInfo.Column("supportOver10kLines", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("maxNumContacts", new TableInfo.Column("maxNumContacts", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("maxVoicemailLengthSeconds", new TableInfo.Column("maxVoicemailLengthSeconds", "INTEGER", true, 0, null, 1));
        rawCosColumns.put("externalLineCode", new TableInfo.Column("externalLineCode", "TEXT", false, 0, null, 1));
        rawCosColumns.put("isTeamsAllowed", new TableInfo.Column("isTeamsAllowed", "INTEGER", true, 0, null, 1));
        // key is listed last, but primary-key position 1 makes it the single key column, matching
        // PRIMARY KEY(`key`) at the end of the RawCos CREATE statement.
        rawCosColumns.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> rawCosForeignKeys = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> rawCosIndices = new LinkedHashSet<>();
        TableInfo rawCosExpected = new TableInfo("RawCos", rawCosColumns, rawCosForeignKeys, rawCosIndices);
        TableInfo rawCosFound = TableInfo.read(db, "RawCos");
        if (!rawCosExpected.equals(rawCosFound)) {
            return new RoomOpenHelper.ValidationResult(false, "RawCos(com.cysadex.config.cos.RawCos).\n Expected:\n" + rawCosExpected + "\n Found:\n" + rawCosFound);
        }
        // This line is reached only after all eleven comparisons, ten tables and one FTS table,
        // have passed. The null message marks a result that carries nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Room runs this before it applies migration steps. While the sync triggers are gone, rows
     * that migration steps write to or delete from DisplayContact are not mirrored into
     * DisplayContactFts.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase database) {
        // onPostMigrate recreates the four DisplayContactFts triggers with IF NOT EXISTS, so triggers
        // removed here come back if that hook runs afterwards.
        DBUtil.dropFtsSyncTriggers(database);
    }

    /**
     * Forwards to the database object with the same connection. Room calls this after
     * createAllTables when it sets up a new database.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onDelegateCreate(db);
    }

    /**
     * The four triggers have to exist after any migration, because DisplayContactFts holds no text
     * of its own and only these triggers keep its index in step with DisplayContact rows.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        // These are the same four statements that createAllTables runs, and they keep DisplayContactFts in
        // step with DisplayContact. Each uses IF NOT EXISTS, so on a database where the triggers
        // already exist these statements do nothing. If the triggers were removed, they are
        // restored here.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_BEFORE_UPDATE BEFORE UPDATE ON `DisplayContact` BEGIN DELETE FROM `DisplayContactFts` WHERE `docid`=OLD.`rowid`; END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_BEFORE_DELETE BEFORE DELETE ON `DisplayContact` BEGIN DELETE FROM `DisplayContactFts` WHERE `docid`=OLD.`rowid`; END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_AFTER_UPDATE AFTER UPDATE ON `DisplayContact` BEGIN INSERT INTO `DisplayContactFts`(`docid`, `id`, `displayNameNormalized`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`displayNameNormalized`); END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_AFTER_INSERT AFTER INSERT ON `DisplayContact` BEGIN INSERT INTO `DisplayContactFts`(`docid`, `id`, `displayNameNormalized`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`displayNameNormalized`); END");
    }

    /**
     * Builds the whole schema. Order matters wherever a statement names another table. The
     * DisplayContact index, the FTS table and its triggers follow DisplayContact, and the
     * RawContact indices follow RawContact. Every statement uses IF NOT EXISTS, so an existing
     * table is left as it is even if its columns differ. A difference like that only shows up when
     * onValidateSchema compares the layouts.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The CREATE statements run in the order the tables appear in onValidateSchema, so
        // comparing the two methods side by side is straightforward.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdditionalIdentityModel` (`e164Number` TEXT NOT NULL, `useAsCallerIdForOutgoingCalls` INTEGER NOT NULL, PRIMARY KEY(`e164Number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CommpDevice` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactGroup` (`id` INTEGER NOT NULL, `sourceId` TEXT NOT NULL, `androidGroupId` INTEGER, `title` TEXT NOT NULL, `accountName` TEXT NOT NULL, `accountType` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `lastUpdated` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactPresence` (`user` TEXT NOT NULL, `type` INTEGER NOT NULL, `presence_type` INTEGER NOT NULL, `presence_mode` INTEGER NOT NULL, `presence_status` TEXT, `name` TEXT, `status` INTEGER, `entry_type` INTEGER, PRIMARY KEY(`user`))");
        // Declaring id as a TEXT primary key leaves DisplayContact with a separate implicit
        // integer rowid, and the FTS triggers below depend on that rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayContact` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `displayNameNormalized` TEXT NOT NULL, `hasPhoneNumber` INTEGER NOT NULL, `hasChatAddress` INTEGER NOT NULL, `isMergedContact` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `lastUpdated` TEXT NOT NULL, `androidRawContactId` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DisplayContact_id` ON `DisplayContact` (`id`)");
        // With content=`DisplayContact` this is an external-content FTS4 table. It stores only the
        // search index and reads column values from DisplayContact by matching docid to rowid, and
        // SQLite does not update that index by itself when DisplayContact changes.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `DisplayContactFts` USING FTS4(`id` TEXT NOT NULL, `displayNameNormalized` TEXT NOT NULL, content=`DisplayContact`)");
        // Suppose the row with rowid 7 gets a new displayNameNormalized. This BEFORE trigger first
        // removes docid 7 while the old value is still in DisplayContact, which external-content
        // FTS4 needs in order to find the old terms, and the AFTER UPDATE trigger then inserts
        // docid 7 with the new values. Running the removal after the update would leave the old
        // terms indexed.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_BEFORE_UPDATE BEFORE UPDATE ON `DisplayContact` BEGIN DELETE FROM `DisplayContactFts` WHERE `docid`=OLD.`rowid`; END");
        // The index entry goes before the row does, because once the row is deleted the old values
        // the FTS table reads through its content table are no longer there.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_BEFORE_DELETE BEFORE DELETE ON `DisplayContact` BEGIN DELETE FROM `DisplayContactFts` WHERE `docid`=OLD.`rowid`; END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_AFTER_UPDATE AFTER UPDATE ON `DisplayContact` BEGIN INSERT INTO `DisplayContactFts`(`docid`, `id`, `displayNameNormalized`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`displayNameNormalized`); END");
        // The insert into the index runs AFTER INSERT because only then does NEW.`rowid` hold the
        // rowid SQLite actually assigned to the new DisplayContact row, and that value becomes the
        // docid.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_DisplayContactFts_AFTER_INSERT AFTER INSERT ON `DisplayContact` BEGIN INSERT INTO `DisplayContactFts`(`docid`, `id`, `displayNameNormalized`) VALUES (NEW.`rowid`, NEW.`id`, NEW.`displayNameNormalized`); END");
        // Declaring id as INTEGER PRIMARY KEY AUTOINCREMENT makes it the rowid and stops ids from
        // being reused. If rows 1, 2 and 3 exist and row 3 is deleted, the next insert still gets
        // 4. SQLite records the highest id it has handed out in its sqlite_sequence table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`name` TEXT, `contactId` INTEGER, `presence` TEXT, `lookupUri` TEXT, `jid` TEXT, `isGroupContact` INTEGER NOT NULL, `group_name` TEXT, `groupId` INTEGER, `presence_level` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mlhgs` (`name` TEXT NOT NULL, `group_type` TEXT NOT NULL, `department` TEXT NOT NULL, `logged_in` INTEGER NOT NULL, `login_logout_supported` INTEGER NOT NULL, `number_of_members` INTEGER NOT NULL, `number_of_logged_in_members` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // The composite key allows many rows per group_name as long as member_directory_number
        // differs. Inserting the same pair twice fails with a constraint error unless the insert
        // uses a conflict clause.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mlhg_members` (`group_name` TEXT NOT NULL, `member_directory_number` TEXT NOT NULL, `login_logout_supported` INTEGER NOT NULL, `logged_in` INTEGER NOT NULL, `subscriber_type` TEXT NOT NULL, `intercom_dialing_Code` TEXT, `name` TEXT, `department` TEXT, `memberPosition` INTEGER NOT NULL, PRIMARY KEY(`group_name`, `member_directory_number`))");
        // The foreign key points at ContactGroup.id, which is ContactGroup's primary key. SQLite
        // requires the parent column to be a primary key or have a unique index, so changing
        // ContactGroup's key would make foreign-key checks on RawContact fail. Cascading deletes
        // only happen on connections where onOpen has switched enforcement on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RawContact` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverUid` TEXT, `displayContactId` TEXT, `contactGroupId` INTEGER, `nativeContactRawId` INTEGER, `contactType` TEXT NOT NULL, `dataHash` TEXT, `contactSourceAccount` TEXT NOT NULL, `isAdditionalNumber` INTEGER NOT NULL, `isLargeBGContact` INTEGER NOT NULL, `isLinked` INTEGER NOT NULL, `isPrimaryContact` INTEGER NOT NULL, `updatedFromServer` TEXT, `lastUpdated` TEXT NOT NULL, `directoryNumber` TEXT, `givenName` TEXT, `familyName` TEXT, `chatAddress` TEXT, `sms` TEXT, `preferredEmail` TEXT, `email1` TEXT, `email2` TEXT, `otherPhone` TEXT, `otherPhoneTrunk` TEXT, `fax` TEXT, `faxTrunk` TEXT, `cellPhone` TEXT, `cellPhoneTrunk` TEXT, `workPhone` TEXT, `workPhoneTrunk` TEXT, `homePhone` TEXT, `homePhoneTrunk` TEXT, `preferredPhone` TEXT, `organization` TEXT, `jobTitle` TEXT, `nickname` TEXT, `aadEmailAddress` TEXT, `isDeleted` INTEGER NOT NULL, `photo` BLOB, `photoHash` TEXT, `isPhotoResolved` INTEGER NOT NULL, FOREIGN KEY(`contactGroupId`) REFERENCES `ContactGroup`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // These six indices must match the six Index entries in onValidateSchema one for one in
        // name, column and uniqueness. All of them are created as non-unique.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RawContact_contactGroupId` ON `RawContact` (`contactGroupId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RawContact_uid` ON `RawContact` (`uid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RawContact_displayContactId` ON `RawContact` (`displayContactId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RawContact_chatAddress` ON `RawContact` (`chatAddress`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RawContact_contactType` ON `RawContact` (`contactType`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RawContact_serverUid` ON `RawContact` (`serverUid`)");
        // key is declared INTEGER and made the primary key through a table constraint, so SQLite
        // treats it as the rowid. A row inserted with an existing key value conflicts with the
        // stored row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RawCos` (`isVoicemailAllowed` INTEGER NOT NULL, `isVoicemailTranscriptionAllowed` INTEGER NOT NULL, `isMessageCachingAllowed` INTEGER NOT NULL, `isTrashAllowed` INTEGER NOT NULL, `isFaxesAllowed` INTEGER NOT NULL, `isBCMAllowed` INTEGER NOT NULL, `isECMAllowed` INTEGER NOT NULL, `isICMAllowed` INTEGER NOT NULL, `isPhoneRemoteAllowed` INTEGER NOT NULL, `isContactsTabAllowed` INTEGER NOT NULL, `isContactsIntegrationAllowed` INTEGER NOT NULL, `isVoipAllowed` INTEGER NOT NULL, `isNativeVoiceAllowed` INTEGER NOT NULL, `isVideoCallAllowed` INTEGER NOT NULL, `useNetworkCallHistory` INTEGER NOT NULL, `isIMAllowed` INTEGER NOT NULL, `isGroupIMAllowed` INTEGER NOT NULL, `isIntegratedSmsAllowed` INTEGER NOT NULL, `isCallJumpAllowed` INTEGER NOT NULL, `isPushToCellAllowed` INTEGER NOT NULL, `isAttendedCallTransferAllowed` INTEGER NOT NULL, `isCallHoldAllowed` INTEGER NOT NULL, `isThreeWayCallingAllowed` INTEGER NOT NULL, `isMeetingAllowed` INTEGER NOT NULL, `supportOver10kLines` INTEGER NOT NULL, `maxNumContacts` INTEGER NOT NULL, `maxVoicemailLengthSeconds` INTEGER NOT NULL, `externalLineCode` TEXT, `isTeamsAllowed` INTEGER NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table is not described in onValidateSchema, so the TableInfo checks never
        // look at it. It holds only the identity row written by the next statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because the row id is fixed at 42, INSERT OR REPLACE always targets the same row.
        // Running createAllTables again overwrites the stored hash, so the table never holds more
        // than one identity row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8de81080228514d53fa7e0f1ce36b39')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // In SQLite, dropping a table also drops its indices and its triggers. No separate DROP
        // INDEX or DROP TRIGGER statements are needed for the objects created in createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `AdditionalIdentityModel`");
        db.execSQL("DROP TABLE IF EXISTS `CommpDevice`");
        // If foreign-key enforcement is on for this connection, dropping ContactGroup first
        // performs an implicit delete of its rows, and that delete cascades into RawContact before
        // RawContact itself is dropped.
        db.execSQL("DROP TABLE IF EXISTS `ContactGroup`");
        db.execSQL("DROP TABLE IF EXISTS `ContactPresence`");
        // Dropping DisplayContact removes the four sync triggers with it, so the later drop of
        // DisplayContactFts does not leave behind triggers that point at a missing table.
        db.execSQL("DROP TABLE IF EXISTS `DisplayContact`");
        // Dropping the FTS4 virtual table also removes the shadow tables SQLite keeps for its
        // index.
        db.execSQL("DROP TABLE IF EXISTS `DisplayContactFts`");
        db.execSQL("DROP TABLE IF EXISTS `favourites`");
        db.execSQL("DROP TABLE IF EXISTS `mlhgs`");
        db.execSQL("DROP TABLE IF EXISTS `mlhg_members`");
        db.execSQL("DROP TABLE IF EXISTS `RawContact`");
        db.execSQL("DROP TABLE IF EXISTS `RawCos`");
    }
}
