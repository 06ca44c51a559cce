package max;

/**
 * One column of a schema table ({@link TableDefinition}): its name, SQL type and constraints.
 */
public abstract class Column {
    public final String name;
    public boolean notNull;
    public boolean unique;
    public boolean primaryKey;
    public boolean autoIncrement;
    // Some schemas spell NOT NULL as required = true or nullable = false.
    public boolean required;
    public boolean nullable = true;
    // Only enabled columns are listed by TableDefinition.getEnabledColumnNames.
    public boolean enabled = true;
    // SQL literal of the DEFAULT clause, or null for none.
    public final String defaultValue;

    protected Column(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public abstract String typeName();

    public void appendConstraints(StringBuilder builder) {
        if (primaryKey) {
            builder.append(" PRIMARY KEY");
            if (autoIncrement) {
                builder.append(" AUTOINCREMENT");
            }
        }
        if (notNull || required || !nullable) {
            builder.append(" NOT NULL");
        }
        if (unique) {
            builder.append(" UNIQUE");
        }
        if (defaultValue != null) {
            builder.append(" DEFAULT ").append(defaultValue);
        }
    }

    // Guess: the mailbox schema's flag (its only user) marks columns that may stay null: the sync
    // inserts messages without pages, report_type or dial_number, and MessageDao matches
    // "dial_number IS NULL".
    public Column setNotNull(boolean nullable) {
        this.nullable = nullable;
        return this;
    }

    public Column setUnique(boolean unique) {
        this.unique = unique;
        return this;
    }
}
