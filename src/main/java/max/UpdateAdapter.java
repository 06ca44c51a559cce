/*
 * Binds an AdditionalIdentityModel to Room's update statement, which finds the row by e164Number
 * and rewrites both columns.
 */
package max;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class UpdateAdapter extends EntityDeleteOrUpdateAdapter<AdditionalIdentityModel> {

    @Override
    public final void bind(SQLiteStatement cursor, AdditionalIdentityModel value) {
        AdditionalIdentityModel model = (AdditionalIdentityModel) value;
        String number = model.e164Number;
        cursor.bindText(1, number);
        cursor.bindLong(2, (long) (model.useAsCallerIdForOutgoingCalls ? 1 : 0));
        // The third placeholder is the WHERE key, bound to the same number as the first, so a row
        // is matched by its current number and that number is written back unchanged. OR REPLACE
        // lets SQLite settle a unique-key clash by removing the other row.
        cursor.bindText(3, number);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `AdditionalIdentityModel` SET `e164Number` = ?,`useAsCallerIdForOutgoingCalls` = ? WHERE `e164Number` = ?";
    }
}
