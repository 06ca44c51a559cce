/*
 * Owns the SQLite schema of the mailbox database and runs the one-time migrations that move data
 * out of it. A static initializer builds four table definitions. onCreate runs their generated
 * SQL, then adds two triggers and a unique index; onDowngrade drops the tables and builds them
 * again empty. onUpgrade compares the stored version with DATABASE_VERSION and, inside one
 * transaction, runs migrateCosToRoom and/or migrateAccounts depending on how old the stored
 * version is. Both migrations read the first mailboxes row and get their collaborators from Koin's
 * root scope.
 */
package max;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.RingtoneManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinComponent;

/*
 * Database helper class to manage the mailbox database.
 *
 * If you find yourself adding a new table or new column to a table, perform
 * these steps to keep things nice and tidy:
 *  - Increment the DATABASE_VERSION
 *  - Update the table definitions and index
 */
public final class MailboxDbHelper extends SQLiteOpenHelper implements KoinComponent {

    /**
     * Satisfies KoinComponent by handing back the process-wide Koin instance from GlobalContext,
     * so lookups here never go through a per-object scope.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * The context passed to the constructor; the migrations use it to open and delete internal
     * files, open named SharedPreferences files and reach AccountManager.
     */
    public final Context mContext;

    /**
     * Name of the primary-key column that every table here starts with.
     */
    static final String ID = "_id";

    /**
     * Table schemas built once in the static initializer; onCreate and onDowngrade generate their
     * CREATE and DROP statements from these objects.
     */
    public static final TableDefinition mailboxTable;
    public static final TableDefinition messagesTable;
    public static final TableDefinition reportRecipientsTable;
    public static final TableDefinition callListTable;

    /**
     * Enabled column names taken from the table definitions at class load, for code that queries
     * these tables.
     */
    public static final String[] mailboxColumns;
    public static final String[] reportRecipientsColumns;
    public static final String[] callListColumns;

    /**
     * Shared by every instance and by the static migration helpers.
     */
    public static final Logger3 logger = new Logger3(MailboxDbHelper.class);

    // If you change the database schema, you must increment the database version.
    static final int DATABASE_VERSION = 0x04020013;
    /**
     * SQLiteOpenHelper opens this file and calls onCreate, onUpgrade or onDowngrade by comparing
     * its stored version with DATABASE_VERSION.
     */
    static final String DATABASE_NAME = "mailbox.db";


    /**
     * The cursor factory is null, so queries return SQLiteOpenHelper's default cursors.
     */
    public MailboxDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Lets the migration code read a boolean column out of a ContentValues snapshot through
     * VoicemailColumns.
     */
    public static boolean readBoolean(ContentValues values, String key) {
        return VoicemailColumns.getBooleanValue(values, key);
    }

