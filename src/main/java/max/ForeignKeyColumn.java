package max;

/**
 * An integer column holding the _id of a row of another table. With the constraint set it is
 * declared REFERENCES that table, which SQLite enforces while PRAGMA foreign_keys is on.
 */
public final class ForeignKeyColumn extends Column {
    public final String table;
    public boolean foreignKeyConstraint;

    public ForeignKeyColumn(String name, String table) {
        super(name, null);
        this.table = table;
    }

    public ForeignKeyColumn setForeignKeyConstraint(boolean foreignKeyConstraint) {
        this.foreignKeyConstraint = foreignKeyConstraint;
        return this;
    }

    @Override
    public final String typeName() {
        return "INTEGER";
    }

    @Override
    public void appendConstraints(StringBuilder builder) {
        super.appendConstraints(builder);
        if (foreignKeyConstraint) {
            builder.append(" REFERENCES ").append(table);
        }
    }
}
