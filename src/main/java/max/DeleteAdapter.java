package max;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Deletes one RawContact row by uid; no other field is read.
 */
public final class DeleteAdapter extends EntityDeleteOrUpdateAdapter<RawContact>
{
	public DeleteAdapter() {}
	
	@Override
	public final String createQuery() {
		return "DELETE FROM `RawContact` WHERE `uid` = ?";
	}
	
	@Override
	public final void bind(SQLiteStatement statement, RawContact value) {
		statement.bindLong(1, ((RawContact)value).uid);
	}
	
}