    /* Helper method to migrate a password from a text file held in the internal application memory
     * to EncryptedSharedPreferences, and then delete the file. */
    public final void migratePassword(SharedPreferences sharedPreferences, String fileName) {
        // Stays null unless a non-empty first line was read, and the code below decides whether to
        // migrate on that null alone.
        String passwordContents = null;

        // Try-with-resources closes the reader and the stream even when reading throws, so a
        // failed read leaves no open handle.
        try (FileInputStream fis = mContext.openFileInput(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"))) {
            // Only the first line is read. For a file holding "abc\n", the value is "abc" and the
            // newline is dropped.
            passwordContents = reader.readLine();
            // An empty file is treated like a missing one, so an empty string is never copied into
            // the preferences.
            if (passwordContents == null || passwordContents.length() == 0) {
                logger.log(Log.WARN, "File " + fileName + " is empty");
                passwordContents = null;
            }
        } catch (FileNotFoundException ex) {
            // A missing file is the normal case when nothing was saved, so it is logged at info
            // level and not as an error.
            logger.log(Log.INFO, "No saved password found " + ex);
        } catch (Exception ex) {
            // Any other read failure is logged, and the file is then left in place because
            // passwordContents is still null.
            logger.e("Unable to read saved password " + ex);
        }

        if (passwordContents != null) {
            // The file name doubles as the preference key, so "sippassword" is stored under the
            // key "sippassword". apply() writes asynchronously and does not report failure.
            sharedPreferences.edit().putString(fileName, passwordContents).apply();
            // The file is deleted only after the value is queued, so a missing value never leads
            // to deleting the file.
            mContext.deleteFile(fileName);

            logger.log(Log.INFO, "Migrated value for key: " + fileName + " to EncryptedSharedPreferences");
        } else {
            logger.log(Log.INFO, "Migration to EncryptedSharedPreferences skipped, " + fileName + " has no value");
        }
    }

    /**
     * Copies the class-of-service flags from the first mailboxes row into a CosSettings object,
     * writes that through the CosDao, then reloads the fax settings loader's cached copy. The row
     * is read from the db handle passed in by onUpgrade.
     */
    public final void migrateCosToRoom(SQLiteDatabase db) {
        logger.log(Log.INFO, "Start migration of CoS values from Mailbox database to Room database");

        Cursor mailboxCursor = db.query("mailboxes", null, null, null, null, null, null);
        // Turns the cursor's first row into ContentValues. A null result means the table has no
        // row to migrate.
        ContentValues values = VoicemailColumns.readFirstRowValues(mailboxCursor);
        if (values == null) {
            logger.log(Log.INFO, "No Mailbox so no migration to do");
            return;
        }

        // getAsInteger returns null when the column is absent or unconvertible, and the next line
        // replaces that with 1000.
        Integer maxCallListSize = values.getAsInteger("cos_max_num_contacts");
        int maxNumContacts = maxCallListSize != null ? maxCallListSize : 1000;
        // Arguments are positional, so their order must match the CosSettings constructor. Flags
        // are read by column name, and the literal values are passed unchanged.
        CosSettings settings = new CosSettings(readBoolean(values, "cos_allow_voicemail"),
                readBoolean(values, "cos_allow_stt"),
                readBoolean(values, "cos_allow_cache"),
                readBoolean(values, "cos_allow_undelete"),
                false,
                readBoolean(values, "cos_allow_bcm"),
                readBoolean(values, "cos_allow_ecm"),
                readBoolean(values, "cos_allow_icm"),
                readBoolean(values, "cos_allow_phone_remote"),
                readBoolean(values, "cos_allow_contacts_tab"),
                readBoolean(values, "cos_allow_contacts_integration"),
                readBoolean(values, "cos_allow_voip"),
                readBoolean(values, "cos_allow_native_voice"),
                readBoolean(values, "cos_allow_video_calls"),
                readBoolean(values, "cos_use_network_call_history"),
                readBoolean(values, "cos_allow_im"),
                readBoolean(values, "cos_allow_group_im"),
                readBoolean(values, "cos_allow_integrated_sms"),
                readBoolean(values, "cos_allow_call_jump"),
                readBoolean(values, "call_transfer_allowed"),
                readBoolean(values, "cos_allow_call_transfer"),
                readBoolean(values, "cos_allow_call_hold"),
                readBoolean(values, "cos_allow_three_way_calling"),
                readBoolean(values, "cos_allow_meeting"),
                readBoolean(values, "support_over_10k_lines"),
                maxNumContacts,
                60,
                null,
                false
        );

        logger.log(Log.INFO, "Write CoS to Room: " + settings);

        // Resolve from the component's own scope if it has one, else from the root scope
        boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
        // This class is final and does not implement KoinScopeComponent, so the check is false and
        // the CosDao always comes from the global root scope.
        CosDao cosDao = (CosDao) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CosDao.class), null, null);
        // The new settings are written before the fax settings loader below re-reads them, so its
        // cache picks up the migrated values.
        cosDao.cosStore.replaceAllWithin$res_release(settings);

