package max;

public final class IntegerColumn extends Column {
    public IntegerColumn(String name) {
        super(name, null);
    }

    public IntegerColumn(String name, int defaultValue) {
        super(name, Integer.toString(defaultValue));
    }

    @Override
    public final String typeName() {
        return "INTEGER";
    }
}
