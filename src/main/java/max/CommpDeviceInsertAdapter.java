/*
 * Room insert adapter for CommpDevice that writes only the number column, replacing any existing
 * row that conflicts on a unique key.
 */
package max;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CommpDeviceInsertAdapter extends EntityInsertAdapter<CommpDevice> {

    @Override
    public final void bind(SQLiteStatement sQLiteStatement, CommpDevice obj) {
        // Parameter indexes start at 1; this fills the statement's only placeholder.
        sQLiteStatement.bindText(1, ((CommpDevice) obj).number);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `CommpDevice` (`number`) VALUES (?)";
    }
}
