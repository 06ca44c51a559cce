/*
 * A task against the work database for one work spec id. call fetches that id's relation entries
 * through the DAO from database.E() and appends them to the caller's accumulator list as a side
 * effect. It then returns stateOf for the same id from database.D().
 */
package max;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkListCallable implements Callable {
    public final WorkOperations owner;
    public final ArrayList accumulator;
    public final String workSpecId;

    public WorkListCallable(WorkOperations owner, ArrayList accumulator, String workSpecId) {
        this.owner = owner;
        this.accumulator = accumulator;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        WorkDatabase database = this.owner.workDatabase;
        WorkRelationDao accumulatorDependentLong = database.E();
        String id = this.workSpecId;
        ArrayList dependencyRelations = accumulatorDependentLong.listFor(id);
        this.accumulator.addAll(dependencyRelations);
        return database.D().stateOf(id);
    }
}
