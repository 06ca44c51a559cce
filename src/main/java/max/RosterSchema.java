package max;

import android.provider.BaseColumns;

/**
 * Schema of GroupChatTable: one row per group chat, keyed by its chatroom JID (group_chat_id),
 * with the room's subject, notification (mute) setting and joined status. ConversationListView
 * joins it on conversation_id.
 */
public final class RosterSchema implements BaseColumns {
    public static final TableDefinition rosterTable;
    public static final IndexBuilder rosterJidIndex;

    static {
        TableDefinition table = new TableDefinition("GroupChatTable");
        table.addColumn(new IdColumn("_id"));
        Column groupChatId = new TextColumn("group_chat_id");
        groupChatId.notNull = true;
        groupChatId.unique = true;
        table.addColumn(groupChatId);
        table.addColumn(new TextColumn("subject_id"));
        table.addColumn(new IntegerColumn("notifications_id"));
        table.addColumn(new IntegerColumn("status"));
        rosterTable = table;
        IndexBuilder index = new IndexBuilder("GroupChatJidIndex", "GroupChatTable");
        index.columns.add(new IndexColumn("group_chat_id"));
        rosterJidIndex = index;
    }
}
