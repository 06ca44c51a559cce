/*
 * Declares the open-helper interfaces but gives them no working behaviour: the constructor and
 * every method except getDelegate execute throw null, which raises NullPointerException, and
 * getDelegate returns null.
 */
package max;

public final class DatabaseWrapper implements SqliteOpenHelper, DelegatingOpenHelper {
    public DatabaseWrapper() {
        throw null;
    }

    @Override
    public final SqliteDatabase getDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    @Override
    public final SqliteOpenHelper getDelegate() {
        return null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }
}
