package max;

import java.util.List;

/**
 * The full-text contacts search of DisplayContactDao.observeContactsSearchAll: the same filters as
 * ContactsSearchLoader with the search text bound once, to the MATCH phrase.
 */
public final class ContactsFtsLoader extends ContactsSearchLoader {
    public ContactsFtsLoader(String sql, String query, boolean withPhoneNumber, boolean withChatAddress, boolean withPresence,
                             List accounts, int size, boolean includeLargeContacts, DisplayContactDao dao) {
        super(sql, query, withPhoneNumber, withChatAddress, withPresence, accounts, size, includeLargeContacts, dao);
    }

    @Override
    protected int bindQuery(SqlCursor stmt) {
        stmt.bindString(1, query);
        return 2;
    }
}
