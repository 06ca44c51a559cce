/*
 * Live query whose result comes from running the supplied transform against the database inside a
 * transaction block, using the inTransaction flag inherited from LiveDataHolder.
 */
package max;


public final class TransformingQuery<T> extends LiveDataHolder<T> {
    public final Callback4<Database, T> transform;

    public TransformingQuery(DatabaseHandle database, QuerySpec inputQuery, boolean supportSqliteQuery, String[] strArr, Callback4<? super Database, ? extends T> callback3) {
        super(database, inputQuery, supportSqliteQuery, strArr);
        // An unchecked cast drops the wildcard types so the callback can be stored and passed on
        // as Callback4<Database, T>.
        this.transform = (Callback4<Database, T>) callback3;
    }

    @Override
    public final Object execute(RoomLiveDataRefresh roomLiveDataRefresh) {
        boolean inTransaction = this.inTransaction;
        return SharedHelpers.runTransactionBlock(roomLiveDataRefresh, this.transform, this.database, true, inTransaction);
    }
}
