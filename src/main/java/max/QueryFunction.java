package max;

import java.util.List;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Three DAO statements on the Database passed to invoke. Kind 1 (ContactPresenceDao, presences)
 * deletes the presences; kind 2 (DisplayContactDao, contacts) upserts the display contacts, an
 * insert that an existing id ignores becoming an update; kind 3 (name, DisplayContactDao) reads
 * the display contacts of that name with their raw contacts and presence.
 */
public final class QueryFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public QueryFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        switch (kind) {
            case 1:
                ((ContactPresenceDao) first).__deletionAdapterOfContactPresence.handleMultiple(db, (List) second);
                return Unit.INSTANCE;
            case 2: {
                DisplayContactDao dao = (DisplayContactDao) first;
                for (Object contact : (List) second) {
                    if (dao.insertAdapter.insertAndReturnId(db, contact) == -1L) {
                        dao.updateAdapter.handle(db, contact);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                SqlCursor cursor = db.prepare("SELECT * FROM DisplayContact WHERE displayName = ?");
                try {
                    cursor.bindString(1, (String) first);
                    return ContactsSearchLoader.readContacts(db, cursor, (DisplayContactDao) second);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
                } finally {
                    AutoCloseableKt.closeFinally(cursor, null);
                }
            }
        }
    }
}
