package max;

import java.util.ArrayList;

/**
 * An index of a schema table over the columns in {@link #columns}, in order.
 */
public final class IndexBuilder {
    public final String name;
    public final String table;
    public final ArrayList<IndexColumn> columns = new ArrayList<>();
    public boolean unique;

    public IndexBuilder(String name, String table) {
        this.name = name;
        this.table = table;
    }

    /**
     * IF NOT EXISTS: several IM tables name their index RemoteJIDIndex, and SQLite index names
     * are per database, so only the first of them is made.
     */
    public final String createIndexSql() {
        StringBuilder builder = new StringBuilder(unique ? "CREATE UNIQUE INDEX" : "CREATE INDEX");
        builder.append(" IF NOT EXISTS ").append(name).append(" ON ").append(table).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(columns.get(i).name);
        }
        return builder.append(");").toString();
    }

    public final String dropIndexSql() {
        return "DROP INDEX IF EXISTS " + name;
    }
}
