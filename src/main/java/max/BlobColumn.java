package max;

public final class BlobColumn extends Column {
    public BlobColumn(String name) {
        super(name, null);
    }

    @Override
    public final String typeName() {
        return "BLOB";
    }
}
