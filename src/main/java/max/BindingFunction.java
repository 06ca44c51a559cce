/*
 * Wraps a batch write on a RawContactDao as a one-argument function. Given a Database, it passes
 * the stored parameter list to either the deletion or the insertion adapter and returns that
 * adapter's result. The choice between them is fixed by kind at construction.
 */
package max;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class BindingFunction implements Function1 {
    public final int kind;
    public final RawContactDao owner;
    public final List parameters;

    public BindingFunction(RawContactDao rawContactDao, List list, int index) {
        this.kind = index;
        this.owner = rawContactDao;
        this.parameters = list;
    }

    @Override // max.Callback4
    public final Object invoke(Object object) {
        int index = this.kind;
        // The argument must be a Database; any other type fails here with a ClassCastException.
        Database db = (Database) object;
        // kind 0 deletes the rows, any other kind inserts them
        switch (index) {
            case 0:
                return this.owner.deletionAdapter.deleteAll(db, this.parameters);
            default:
                return this.owner.insertionAdapter.insertAll(db, this.parameters);
        }
    }
}