        // The loader is resolved the same way as the CosDao, from the root scope.
        FaxSettingsLoader faxSettingsLoader = (FaxSettingsLoader) (isScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FaxSettingsLoader.class), null, null);
        FaxSettingsLoader.logger.log(Log.INFO, "Refresh cached CoS value");
        // Overwrites the loader's cached settings with a fresh readCos() result, so it does not
        // keep a value loaded before the Room write.
        faxSettingsLoader.currentSettings = faxSettingsLoader.readCos();
        logger.log(Log.INFO, "Migration of CoS to Room complete");
    }

    /**
     * Moves credentials and account-related values out of plain files and several
     * SharedPreferences files into the Koin-provided SharedPreferences. It then rewrites the first
     * mailboxes row and encrypts the stored auth token in AccountManager.
     */
    public final void migrateAccounts(SQLiteDatabase db) {
        // The destination preferences are whatever SharedPreferences binding the root Koin scope
        // provides; every migrated key below lands there.
        SharedPreferences encryptedPrefs = (SharedPreferences) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);

        // Migrate passwords from text files to EncryptedSharedPreferences
        migratePassword(encryptedPrefs, "sippassword");
        migratePassword(encryptedPrefs, "commppassword");
        migratePassword(encryptedPrefs, "im_password");
        migratePassword(encryptedPrefs, "com.cysadex.cp.DTAC_16383.dynamicPassword");

        // Migrate values from other SharedPreferences files to EncryptedSharedPreferences
        SharedPreferences defaultSharedPreferences = mContext.getSharedPreferences("encrypted_shared_preferences", Context.MODE_PRIVATE);
        // The same four password keys are also copied from the named preferences files, so a value
        // kept in either a file or a preferences file is carried over.
        PreferenceMigrator.migrateKey(defaultSharedPreferences, encryptedPrefs, "sippassword");
        PreferenceMigrator.migrateKey(defaultSharedPreferences, encryptedPrefs, "commppassword");
        PreferenceMigrator.migrateKey(defaultSharedPreferences, encryptedPrefs, "im_password");
        PreferenceMigrator.migrateKey(defaultSharedPreferences, encryptedPrefs, "com.cysadex.cp.DTAC_16383.dynamicPassword");

        // Each getSharedPreferences call opens one source file; the keys copied from it keep the
        // same names in the destination.
        SharedPreferences sipStorePrefs = mContext.getSharedPreferences("SipStore", Context.MODE_PRIVATE);
        PreferenceMigrator.migrateKey(sipStorePrefs, encryptedPrefs, "cp_username");
        PreferenceMigrator.migrateKey(sipStorePrefs, encryptedPrefs, "cp_auth_username");
        PreferenceMigrator.migrateKey(sipStorePrefs, encryptedPrefs, "user dn");

        // This file holds the most keys: the passwords, addresses, identifiers and display names
        // listed below.
        SharedPreferences xmppStorePreferences = mContext.getSharedPreferences("com.cysadex.cp.DTAC_16383.VMSharedPrefs", Context.MODE_PRIVATE);
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "sippassword");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "commppassword");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "im_password");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "com.cysadex.cp.DTAC_16383.dynamicPassword");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "im_address");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "mobilenumber");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "com.cysadex.cp.DTAC_16383.dynamicSubscriber");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "saved mailbox");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "com.cysadex.cp.DTAC_16383.LastLoggedInImAddress");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "xmpp resource id");
        PreferenceMigrator.migrateKey(xmppStorePreferences, encryptedPrefs, "accession meeting display name");

        // The draft store is copied as a single key with the same name as its file.
        SharedPreferences draftMessagePrefs = mContext.getSharedPreferences("DraftMessages", Context.MODE_PRIVATE);
        PreferenceMigrator.migrateKey(draftMessagePrefs, encryptedPrefs, "DraftMessages");

        // Contact-view settings and the user's directory and mailbox numbers are copied from their
        // own preferences file.
        SharedPreferences contactSettingsPrefs = mContext.getSharedPreferences("ContactSettings", Context.MODE_PRIVATE);
        PreferenceMigrator.migrateKey(contactSettingsPrefs, encryptedPrefs, "ShowContactsAccounts");
        PreferenceMigrator.migrateKey(contactSettingsPrefs, encryptedPrefs, "UsersDirectoryNumber");
        PreferenceMigrator.migrateKey(contactSettingsPrefs, encryptedPrefs, "UsersMailboxNumber");

        // Read the existing mailbox details from the database
        Cursor mailboxCursor = db.query("mailboxes", null, null, null, null, null, null);
        // Preference migration has already run by this point, so an empty mailboxes table skips
        // only the database and AccountManager steps.
        ContentValues values = VoicemailColumns.readFirstRowValues(mailboxCursor);
        if (values == null) {
            logger.log(Log.INFO, "No Mailbox - skip migration for mailboxes and AccountManager");
            return;
        }

        //Delete any pre-migration mailbox details we already have for the signed in account, to be replaced with the migrated instance below
        db.delete("mailboxes", "number" + "=" + DatabaseUtils.sqlEscapeString(values.getAsString("number")), null);

        // The values snapshot is passed in place, in the order shown, before it is written back as
        // a new row.
        logger.log(Log.INFO, "Migrating value with key: security_email to mailboxes");
        ContentValuesMigrator.migrateValue(values, "security_email");
        logger.log(Log.INFO, "Migrating value with key: web_collab_id to mailboxes");
        ContentValuesMigrator.migrateValue(values, "web_collab_id");
        logger.log(Log.INFO, "Migrating value with key: web_collab_token to mailboxes");
        ContentValuesMigrator.migrateValue(values, "web_collab_token");
        logger.log(Log.INFO, "Migrating value with key: display_name to mailboxes");
        ContentValuesMigrator.migrateValue(values, "display_name");

        //Write out changes to database
        db.insert("mailboxes", "number", values);

        //Write out changes to AccountManager
        AccountManager accountManager = AccountManager.get(mContext);
        // The account type is AppPrefs.accountSuffix, and that same string is used below as the
        // auth token type.
        Account account = new Account(values.getAsString("number"), AppPrefs.accountSuffix);
        // The token is looked up with the account type as its auth token type, as the comment
        // above notes.
        String accountType = account.type;
        // Guards against a null type before the token lookup.
        if (accountType != null) {
            // peekAuthToken only reads the cached token and does not call an authenticator. A
            // missing token leaves AccountManager unchanged.
            String authToken = accountManager.peekAuthToken(account, accountType);
            if (authToken != null) {
                // The cached token is replaced with EncryptionHelper's encrypted form under the
                // same account and token type.
                authToken = EncryptionHelper.encrypt(authToken);
                accountManager.setAuthToken(account, accountType, authToken);

                logger.log(Log.INFO, "Migrated token to AccountManager");
            } else {
                logger.log(Log.INFO, "Migration to AccountManager skipped, token has no value");
            }
        }
    }

    // This method is called when the database is created for the first time.
    @Override
    public final void onCreate(SQLiteDatabase db) {
        logger.log(Log.INFO, "Create Mailbox DB");
        // Foreign-key enforcement is a per-connection setting in SQLite, so it is switched on
        // before the tables are created here and again in onOpen.
        db.execSQL("PRAGMA foreign_keys=ON;");
        // mailboxes is created before messages, and messages before report_recipients, so each
        // table exists before one that references it.
        db.execSQL(mailboxTable.createTableSql());
        db.execSQL(messagesTable.createTableSql());
        db.execSQL(reportRecipientsTable.createTableSql());
        db.execSQL(callListTable.createTableSql());

        // When a message's transcription_status changes away from 4, trans_arrival_time is set to
        // the current time. Updates that keep the status at 4, or that start from another value,
        // do not fire it.
        db.execSQL("CREATE TRIGGER STT_TIME_UPDATE AFTER UPDATE OF transcription_status ON messages " +
                "WHEN (OLD.transcription_status=4)" +
                "AND(NEW.transcription_status<>4)" +
                "BEGIN " +
                "UPDATE messages SET trans_arrival_time=CURRENT_TIMESTAMP WHERE _id=OLD._id; " +
                "END;");

        // A message inserted with a status other than 4 gets trans_arrival_time stamped right
        // away; one inserted with 4 waits for the update trigger.
        db.execSQL("CREATE TRIGGER STT_TIME_INSERT AFTER INSERT ON messages " +
                "WHEN (NEW.transcription_status<>4)" +
                "BEGIN " +
                "UPDATE messages SET trans_arrival_time=CURRENT_TIMESTAMP WHERE _id=NEW._id; " +
                "END;");

        // An insert that repeats a mailbox_id, folder and commportal_id combination fails. SQLite
        // treats NULLs as distinct, so rows with a null commportal_id do not clash.
        db.execSQL("CREATE UNIQUE INDEX COMM_PORTAL_ID_INDEX ON messages (" +
                "mailbox_id" + "," +
                "folder" + "," +
                "commportal_id" + ");");
    }

    /**
     * Reached when the stored version is higher than DATABASE_VERSION, both from SQLiteOpenHelper
     * and from onUpgrade. All stored data is discarded.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.log(Log.INFO, "onDowngrade");
        // Each DROP statement comes from the matching TableDefinition.
        db.execSQL(messagesTable.dropTableSql());
        db.execSQL(mailboxTable.dropTableSql());
        db.execSQL(callListTable.dropTableSql());
        db.execSQL(reportRecipientsTable.dropTableSql());
        // Rebuilds the tables, triggers and index exactly as for a new install.
        onCreate(db);
    }

    /**
     * Runs on every open, after any create or upgrade.
     */
    @Override
    public final void onOpen(SQLiteDatabase db) {
        logger.log(Log.INFO, "onOpen");
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    // This method is called when the database needs to be updated.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version is logged in hex, so 0x04020012 appears as "4020012".
        String oldVer = Integer.toString(oldVersion, 16);
        // A stored version newer than this code's version takes the downgrade path, which wipes
        // the data.
        if (oldVersion > DATABASE_VERSION) {
            logger.log(Log.INFO, "Unexpected, old version is " + oldVer);
            onDowngrade(db, oldVersion, newVersion);
        } else if (oldVersion < DATABASE_VERSION) {
            logger.log(Log.INFO, "Update database, old version is " + oldVer);
            try {
                // Both migrations run inside one transaction. If either throws,
                // setTransactionSuccessful is never reached and endTransaction rolls back their
                // database changes.
                db.beginTransaction();

                // Versions below 0x04020011 only get an error log here; they skip the CoS
                // migration but still enter the check below and run migrateAccounts.
                if (oldVersion < 0x04020011) {
                    logger.e("Update database from " + oldVer + " is no longer supported");
                } else if (oldVersion < 0x04020012) {
                    logger.log(Log.INFO, "Update database from " + oldVer + " to version 04020012");

                    // For example, a stored version of 0x04020011 runs migrateCosToRoom here and
                    // then migrateAccounts in the next block.
                    migrateCosToRoom(db);
                }

                // This is a separate if, not an else, so every version below 0x04020013 runs
                // migrateAccounts. A stored 0x04020012 runs only this step.
                if (oldVersion < 0x04020013) {
                    logger.log(Log.INFO, "Update database from " + oldVer + " to version 04020013");

                    migrateAccounts(db);
                }

                // Marks the transaction so that endTransaction commits instead of rolling back.
                db.setTransactionSuccessful();
            } finally {
                // Runs on success and on exception alike, so the transaction opened above is
                // always closed.
                db.endTransaction();
            }
        }
    }

    static {
        // number is NOT NULL and UNIQUE, which is why migrateAccounts deletes the row with that
        // number before inserting its rewritten copy. The notify_sound default is read from
        // RingtoneManager when the class loads.
        mailboxTable = new TableDefinition("mailboxes")
                .addColumn(new IdColumn(ID).setNotNull(true))
                .addColumn(new TextColumn("number").setNotNull(true).setUnique(true))
                .addColumn(new TextColumn("host"))
                .addColumn(new TextColumn("cust"))
                .addColumn(new BooleanLiteralNode("show_stt", true))
                .addColumn(new TextColumn("curr_host"))
                .addColumn(new BooleanLiteralNode("stale", false))
                .addColumn(new TextColumn("notify_sound", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()))
                .addColumn(new IntegerColumn("notify_when", 1))
                .addColumn(new IntegerColumn("last_mailbox_sync", 0))
                .addColumn(new IntegerColumn("last_trash_sync", 0))
                .addColumn(new IntegerColumn("last_call_list_clear", 0))
                .addColumn(new TextColumn("timezone"))
                .addColumn(new IntegerColumn("last_viewed"))
                .addColumn(new BooleanLiteralNode("client_changed_show_stt", false))
                .addColumn(new BooleanLiteralNode("cmd_outstanding_show_stt", false))
                .addColumn(new IntegerColumn("ctd_call_from", 0))
                .addColumn(new TextColumn("ctd_source_numbers", "XXX:xxx"))
                .addColumn(new IntegerColumn("outgoing_type", 0))
                .addColumn(new BooleanLiteralNode("incoming_primary_phone", true))
                .addColumn(new BooleanLiteralNode("only_show_contacts_with_numbers", false))
                .addColumn(new TextColumn("display_name"))
                .addColumn(new TextColumn("web_collab_id"))
                .addColumn(new TextColumn("web_collab_token"))
                .addColumn(new TextColumn("security_email"))
                .addColumn(new BooleanLiteralNode("allow_email_login", false))
                .addColumn(new BooleanLiteralNode("allow_email_login_exists", false))
                .addColumn(new BooleanLiteralNode("native_voice_enabled"));

        // mailbox_id is declared as a foreign key to mailboxes and marked NOT NULL, so every
        // message must point at an existing mailbox while foreign keys are on.
        messagesTable = new TableDefinition("messages")
                .addColumn(new IdColumn(ID).setNotNull(true))
                .addColumn(new IntegerColumn("type").setNotNull(true))
                .addColumn(new IntegerColumn("report_type").setNotNull(true))
                .addColumn(new IntegerColumn("date").setNotNull(true))
                .addColumn(new IntegerColumn("reminder_time").setNotNull(true))
                .addColumn(new IntegerColumn("folder").setNotNull(true))
                .addColumn(new BooleanLiteralNode("read").setNotNull(true))
                .addColumn(new BooleanLiteralNode("client_changed_read", false))
                .addColumn(new BooleanLiteralNode("cmd_outstanding", false))
                .addColumn(new TextColumn("text").setNotNull(true))
                .addColumn(new TextColumn("rich_text").setNotNull(true))
                .addColumn(new IntegerColumn("transcription_status").setNotNull(true))
                .addColumn(new TextColumn("commportal_id"))
                .addColumn(new TextColumn("body"))
                .addColumn(new TextColumn("cp_contact_name").setNotNull(true))
                .addColumn(new ForeignKeyColumn("mailbox_id", "mailboxes").setForeignKeyConstraint(true).setNotNull(true))
                .addColumn(new BooleanLiteralNode("body_downloaded", false))
                .addColumn(new BooleanLiteralNode("body_location"))
                .addColumn(new BooleanLiteralNode("deleted", false).setNotNull(true))
                .addColumn(new BooleanLiteralNode("undeleted", false).setNotNull(true))
                .addColumn(new IntegerColumn("duration").setNotNull(true))
                .addColumn(new IntegerColumn("pages").setNotNull(true))
                .addColumn(new BooleanLiteralNode("private").setNotNull(true))
                .addColumn(new BooleanLiteralNode("urgent").setNotNull(true))
                .addColumn(new IntegerColumn("creation_time").setGeneratedAlways(true).setVirtual("CURRENT_TIMESTAMP"))
                .addColumn(new IntegerColumn("trans_arrival_time"))
                .addColumn(new BooleanLiteralNode("seen", true))
                .addColumn(new TextColumn("called_number_type").setNotNull(true))
                .addColumn(new TextColumn("dial_number").setNotNull(true))
                .addColumn(new TextColumn("display_number").setNotNull(true));

        // Each recipient row's message column refers to the messages table.
        reportRecipientsTable = new TableDefinition("report_recipients")
                .addColumn(new IdColumn(ID))
                .addColumn(new ForeignKeyColumn("message", "messages"))
                .addColumn(new IntegerColumn("status").setNotNull(true))
                .addColumn(new TextColumn("dial_number").setNotNull(true))
                .addColumn(new TextColumn("display_number").setNotNull(true));


        // mailbox_id here is a plain integer column with no foreign-key declaration.
        callListTable = new TableDefinition("call_list")
                .addColumn(new IdColumn(ID).setNotNull(true))
                .addColumn(new IntegerColumn("mailbox_id").setNotNull(true))
                .addColumn(new TextColumn("dn_dial").setNotNull(true))
                .addColumn(new IntegerColumn("datetime").setNotNull(true))
                .addColumn(new IntegerColumn("duration").setNotNull(true))
                .addColumn(new IntegerColumn("type").setNotNull(true))
                .addColumn(new TextColumn("cp_name").setNotNull(true))
                .addColumn(new TextColumn("cp_message_id").setNotNull(true))
                .addColumn(new BooleanLiteralNode("is_server").setNotNull(true));

        mailboxColumns = messagesTable.getEnabledColumnNames();
        // Computed after every table definition is built, since the static initializer runs top to
        // bottom.
        reportRecipientsColumns = reportRecipientsTable.getEnabledColumnNames();
        callListColumns = callListTable.getEnabledColumnNames();
    }
}
