/*
 * Declares the participants table schema: an _id key, two text columns for the bare JID and the
 * group chat id, and an integer status, plus an index over the JID and group chat id and the list
 * of non-id column names.
 */
package max;

import android.provider.BaseColumns;

import java.util.ArrayList;

public final class ParticipantsSchema implements BaseColumns {
    public static final IndexBuilder GROUP_JID_INDEX;
    public static final String[] PARTICIPANT_COLUMNS;
    public static final TableDefinition PARTICIPANTS_TABLE;

    static {
        TableDefinition tableBuilder = new TableDefinition("ParticipantsTable");
        tableBuilder.addColumn(new IdColumn("_id"));
        tableBuilder.addColumn(new TextColumn("remote_bare_jid_id"));
        tableBuilder.addColumn(new TextColumn("group_chat_id"));
        tableBuilder.addColumn(new IntegerColumn("status_id"));
        PARTICIPANTS_TABLE = tableBuilder;
        IndexBuilder indexBuilder = new IndexBuilder("GroupJidIndex", "ParticipantsTable");
        IndexColumn indexColumn = new IndexColumn("remote_bare_jid_id");
        // Columns go straight into the builder's list, so the index's column order is
        // remote_bare_jid_id, then group_chat_id.
        ArrayList<IndexColumn> arrayList = indexBuilder.columns;
        arrayList.add(indexColumn);
        arrayList.add(new IndexColumn("group_chat_id"));
        GROUP_JID_INDEX = indexBuilder;
        // _id is left out of this array, which lists only the other three columns in table order.
        PARTICIPANT_COLUMNS = new String[]{"remote_bare_jid_id", "group_chat_id", "status_id"};
    }
}
