/*
 * Deletes one ContactGroup row matched on primary key: only the group's groupId is bound, as the
 * single placeholder, and every other field is ignored.
 */
package max;

public final class ContactGroupDeleteAdapter extends RoomEntityAdapter {
    @Override
    public final String getQuery() {
        return "DELETE FROM `ContactGroup` WHERE `id` = ?";
    }

    @Override
    public final void bindValue(SqlCursor sqlCursor, Object obj) {
        sqlCursor.bindLong(1, ((ContactGroup) obj).groupId);
    }
}
