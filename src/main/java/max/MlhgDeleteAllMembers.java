package max;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** Deletes every stored hunt group member (MlhgDao.clearAllMembers). */
public final class MlhgDeleteAllMembers implements Function1 {
    public final int kind;

    public MlhgDeleteAllMembers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor stmt = ((Database) obj).prepare("DELETE FROM mlhg_members");
        try {
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Unit.INSTANCE;
    }
}
