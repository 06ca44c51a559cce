/*
 * Declares the Roster table schema and an index on its user column, built once in the static
 * initializer and exposed as constants. The table has an _id column, a unique non-null text user
 * column, and text, integer and blob columns for name, type, status, presence, avatar, avatar hash
 * and entry type.
 */
package max;

import android.provider.BaseColumns;

public final class RosterContract implements BaseColumns {
    public static final TableDefinition rosterTable;
    public static final IndexBuilder rosterJidIndex;

    static {
        TableDefinition tableBuilder = new TableDefinition("Roster");
        tableBuilder.addColumn(new IdColumn("_id"));
        Column textColumn = new TextColumn("user");
        // Only this column gets constraints: unique and not null, with autoIncrement explicitly
        // off.
        textColumn.unique = true;
        textColumn.notNull = true;
        textColumn.autoIncrement = false;
        tableBuilder.addColumn(textColumn);
        tableBuilder.addColumn(new TextColumn("name"));
        tableBuilder.addColumn(new IntegerColumn("type"));
        tableBuilder.addColumn(new IntegerColumn("status"));
        tableBuilder.addColumn(new IntegerColumn("presence_type"));
        tableBuilder.addColumn(new IntegerColumn("presence_mode"));
        tableBuilder.addColumn(new TextColumn("presence_status"));
        tableBuilder.addColumn(new BlobColumn("avatar"));
        tableBuilder.addColumn(new BlobColumn("avatar_hash"));
        tableBuilder.addColumn(new IntegerColumn("entry_type"));
        rosterTable = tableBuilder;
        // The index RosterJidIndex on table Roster covers only the user column.
        IndexBuilder indexBuilder = new IndexBuilder("RosterJidIndex", "Roster");
        indexBuilder.columns.add(new IndexColumn("user"));
        rosterJidIndex = indexBuilder;
    }
}
