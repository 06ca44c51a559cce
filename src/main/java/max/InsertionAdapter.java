/*
 * Binds an AdditionalIdentityModel to Room's insert statement, writing e164Number and the
 * caller-ID flag stored as 1 or 0.
 */
package max;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class InsertionAdapter extends EntityInsertAdapter<AdditionalIdentityModel> {

    @Override
    public final void bind(SQLiteStatement cursor, AdditionalIdentityModel value) {
        AdditionalIdentityModel model = (AdditionalIdentityModel) value;
        cursor.bindText(1, model.e164Number);
        // Indexes 1 and 2 must follow the column order in createQuery. INSERT OR REPLACE makes
        // SQLite replace any existing row that clashes on a unique key.
        cursor.bindLong(2, (long) (model.useAsCallerIdForOutgoingCalls ? 1 : 0));
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `AdditionalIdentityModel` (`e164Number`,`useAsCallerIdForOutgoingCalls`) VALUES (?,?)";
    }
}
