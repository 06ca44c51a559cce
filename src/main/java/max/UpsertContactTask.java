package max;

import kotlin.jvm.functions.Function1;

/** Updates one display contact by id through DisplayContactDao's update statement; rows changed. */
public final class UpsertContactTask implements Function1 {
    public final int kind;
    public final DisplayContactDao dao;
    public final DisplayContact displayContact;

    public UpsertContactTask(int kind, DisplayContactDao dao, DisplayContact displayContact) {
        this.kind = kind;
        this.dao = dao;
        this.displayContact = displayContact;
    }

    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf(dao.updateAdapter.handle((Database) obj, displayContact));
    }
}
