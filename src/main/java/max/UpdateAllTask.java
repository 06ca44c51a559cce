package max;

import kotlin.jvm.functions.Function1;

/** Runs the base DAO's updateAll of AdditionalIdentityDao inside the write transaction. */
public final class UpdateAllTask implements Function1 {
    public final int kind;
    public final AdditionalIdentityDao dao;
    public final Iterable models;

    public UpdateAllTask(int kind, AdditionalIdentityDao dao, Iterable models) {
        this.kind = kind;
        this.dao = dao;
        this.models = models;
    }

    @Override
    public final Object invoke(Object obj) {
        return AdditionalIdentityDao.callSuperUpdateAll(dao, models);
    }
}
