package max;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** Stores whether the user is logged in to the named hunt group (MlhgDao.setGroupEnabled). */
public final class MlhgSetLoggedIn implements Function1 {
    public final String name;
    public final boolean loggedIn;

    public MlhgSetLoggedIn(String name, boolean loggedIn) {
        this.name = name;
        this.loggedIn = loggedIn;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor stmt = ((Database) obj).prepare("UPDATE mlhgs SET logged_in = ? WHERE name = ?");
        try {
            stmt.bindLong(1, loggedIn ? 1L : 0L);
            stmt.bindString(2, name);
            stmt.moveToNext();
        } finally {
            AutoCloseableKt.closeFinally(stmt, null);
        }
        return Unit.INSTANCE;
    }
}
