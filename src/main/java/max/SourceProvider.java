package max;

/**
 * Supplies a SourceModel through getSource.
 */
public interface SourceProvider {
    public SourceModel getSource();
}
