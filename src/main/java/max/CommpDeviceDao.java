/*
 * Room-backed batch worker for CommpDevice rows. Each of count, prepare, process and run wraps its
 * work in SharedHelpers.createTransactionFlow on the same database. count passes the flags (true,
 * false) and the other three pass (false, true). delegateInsert gives outside code a route to the
 * inherited BatchWorker.run.
 */
package max;

import java.util.ArrayList;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class CommpDeviceDao extends BatchWorker {

    public final CommpDeviceInsertAdapter insertAdapter;
    public final RoomDatabase database;

    @Override
    public final int count(String obj) {
        // The flow's result is read as a Number and narrowed to int.
        return ((Number) SharedHelpers.createTransactionFlow(this.database, true, false, new DatabaseAction(obj, 0))).intValue();
    }

    @Override
    public final void process(ArrayList arrayList) {
        SharedHelpers.createTransactionFlow(this.database, false, true, new ContactDbTask(1, this, arrayList));
    }

    @Override
    public final void prepare() {
        SharedHelpers.createTransactionFlow(database, false, true, new QueryAction(0));
    }

    @Override
    public final void run(ArrayList arrayList) {
        SharedHelpers.createTransactionFlow(this.database, false, true, new MultiFunction(2, this, arrayList));
    }

    public CommpDeviceDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new CommpDeviceInsertAdapter();
    }

    // Runs the inherited run() from inside the transaction started by run()
    public static Unit delegateInsert(CommpDeviceDao commpDeviceDao, ArrayList arrayList) {
        commpDeviceDao.superRun(arrayList);
        return Unit.INSTANCE;
    }

    private void superRun(ArrayList arrayList) {
        super.run(arrayList);
    }
}
