/*
 * Implements the database helper interfaces with methods that cannot be used: each one except
 * getDelegate throws, and getDelegate returns null.
 */
package max;

public final class StubSqliteOpenHelper implements DatabaseOpenHelper, DelegatingOpenHelper {
    @Override
    public final void close() {
        // throw null raises a NullPointerException at the call site.
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final SqlDatabase openDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    @Override
    public final DatabaseOpenHelper getDelegate() {
        return null;
    }
}
