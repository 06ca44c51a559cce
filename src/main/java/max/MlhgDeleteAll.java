package max;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** Deletes every stored hunt group (MlhgDao.deleteAll). */
public final class MlhgDeleteAll implements Function1 {
    public final int kind;

    public MlhgDeleteAll(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor stmt = ((Database) obj).prepare("DELETE FROM mlhgs");
        try {
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Unit.INSTANCE;
    }
}
