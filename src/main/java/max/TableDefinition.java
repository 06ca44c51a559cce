package max;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A schema table: its name and columns, in the order added. A column with an existing name
 * replaces the earlier one.
 */
public final class TableDefinition {
    public final String name;
    public final LinkedHashMap<String, Column> columns = new LinkedHashMap<>();

    public TableDefinition(String name) {
        this.name = name;
    }

    public final TableDefinition addColumn(Column column) {
        columns.put(column.name, column);
        return this;
    }

    // Columns are joined by a bare comma, e.g. "CREATE TABLE t (a INTEGER,b TEXT);".
    public final String createTableSql() {
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(name).append(" (");
        boolean first = true;
        for (Column column : columns.values()) {
            if (!first) {
                builder.append(",");
            }
            first = false;
            builder.append(column.name).append(" ").append(column.typeName());
            column.appendConstraints(builder);
        }
        return builder.append(");").toString();
    }

    public final String dropTableSql() {
        return "DROP TABLE IF EXISTS " + name;
    }

    public final String[] getEnabledColumnNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Column column : columns.values()) {
            if (column.enabled) {
                names.add(column.name);
            }
        }
        return names.toArray(new String[0]);
    }
}
