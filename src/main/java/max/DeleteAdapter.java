/*
 * Supplies the SQL that deletes a RawContact row by uid, and binds that contact's uid as the
 * statement's only parameter.
 */
package max;

public final class DeleteAdapter extends RowAdapter
{
	public DeleteAdapter() {}
	
	@Override
	public final String createQuery() {
		return "DELETE FROM `RawContact` WHERE `uid` = ?";
	}
	
	@Override
	public final void bind(SqlCursor statement, Object value) {
		statement.bindLong(1, ((RawContact)value).uid);
	}
	
}
