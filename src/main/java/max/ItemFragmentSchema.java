/*
 * Defines the table that stores message fragments, one row per part, and two indexes on it; all
 * three are built once when the class loads.
 */
package max;

import android.provider.BaseColumns;

public final class ItemFragmentSchema implements BaseColumns {
    public static final TableDefinition table;
    public static final IndexBuilder partIndex;
    public static final IndexBuilder remoteJidIndex;

    static {
        TableDefinition tableBuilder = new TableDefinition("ItemFragmentTable");
        // _id is added first as the id column, and each other column is marked not null.
        tableBuilder.addColumn(new IdColumn("_id"));
        Column textColumn = new TextColumn("remote_jid");
        textColumn.notNull = true;
        // remote_jid is explicitly set not to be a primary key.
        textColumn.primaryKey = false;
        tableBuilder.addColumn(textColumn);
        Column textColumn2 = new TextColumn("multipart_id");
        textColumn2.notNull = true;
        tableBuilder.addColumn(textColumn2);
        Column textColumn3 = new TextColumn("body");
        textColumn3.notNull = true;
        tableBuilder.addColumn(textColumn3);
        Column integerColumn = new IntegerColumn("part");
        integerColumn.notNull = true;
        tableBuilder.addColumn(integerColumn);
        Column textColumn4 = new TextColumn("item_id");
        textColumn4.notNull = true;
        tableBuilder.addColumn(textColumn4);
        Column textColumn5 = new TextColumn("timestamp");
        textColumn5.notNull = true;
        tableBuilder.addColumn(textColumn5);
        table = tableBuilder;
        // RemoteJIDIndex covers remote_jid then multipart_id and is not marked unique here, so all
        // parts of one multipart group share its key.
        IndexBuilder indexBuilder = new IndexBuilder("RemoteJIDIndex", "ItemFragmentTable");
        indexBuilder.columns.add(new IndexColumn("remote_jid"));
        indexBuilder.columns.add(new IndexColumn("multipart_id"));
        remoteJidIndex = indexBuilder;
        IndexBuilder indexBuilder2 = new IndexBuilder("PartIndex", "ItemFragmentTable");
        // PartIndex is flagged unique over remote_jid, multipart_id and part, which keys each part
        // number within one remote_jid and multipart_id group.
        indexBuilder2.unique = true;
        indexBuilder2.columns.add(new IndexColumn("remote_jid"));
        indexBuilder2.columns.add(new IndexColumn("multipart_id"));
        indexBuilder2.columns.add(new IndexColumn("part"));
        partIndex = indexBuilder2;
    }
}
