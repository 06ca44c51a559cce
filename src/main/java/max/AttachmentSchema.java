/*
 * Builds the attachment table schema once, at class load. The table has an id column, integer
 * columns for item id, file status and file size, and text columns for draft id, external file
 * name, MIME type and stored data.
 */
package max;

import android.provider.BaseColumns;

public final class AttachmentSchema implements BaseColumns {
    public static final IndexBuilder ATTACHMENT_ID_INDEX;
    public static final TableDefinition ATTACHMENT_TABLE;

    static {
        TableDefinition tableBuilder = new TableDefinition("AttachmentTable");
        tableBuilder.addColumn(new IdColumn("_id"));
        tableBuilder.addColumn(new IntegerColumn("item_id"));
        tableBuilder.addColumn(new TextColumn("draft_id"));
        tableBuilder.addColumn(new TextColumn("external_filename"));
        tableBuilder.addColumn(new TextColumn("mime_type"));
        tableBuilder.addColumn(new TextColumn("_data"));
        tableBuilder.addColumn(new IntegerColumn("file_status"));
        tableBuilder.addColumn(new IntegerColumn("file_size"));
        // The definition is published only after all eight columns are added.
        ATTACHMENT_TABLE = tableBuilder;
        // A single-column index named AttachmentIDIndex, on item_id.
        IndexBuilder indexBuilder = new IndexBuilder("AttachmentIDIndex", "AttachmentTable");
        IndexColumn indexColumn = new IndexColumn("item_id");
        indexBuilder.columns.add(indexColumn);
        ATTACHMENT_ID_INDEX = indexBuilder;
    }
}
