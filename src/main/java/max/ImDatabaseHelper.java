/*
 * Owns the SQLite database named IM at schema version 49. onCreate builds its tables, indexes,
 * views and one cleanup trigger. onUpgrade either rebuilds everything or, from version 48,
 * recreates the views inside a transaction, and onDowngrade rebuilds from scratch. Each
 * getReadableDatabase or getWritableDatabase call takes a shared ReentrantLock first, so access
 * through these getters is serialized across threads, and the caller must call releaseLock once
 * per get. SQLiteOpenHelper runs onCreate and onUpgrade from inside the get calls, so schema work
 * also happens while the lock is held.
 */
package max;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantLock;

public final class ImDatabaseHelper extends SQLiteOpenHelper {

    public static final Logger3 log = new Logger3(ImDatabaseHelper.class);
    /**
     * Guards every database handed out by the getters. Because it is reentrant, a thread that
     * already holds it can get again; each get adds one hold, and one releaseLock removes it.
     */
    public final ReentrantLock lock;

    /**
     * Must be called on the thread that took the lock through a getter, once per getter call.
     * ReentrantLock.unlock throws IllegalMonitorStateException when that thread holds no hold.
     */
    public final void releaseLock() {
        ReentrantLock reentrantLock = this.lock;
        int queueLength = reentrantLock.getQueueLength();
        reentrantLock.unlock();
        if (queueLength > 0) {
            reentrantLock.getHoldCount();
            log.getClass();
        }
    }

    public ImDatabaseHelper(Context context) {
        // The null cursor factory selects the default cursors. Raising 49 makes SQLiteOpenHelper
        // call onUpgrade on existing databases, and lowering it makes it call onDowngrade.
        super(context, "IM", null, 49);
        this.lock = new ReentrantLock();
    }

    // Locks until the caller hands the database back via releaseLock().
    @Override
    public final SQLiteDatabase getReadableDatabase() {
        // Locking comes before super so that the open, and any onCreate or onUpgrade it triggers,
        // runs under the lock. If super throws, the hold is still taken and must still be
        // released.
        this.lock.lock();
        return super.getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        // Follows the same rule as the readable getter: one hold per call, removed by one
        // releaseLock.
        this.lock.lock();
        return super.getWritableDatabase();
    }

