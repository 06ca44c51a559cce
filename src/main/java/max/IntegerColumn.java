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

    /**
     * A value the database fills in itself when the row is inserted (e.g. creation_time with
     * CURRENT_TIMESTAMP). Written as DEFAULT: SQLite allows no time function in a generated column.
     */
    public boolean generatedAlways;
    public String generatedValue;

    public IntegerColumn setGeneratedAlways(boolean generatedAlways) {
        this.generatedAlways = generatedAlways;
        return this;
    }

    public IntegerColumn setVirtual(String expression) {
        generatedValue = expression;
        return this;
    }

    @Override
    public void appendConstraints(StringBuilder builder) {
        super.appendConstraints(builder);
        if (generatedAlways && generatedValue != null) {
            builder.append(" DEFAULT ").append(generatedValue);
        }
    }
}
