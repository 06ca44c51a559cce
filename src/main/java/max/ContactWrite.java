package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * RawContactDao's single-record writes on the Database passed to invoke: kind 0 deletes the
 * record by uid, any other kind inserts it and returns its new uid (-1 when it was ignored).
 */
public final class ContactWrite implements Function1 {
    public final RawContactDao dao;
    public final RawContact rawContact;
    public final int kind;

    public ContactWrite(RawContactDao dao, RawContact rawContact, int kind) {
        this.dao = dao;
        this.rawContact = rawContact;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        if (kind == 0) {
            dao.deletionAdapter.handle(db, rawContact);
            return Unit.INSTANCE;
        }
        return Long.valueOf(dao.insertionAdapter.insertAndReturnId(db, rawContact));
    }
}
