package max;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** Deletes every stored additional identity (AdditionalIdentityDao.clearAll). */
public final class DeleteAllTask implements Function1 {
    public final int kind;

    public DeleteAllTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor stmt = ((Database) obj).prepare("DELETE FROM AdditionalIdentityModel");
        try {
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Unit.INSTANCE;
    }
}
