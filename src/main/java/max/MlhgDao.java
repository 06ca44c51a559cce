/*
 * Data access for stored hunt groups in the mlhgs table. Each suspending operation wraps a query
 * or write object in SharedHelpers.runTransactionBlock on the app database. Writes pass false,
 * true as the last two flags, and reads pass true, false. Writes return the suspension marker
 * while suspended and Unit once done, discarding whatever the block produced. getData and
 * observeSummary instead return LiveData that the invalidation tracker re-queries whenever mlhgs
 * changes.
 */
package max;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.cysadex.database.AppDatabase;

/**
 * MlhgDao 封装了与 MLHGs 交互的数据库事务。
 */
public final class MlhgDao
    extends HuntGroupRemoteSource {
    
    /**
     * Every block, read or write, runs against this single database.
     */
    public final AppDatabase database;
    public final MlhgInsertAdapter insertAdapter;
    public final MlhgDeleteAdapter deleteAdapter;
    
    public MlhgDao(AppDatabase database1) {
        super();
        database = database1;
        // The insert and delete statement adapters are built once here and kept for the lifetime
        // of the DAO.
        insertAdapter = new MlhgInsertAdapter();
        deleteAdapter = new MlhgDeleteAdapter();
    }
    
    
    @Override
    public final Object deleteAll(final Continuation continuation) {
        final MlhgDeleteAll function = new MlhgDeleteAll(1);
        final Object result = SharedHelpers.runTransactionBlock(
            continuation,
            function,
            database,
            false,
            true
        );
        // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends. Any other result
        // means the write has finished, and Unit is returned in its place.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
    
    
    @Override
    public final Object deleteGroups(final List groupNames, final Continuation continuation) {
        final AppDatabase database = this.database;
        // The DAO itself and the names are handed to the block, so it can act on those groups
        // inside the write.
        final DispatchFunction function1 = new DispatchFunction(4, this, groupNames);
        final Object result = SharedHelpers.runTransactionBlock(
            continuation,
            function1,
            database,
            false,
            true
        );
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
    
    
    @Override
    public final Object getAllGroups(final Continuation continuation) {
        // Guess: the groups in the order the observed list (DatabaseOperation kind 4) reads them.
        final DatabaseOperation function = new DatabaseOperation(4);
        // Reads return whatever the block yields, including the suspension marker.
        return SharedHelpers.runTransactionBlock(
            continuation,
            function,
            database,
            true,
            false
        );
    }
    
    
    @Override
    public final LiveData getData() {
        final AppDatabase mlhgDao_Impl = database;
        final boolean isInTransaction = false;

        DatabaseOperation function1 = new DatabaseOperation(4);
        // Observes only the mlhgs table. Any change there reruns function1 on a connection and
        // pushes the new result to observers.
        final LiveData flow = mlhgDao_Impl.getInvalidationTracker().createLiveData(
            new String[]{"mlhgs"},
            isInTransaction,
            SharedHelpers.onConnection(function1)
        );
        return flow;
    }
    
    
    public final LiveData observeSummary() {
        final AppDatabase mlhgDao_Impl = database;
        final boolean isInTransaction = false;
        // Same table and observation as getData, but with a different mapper over the rows.
        MultiMapper function1 = new MultiMapper(6);
        final LiveData flow = mlhgDao_Impl.getInvalidationTracker().createLiveData(
            new String[]{"mlhgs"},
            isInTransaction,
            SharedHelpers.onConnection(function1)
        );
        return flow;
    }
    
    
    @Override
    public final Object getGroupNames(final Continuation continuation) {
        final QueryAction function = new QueryAction(3);
        return SharedHelpers.runTransactionBlock(
            continuation,
            function,
            database,
            true,
            false
        );
    }
    
    
    @Override
    public final Object insertGroups(final List groupNames, final Continuation continuation) {
        final AppDatabase database = this.database;
        // Like deleteGroups, the DAO and the list are handed to the block that runs inside the
        // write.
        final ContactQueryTask function1 = new ContactQueryTask(1, this, groupNames);
        final Object result = SharedHelpers.runTransactionBlock(
            continuation,
            function1,
            database,
            false,
            true
        );
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
    
    
    @Override
    public final Object getGroup(final String s, final Continuation continuation) {
        // Finds one group by its name through a read block.
        final MlhgGetByName function = new MlhgGetByName(
            s, 
            0
        );
        return SharedHelpers.runTransactionBlock(
            continuation,
            function,
            database,
            true,
            false
        );
    }
    
    
    public final Object clearAllMembers(final Continuation continuation) {

        // Clears members through a write block. Like the other writes, it reports only completion.
        MlhgDeleteAllMembers function1 = new MlhgDeleteAllMembers(6);
        final Object result = SharedHelpers.runTransactionBlock(
            continuation,
            function1,
            database,
            false,
            true
        );
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
    
    
    @Override
    public final Object setGroupEnabled(final String s, final boolean b, final Continuation continuation) {
        // Updates the group named s with the flag b inside a write block.
        final MlhgSetLoggedIn function = new MlhgSetLoggedIn(
            s, 
            b
        );
        final Object result = SharedHelpers.runTransactionBlock(
            continuation,
            function,
            database,
            false,
            true
        );
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
    
}
