package max;

/**
 * Supplies a Database for a given path to the code that runs queries.
 */
public interface DatabaseProvider {
    /**
     * Opens the database at the given path.
     *
     * @param databasePath the path of the database to open
     * @return the database object
     */
    Database openDatabase(String databasePath);
}
