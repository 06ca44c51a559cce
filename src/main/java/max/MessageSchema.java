/*
 * Declares the ItemTable schema and two indexes on it, in a static initializer that runs once at
 * class load.
 */
package max;

import android.provider.BaseColumns;

public final class MessageSchema implements BaseColumns {
    public static final TableDefinition itemTable;
    public static final IndexBuilder remoteJidIndex;
    public static final IndexBuilder remoteIdIndex;

    static {
        TableDefinition tableBuilder = new TableDefinition("ItemTable");
        // _id matches the BaseColumns id column name that this class inherits.
        tableBuilder.addColumn(new IdColumn("_id"));
        TextColumn textColumn = new TextColumn("remote_jid");
        // remote_jid and conversation_id are both required and non-nullable, while dir is required
        // but its nullable flag is left unchanged.
        textColumn.required = true;
        textColumn.nullable = false;
        tableBuilder.addColumn(textColumn);
        tableBuilder.addColumn(new TextColumn("text"));
        IntegerColumn integerColumn = new IntegerColumn("dir");
        integerColumn.required = true;
        tableBuilder.addColumn(integerColumn);
        tableBuilder.addColumn(new IntegerColumn("date"));
        // type, acked, delivery_state, delivery_report, edited and deleted are built with a second
        // argument: 1 for acked and 0 for the rest.
        tableBuilder.addColumn(new IntegerColumn("type", 0));
        tableBuilder.addColumn(new IntegerColumn("acked", 1));
        tableBuilder.addColumn(new IntegerColumn("delivery_state", 0));
        tableBuilder.addColumn(new IntegerColumn("delivery_report", 0));
        tableBuilder.addColumn(new TextColumn("remote_id"));
        tableBuilder.addColumn(new IntegerColumn("edited", 0));
        TextColumn textColumn2 = new TextColumn("conversation_id");
        textColumn2.required = true;
        textColumn2.nullable = false;
        tableBuilder.addColumn(textColumn2);
        tableBuilder.addColumn(new IntegerColumn("deleted", 0));
        tableBuilder.addColumn(new TextColumn("native_uri"));
        tableBuilder.addColumn(new TextColumn("nick"));
        itemTable = tableBuilder;
        IndexBuilder indexBuilder = new IndexBuilder("RemoteJIDIndex", "ItemTable");
        // RemoteJIDIndex covers remote_jid alone and is not flagged unique.
        indexBuilder.columns.add(new IndexColumn("remote_jid"));
        remoteJidIndex = indexBuilder;
        IndexBuilder indexBuilder2 = new IndexBuilder("RemoteIDIndex", "ItemTable");
        // RemoteIDIndex is flagged unique over remote_id and then remote_jid, so uniqueness
        // applies to the pair and not to remote_id alone.
        indexBuilder2.unique = true;
        indexBuilder2.columns.add(new IndexColumn("remote_id"));
        indexBuilder2.columns.add(new IndexColumn("remote_jid"));
        remoteIdIndex = indexBuilder2;
    }
}
