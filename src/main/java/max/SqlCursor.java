/*
 * A prepared SQL statement and its result cursor in one object. Callers bind parameters, step
 * through rows with moveToNext, read columns by index, reset to read again and close when done.
 */
package max;

public interface SqlCursor extends java.io.Closeable {
    public abstract boolean moveToNext();

    public abstract long getLong(int index);

    /**
     * Reads only column 0, and any nonzero value gives true, e.g. 1 gives true and 0 gives false.
     */
    public default boolean getBoolean() {
        return getLong(0) != 0L;
    }

    public abstract String getString(int index);

    public abstract byte[] getBlob(int index);

    public abstract void bindBlob(int index, byte[] value);

    /**
     * Callers bind the first placeholder at index 1.
     */
    public abstract void bindString(int index, String value);

    public abstract void bindLong(int index, long value);

    public int getColumnCount();

    public String getColumnName(int index);

    public void reset();
    public void bindNull(int index);
    public boolean isNull(int index);

    /** Closing a statement does no I/O, so it throws no checked exception. */
    @Override
    public void close();
}
