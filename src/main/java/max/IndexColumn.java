package max;

public final class IndexColumn {
    public final String name;

    public IndexColumn(String name) {
        this.name = name;
    }
}
