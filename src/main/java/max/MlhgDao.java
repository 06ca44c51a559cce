package max;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.cysadex.database.AppDatabase;

/**
 * MlhgDao 封装了与 MLHGs 交互的数据库事务。
 */
public final class MlhgDao
    extends HuntGroupRemoteSource {
    
    /**
     * The adapters are created once per DAO and hold the insert and delete statements for the
     * mlhgs table.
     */
    public final AppDatabase database;
    public final MlhgInsertAdapter insertAdapter;
    public final MlhgDeleteAdapter deleteAdapter;
    
    public MlhgDao(AppDatabase database1) {
        super();
        database = database1;
        insertAdapter = new MlhgInsertAdapter();
        deleteAdapter = new MlhgDeleteAdapter();
    }
    
    
    @Override
    public final Object clearAll(final Continuation continuation) {
        final fo2 function = new fo2(1);
        final Object result = SharedHelpers.runTransactionBlock(
            continuation,
            function,
            database,
            false,
            true
        );
        // The suspension marker must be returned unchanged so the caller suspends and resumes
        // later; any completed result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
    
    
    @Override
    public final Object deleteGroups(final ArrayList groupNames, final Continuation continuation) {
        final AppDatabase database = this.database;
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
    public final Object getAll(final Continuation continuation) {
        // Guess: the groups in the order the observed list (DatabaseOperation kind 4) reads them.
        final DatabaseOperation function = new DatabaseOperation(4);
        return SharedHelpers.runTransactionBlock(
            continuation,
            function,
            database,
            true,
            false
        );
    }
    
    
    @Override
    public final TransformingQuery observeAll() {
        final AppDatabase mlhgDao_Impl = database;
        final boolean isInTransaction = false;

        DatabaseOperation function1 = new DatabaseOperation(4);
        final TransformingQuery flow = mlhgDao_Impl.invalidationTracker().createFlow(
            new String[]{"mlhgs"},
            isInTransaction,
            function1
        );
        return flow;
    }
    
    
    @Override
    public final TransformingQuery observeSummary() {
        final AppDatabase mlhgDao_Impl = database;
        final boolean isInTransaction = false;
        MultiMapper function1 = new MultiMapper(6);
        final TransformingQuery flow = mlhgDao_Impl.invalidationTracker().createFlow(
            new String[]{"mlhgs"},
            isInTransaction,
            function1
        );
        return flow;
    }
    
    
    @Override
    public final Object getAllWithMembers(final Continuation continuation) {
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
    public final Object upsertGroups(final List groupNames, final Continuation continuation) {
        final AppDatabase database = this.database;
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
    public final Object getByName(final String s, final Continuation continuation) {
        final uo2 function = new uo2(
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
    
    
    @Override
    public final Object clearAllMembers(final Continuation continuation) {

        o6 function1 = new o6(6);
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
    public final Object setLoggedIn(final String s, final boolean b, final Continuation continuation) {
        final vo2 function = new vo2(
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
