/*
 * Deletes one DisplayContact row by id: the query has one placeholder, and bind fills it with the
 * contact's contactId.
 */
package max;

public final class DisplayContactDeleteAdapter extends RowAdapter {
    @Override // max.AbstractBridge
    public final String createQuery() {
        return "DELETE FROM `DisplayContact` WHERE `id` = ?";
    }

    @Override // max.AbstractBridge
    public final void bind(SqlCursor sqlCursor, Object obj) {
        sqlCursor.bindString(1, ((DisplayContact) obj).contactId);
    }
}
