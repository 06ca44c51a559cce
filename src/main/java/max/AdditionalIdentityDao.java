/*
 * Implements the identities store over a Room database. Inserts, clearing and replacement are
 * wrapped in task objects and run through SharedHelpers.createTransactionFlow. Single lookups and
 * updates run as suspending transaction blocks. The full list is exposed as LiveData tied to the
 * AdditionalIdentityModel table. The insert and update adapters built in the constructor are kept
 * as fields beside the database.
 */
package max;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;

public final class AdditionalIdentityDao extends IdentitiesApi {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;

    public AdditionalIdentityDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter();
        this.updateAdapter = new UpdateAdapter();
    }

    /**
     * Static bridge that lets code outside the class run the inherited replaceIdentities,
     * bypassing this class's override. It returns Unit.INSTANCE, the value Kotlin expects from a
     * Unit function.
     */
    public static Unit callSuperUpdateAll(AdditionalIdentityDao dao, Iterable models) {
        dao.superUpdateAll(models);
        return Unit.INSTANCE;
    }

    @Override
    public final void insertAll(Iterable<AdditionalIdentityModel> models) {
        ContactQueryTask task = new ContactQueryTask(0, this, models);
        SharedHelpers.createTransactionFlow(this.database, false, true, task);
    }

    @Override
    public final void clearAll() {
        DeleteAllTask task = new DeleteAllTask(0);
        SharedHelpers.createTransactionFlow(this.database, false, true, task);
    }

    @Override
    public final Object getIdentity(String number, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new ContactDataQuery(number, 0), this.database, true, false);
    }

    @Override
    public final LiveData identitiesLiveData() {
        // The false argument is Room's inTransaction flag. Room re-runs SelectAllTask each time
        // the named table is invalidated while the LiveData is observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"AdditionalIdentityModel"}, false, SharedHelpers.onConnection(new SelectAllTask(0)));
    }

    @Override
    public final void replaceIdentities(Iterable<AdditionalIdentityModel> models) {
        UpdateAllTask task = new UpdateAllTask(0, this, models);
        SharedHelpers.createTransactionFlow(this.database, false, true, task);
    }

    @Override
    public final Object updateIdentity(AdditionalIdentityModel model, Continuation continuation) {
        Object result = SharedHelpers.runTransactionBlock(continuation, new ContactDbTask(0, this, model), this.database, false, true);
        // A COROUTINE_SUSPENDED marker is passed up so the caller suspends. Any other value means
        // the block finished at once, and that value is dropped in favour of Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Its only caller here is callSuperUpdateAll. It calls the parent's replaceIdentities, not the
     * override above.
     */
    private void superUpdateAll(Iterable models) {
        super.replaceIdentities(models);
    }
}