    /**
     * Wipes the whole schema and all its data, then calls onCreate to rebuild an empty version 49
     * layout. onDowngrade and both reset branches of onUpgrade rely on it.
     */
    public final void dropAllTables(SQLiteDatabase database) {
        database.execSQL(RosterContract.rosterJidIndex.dropIndexSql());
        database.execSQL(MessageSchema.remoteIdIndex.dropIndexSql());
        database.execSQL(MessageSchema.remoteJidIndex.dropIndexSql());
        // onCreate does not make RemoteJidIndex, JidRosterView or JidContactTable; their IF EXISTS
        // drops succeed whether or not a database holds them.
        database.execSQL("DROP INDEX IF EXISTS RemoteJidIndex");
        database.execSQL(ItemMapSchema.remoteJidIndex.dropIndexSql());
        database.execSQL(ItemFragmentSchema.remoteJidIndex.dropIndexSql());
        database.execSQL(ItemFragmentSchema.partIndex.dropIndexSql());
        database.execSQL(RosterSchema.rosterJidIndex.dropIndexSql());
        database.execSQL(ParticipantsSchema.GROUP_JID_INDEX.dropIndexSql());
        database.execSQL("DROP VIEW IF EXISTS LatestItemView;");
        database.execSQL("DROP VIEW IF EXISTS UnackedItemCount;");
        database.execSQL("DROP VIEW IF EXISTS ConversationListView;");
        database.execSQL("DROP VIEW IF EXISTS JidRosterView");
        database.execSQL("DROP VIEW IF EXISTS ParticipantsView;");
        database.execSQL("DROP VIEW IF EXISTS ConversationView;");
        database.execSQL(RosterContract.rosterTable.dropTableSql());
        database.execSQL("DROP TABLE IF EXISTS JidContactTable");
        database.execSQL(ItemFragmentSchema.table.dropTableSql());
        database.execSQL(ItemMapSchema.itemMapTable.dropTableSql());
        database.execSQL(MessageSchema.itemTable.dropTableSql());
        database.execSQL(AttachmentSchema.ATTACHMENT_TABLE.dropTableSql());
        database.execSQL(RosterSchema.rosterTable.dropTableSql());
        database.execSQL(ParticipantsSchema.PARTICIPANTS_TABLE.dropTableSql());
        database.execSQL(GroupTableContract.groupItemTable.dropTableSql());
        // Without this call the database would have no tables left, since nothing else on these
        // paths recreates them.
        onCreate(database);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        log.logAtLevel(4, "Create IM DB");
        // A rethrown SQLException makes the getter that opened the database fail with that
        // exception.
        try {
            // Tables and their indexes are created first, because the views below read from them.
            database.execSQL(MessageSchema.itemTable.createTableSql());
            database.execSQL(MessageSchema.remoteIdIndex.createIndexSql());
            database.execSQL(MessageSchema.remoteJidIndex.createIndexSql());
            database.execSQL(ItemFragmentSchema.table.createTableSql());
            database.execSQL(ItemFragmentSchema.remoteJidIndex.createIndexSql());
            database.execSQL(ItemFragmentSchema.partIndex.createIndexSql());
            database.execSQL(ItemMapSchema.itemMapTable.createTableSql());
            database.execSQL(ItemMapSchema.remoteJidIndex.createIndexSql());
            database.execSQL(RosterContract.rosterTable.createTableSql());
            database.execSQL(AttachmentSchema.ATTACHMENT_TABLE.createTableSql());
            database.execSQL(RosterSchema.rosterTable.createTableSql());
            database.execSQL(RosterSchema.rosterJidIndex.createIndexSql());
            database.execSQL(ParticipantsSchema.PARTICIPANTS_TABLE.createTableSql());
            database.execSQL(ParticipantsSchema.GROUP_JID_INDEX.createIndexSql());
            database.execSQL(GroupTableContract.groupItemTable.createTableSql());
            // Merges direct items (only those with deleted=0) and group items into one row shape.
            // Group rows get _id + 100000000 and type 3, so GroupItemTable _id 7 appears as
            // 100000007 and stays apart from ItemTable ids below 100000000. Their text and
            // delivery columns are NULL.
            database.execSQL("CREATE VIEW IF NOT EXISTS ConversationView AS  SELECT ItemTable._id,ItemTable.remote_jid,ItemTable.conversation_id,ItemTable.text,ItemTable.dir,ItemTable.acked,ItemTable.date,ItemTable.type,ItemTable.delivery_state,ItemTable.delivery_report,ItemTable.remote_id,ItemTable.edited,ItemTable.nick,NULL  AS type_id,NULL  AS subject,NULL  AS object_jid FROM ItemTable WHERE deleted=0 UNION ALL  SELECT GroupItemTable._id + 100000000 AS _id,GroupItemTable.participant_jid_id AS remote_jid,GroupItemTable.group_chat_id AS conversation_id,NULL AS text,NULL AS dir,GroupItemTable.acked AS acked,GroupItemTable.date AS date,3 AS type,NULL AS delivery_state,NULL AS delivery_report,NULL AS remote_id,NULL AS edited,NULL AS nick,GroupItemTable.type_id AS type_id,GroupItemTable.subject AS subject,GroupItemTable.object_jid AS object_jid FROM GroupItemTable");
            // Picks one row per conversation from ConversationView, ignoring type 1: the newest
            // date, and among rows that share it, the highest _id. For rows (_id 5, date 100),
            // (_id 9, date 100) and (_id 3, date 90) it returns _id 9. Attachment columns are
            // filled only when that row has type 4 and a matching AttachmentTable item_id;
            // otherwise they are NULL.
            database.execSQL("CREATE VIEW IF NOT EXISTS LatestItemView AS SELECT u._id,u.conversation_id,u.type,u.date,text,edited,delivery_report,subject,type_id,remote_jid,dir,object_jid,nick,a.file_status,a.file_size,a.external_filename FROM ConversationView AS u  INNER JOIN (  SELECT r.conversation_id, max(r._id) as _id FROM ConversationView as r  INNER JOIN (  SELECT conversation_id, max(date) as date FROM ConversationView WHERE type!=1 GROUP BY conversation_id ) as d ON r.conversation_id=d.conversation_id AND r.date=d.date WHERE r.type!=1 GROUP BY r.conversation_id ) as q ON u.conversation_id=q.conversation_id AND u._id=q._id LEFT JOIN AttachmentTable as a  ON a.item_id= u._id AND  u.type=4");
            // Counts the rows per conversation that are unacknowledged and not deleted. A
            // conversation with no such rows has no row here, so the later LEFT JOIN gives it
            // count NULL.
            database.execSQL("CREATE VIEW IF NOT EXISTS UnackedItemCount AS SELECT max(_id) as _id,conversation_id, count(*) as count FROM ItemTable WHERE acked=0 AND deleted=0 GROUP BY conversation_id;");
            // The first branch joins each conversation's latest item with its unacked count, its
            // Roster entry and its GroupChatTable row. The second branch adds Roster users that
            // have no latest item, with _id set to _id + 100000000 and NULL or 0 padding so that
            // all 22 columns line up by position. UNION also drops exact duplicate rows.
            database.execSQL("CREATE VIEW IF NOT EXISTS ConversationListView AS SELECT LatestItemView._id,LatestItemView.conversation_id,date,text,edited,count,Roster.type,Roster.status,delivery_report,GroupChatTable.subject_id,GroupChatTable.notifications_id,GroupChatTable.status  AS status_joined,LatestItemView.subject as group_item_subject,LatestItemView.type_id,LatestItemView.type as item_table_type,LatestItemView.remote_jid,LatestItemView.dir,LatestItemView.file_status, LatestItemView.file_size, LatestItemView.external_filename,LatestItemView.object_jid,LatestItemView.nick FROM LatestItemView LEFT JOIN UnackedItemCount ON LatestItemView.conversation_id=UnackedItemCount.conversation_id LEFT JOIN Roster ON LatestItemView.conversation_id=Roster.user LEFT JOIN GroupChatTable ON LatestItemView.conversation_id=GroupChatTable.group_chat_id UNION SELECT Roster._id + 100000000,Roster.user as conversation_id,NULL,NULL,NULL,NULL,Roster.type,Roster.status,0,NULL,0,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL FROM Roster WHERE NOT EXISTS (SELECT * FROM LatestItemView WHERE LatestItemView.conversation_id=Roster.user)");
            // The LEFT OUTER JOIN keeps participants whose remote_bare_jid_id has no matching
            // Roster.user, filling their roster fields with NULL.
            database.execSQL("CREATE VIEW IF NOT EXISTS ParticipantsView AS  SELECT ParticipantsTable.group_chat_id,ParticipantsTable.remote_bare_jid_id,Roster.user,Roster.name,Roster.presence_type,Roster.presence_mode,Roster.presence_status,Roster.avatar,ParticipantsTable._id as _id,1 as group_chat_id,remote_bare_jid_id as remote_bare_jid_id,user as user,name as name,presence_type as presence_type,presence_mode as presence_mode,presence_status as presence_status,avatar as avatar FROM ParticipantsTable LEFT OUTER JOIN Roster ON remote_bare_jid_id = user");
            database.execSQL(RosterContract.rosterJidIndex.createIndexSql());
            database.execSQL(GroupTableContract.groupChatIdIndex.createIndexSql());
            database.execSQL(AttachmentSchema.ATTACHMENT_ID_INDEX.createIndexSql());
            // Deleting one GroupChatTable row also deletes its participants, its ItemTable rows
            // (matched by conversation_id) and its GroupItemTable rows.
            database.execSQL("CREATE TRIGGER IF NOT EXISTS GROUP_CHAT_DELETE_TRIGGER AFTER DELETE ON GroupChatTable FOR EACH ROW  BEGIN DELETE FROM ParticipantsTable WHERE group_chat_id = OLD.group_chat_id;DELETE FROM ItemTable WHERE conversation_id = OLD.group_chat_id;DELETE FROM GroupItemTable WHERE group_chat_id = OLD.group_chat_id;END");
        } catch (SQLException e) {
            log.error("Failed to create DB", e);
            throw e;
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any lower target version, such as opening a version 50 file with this version 49 helper,
        // discards all data and rebuilds.
        dropAllTables(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        StringBuilder sb = new StringBuilder("IM database upgrade from ");
        sb.append(oldVersion);
        sb.append(" to ");
        sb.append(newVersion);
        log.logAtLevel(4, sb.toString());
        try {
            // Versions below 48 have no migration path, so going from 47 to 49 drops everything
            // and rebuilds an empty database.
            if (oldVersion < 48) {
                log.warn("Update database from " + oldVersion + " is not supported");
                dropAllTables(database);
                return;
            }
            if (49 < oldVersion) {
                dropAllTables(database);
                return;
            }
            // Of the versions that pass the checks above, only 48 enters here. A move from 48 to
            // 49 keeps the tables and their data and changes only the views and the type 2 items.
            if (oldVersion < 49) {
                log.logAtLevel(4, "Update database from " + oldVersion + " to 49");
                try {
                    // The drops, the delete and the re-creates commit together. If any statement
                    // throws, setTransactionSuccessful is skipped and endTransaction in the
                    // finally block rolls them all back.
                    database.beginTransaction();
                    // Views are dropped dependents first: ConversationListView reads
                    // LatestItemView and UnackedItemCount, and LatestItemView reads
                    // ConversationView.
                    database.execSQL("DROP VIEW IF EXISTS ConversationListView;");
                    database.execSQL("DROP VIEW IF EXISTS UnackedItemCount;");
                    database.execSQL("DROP VIEW IF EXISTS ParticipantsView;");
                    database.execSQL("DROP VIEW IF EXISTS JidRosterView");
                    database.execSQL("DROP VIEW IF EXISTS LatestItemView;");
                    database.execSQL("DROP VIEW IF EXISTS ConversationView;");
                    if (oldVersion < 49) {
                        log.logAtLevel(4, "Upgrade to version 49 (DELETE FROM ItemTable WHERE type=2)");
                        // Deletes every ItemTable row of type 2 before the views are rebuilt over
                        // the remaining rows.
                        database.execSQL("DELETE FROM ItemTable WHERE type=2;");
                    }
                    // Re-creates the views in dependency order, ConversationView first and
                    // ConversationListView last, using the same definitions as onCreate; the
                    // indexes and the trigger are left as they are.
                    database.execSQL("CREATE VIEW IF NOT EXISTS ConversationView AS  SELECT ItemTable._id,ItemTable.remote_jid,ItemTable.conversation_id,ItemTable.text,ItemTable.dir,ItemTable.acked,ItemTable.date,ItemTable.type,ItemTable.delivery_state,ItemTable.delivery_report,ItemTable.remote_id,ItemTable.edited,ItemTable.nick,NULL  AS type_id,NULL  AS subject,NULL  AS object_jid FROM ItemTable WHERE deleted=0 UNION ALL  SELECT GroupItemTable._id + 100000000 AS _id,GroupItemTable.participant_jid_id AS remote_jid,GroupItemTable.group_chat_id AS conversation_id,NULL AS text,NULL AS dir,GroupItemTable.acked AS acked,GroupItemTable.date AS date,3 AS type,NULL AS delivery_state,NULL AS delivery_report,NULL AS remote_id,NULL AS edited,NULL AS nick,GroupItemTable.type_id AS type_id,GroupItemTable.subject AS subject,GroupItemTable.object_jid AS object_jid FROM GroupItemTable");
                    database.execSQL("CREATE VIEW IF NOT EXISTS LatestItemView AS SELECT u._id,u.conversation_id,u.type,u.date,text,edited,delivery_report,subject,type_id,remote_jid,dir,object_jid,nick,a.file_status,a.file_size,a.external_filename FROM ConversationView AS u  INNER JOIN (  SELECT r.conversation_id, max(r._id) as _id FROM ConversationView as r  INNER JOIN (  SELECT conversation_id, max(date) as date FROM ConversationView WHERE type!=1 GROUP BY conversation_id ) as d ON r.conversation_id=d.conversation_id AND r.date=d.date WHERE r.type!=1 GROUP BY r.conversation_id ) as q ON u.conversation_id=q.conversation_id AND u._id=q._id LEFT JOIN AttachmentTable as a  ON a.item_id= u._id AND  u.type=4");
                    database.execSQL("CREATE VIEW IF NOT EXISTS ParticipantsView AS  SELECT ParticipantsTable.group_chat_id,ParticipantsTable.remote_bare_jid_id,Roster.user,Roster.name,Roster.presence_type,Roster.presence_mode,Roster.presence_status,Roster.avatar,ParticipantsTable._id as _id,1 as group_chat_id,remote_bare_jid_id as remote_bare_jid_id,user as user,name as name,presence_type as presence_type,presence_mode as presence_mode,presence_status as presence_status,avatar as avatar FROM ParticipantsTable LEFT OUTER JOIN Roster ON remote_bare_jid_id = user");
                    database.execSQL("CREATE VIEW IF NOT EXISTS UnackedItemCount AS SELECT max(_id) as _id,conversation_id, count(*) as count FROM ItemTable WHERE acked=0 AND deleted=0 GROUP BY conversation_id;");
                    database.execSQL("CREATE VIEW IF NOT EXISTS ConversationListView AS SELECT LatestItemView._id,LatestItemView.conversation_id,date,text,edited,count,Roster.type,Roster.status,delivery_report,GroupChatTable.subject_id,GroupChatTable.notifications_id,GroupChatTable.status  AS status_joined,LatestItemView.subject as group_item_subject,LatestItemView.type_id,LatestItemView.type as item_table_type,LatestItemView.remote_jid,LatestItemView.dir,LatestItemView.file_status, LatestItemView.file_size, LatestItemView.external_filename,LatestItemView.object_jid,LatestItemView.nick FROM LatestItemView LEFT JOIN UnackedItemCount ON LatestItemView.conversation_id=UnackedItemCount.conversation_id LEFT JOIN Roster ON LatestItemView.conversation_id=Roster.user LEFT JOIN GroupChatTable ON LatestItemView.conversation_id=GroupChatTable.group_chat_id UNION SELECT Roster._id + 100000000,Roster.user as conversation_id,NULL,NULL,NULL,NULL,Roster.type,Roster.status,0,NULL,0,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL FROM Roster WHERE NOT EXISTS (SELECT * FROM LatestItemView WHERE LatestItemView.conversation_id=Roster.user)");
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (SQLException e) {
            // Rethrowing makes the getter that triggered the upgrade fail with the same exception.
            log.error("Upgrade failed", e);
            throw e;
        }
    }
}
