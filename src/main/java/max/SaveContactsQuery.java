package max;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes the server columns of each RawContactUpdateRow through RawContactDao's partial update. */
public final class SaveContactsQuery implements Function1 {
    public final int kind;
    public final RawContactDao dao;
    public final List contacts;

    public SaveContactsQuery(int kind, RawContactDao dao, List contacts) {
        this.kind = kind;
        this.dao = dao;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object obj) {
        dao.__partialUpdateAdapterOfRawContact.handleMultiple((Database) obj, contacts);
        return Unit.INSTANCE;
    }
}
