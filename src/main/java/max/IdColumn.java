package max;

/**
 * The row id column (_id): an auto-incremented integer primary key.
 */
public final class IdColumn extends Column {
    public IdColumn(String name) {
        super(name, null);
        primaryKey = true;
        autoIncrement = true;
    }

    @Override
    public final String typeName() {
        return "INTEGER";
    }
}
