package max;

public final class TextColumn extends Column {
    public TextColumn(String name) {
        super(name, null);
    }

    @Override
    public final String typeName() {
        return "TEXT";
    }
}
