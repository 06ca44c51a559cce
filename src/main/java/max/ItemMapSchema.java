/*
 * Builds, once at class load, the ItemMapTable definition with _id, remote_jid, xmpp_id and
 * smpp_id columns, plus an index over remote_jid and smpp_id.
 */
package max;

import android.provider.BaseColumns;

import java.util.ArrayList;

public final class ItemMapSchema implements BaseColumns {
    public static final TableDefinition itemMapTable;
    public static final IndexBuilder remoteJidIndex;

    static {
        TableDefinition table = new TableDefinition("ItemMapTable");
        table.addColumn(new IdColumn("_id"));
        Column column = new TextColumn("remote_jid");
        // remote_jid is required but not unique, so many rows may share one value; the other two
        // text columns are also required.
        column.notNull = true;
        column.unique = false;
        table.addColumn(column);
        Column column2 = new TextColumn("xmpp_id");
        column2.notNull = true;
        table.addColumn(column2);
        Column column3 = new TextColumn("smpp_id");
        column3.notNull = true;
        table.addColumn(column3);
        itemMapTable = table;

        // Index columns are added in order, remote_jid first and smpp_id second.
        IndexBuilder index = new IndexBuilder("RemoteJIDIndex", "ItemMapTable");
        IndexColumn descriptor = new IndexColumn("remote_jid");
        ArrayList<IndexColumn> descriptors = index.columns;
        descriptors.add(descriptor);
        descriptors.add(new IndexColumn("smpp_id"));
        remoteJidIndex = index;
    }
}
