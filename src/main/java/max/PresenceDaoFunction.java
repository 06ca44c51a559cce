package max;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** Deletes every stored presence (ContactPresenceDao.lookup). */
public final class PresenceDaoFunction implements Function1 {
    public final int kind;

    public PresenceDaoFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor stmt = ((Database) obj).prepare("DELETE FROM ContactPresence");
        try {
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Unit.INSTANCE;
    }
}
