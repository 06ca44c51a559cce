/*
 * Builds, once at class load, the schema of a group-item table and an index on its group chat id
 * column. Both are exposed as static fields.
 */
package max;

import android.provider.BaseColumns;

public final class GroupTableContract implements BaseColumns {
    public static final TableDefinition groupItemTable;
    public static final IndexBuilder groupChatIdIndex;

    static {
        TableDefinition tableBuilder = new TableDefinition("GroupItemTable");
        // The _id name matches BaseColumns._ID, the key column Android cursor adapters expect.
        tableBuilder.addColumn(new IdColumn("_id"));
        tableBuilder.addColumn(new TextColumn("group_chat_id"));
        tableBuilder.addColumn(new TextColumn("participant_jid_id"));
        tableBuilder.addColumn(new IntegerColumn("type_id"));
        tableBuilder.addColumn(new IntegerColumn("acked"));
        tableBuilder.addColumn(new IntegerColumn("date"));
        tableBuilder.addColumn(new TextColumn("subject"));
        TextColumn textColumn = new TextColumn("msg_id");
        // Flagging msg_id as unique means each message id may appear in only one row.
        textColumn.unique = true;
        tableBuilder.addColumn(textColumn);
        tableBuilder.addColumn(new TextColumn("object_jid"));
        groupItemTable = tableBuilder;
        IndexBuilder indexBuilder = new IndexBuilder("GroupChatIDIndex", "GroupItemTable");
        // The index covers group_chat_id alone, serving lookups of all rows for one group chat.
        indexBuilder.columns.add(new IndexColumn("group_chat_id"));
        groupChatIdIndex = indexBuilder;
    }
}
