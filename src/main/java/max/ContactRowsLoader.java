/*
 * Runs one prepared query against the Database passed to invoke and maps each result row to a
 * StringRecord. The statement needs ten placeholders for the search value, followed by one per
 * extra argument. The cursor is closed whether reading finishes or throws.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ContactRowsLoader implements Function1 {
    public final String sql;

    public final String value;

    public final List extraArgs;

    public ContactRowsLoader(String str, String str2, List list) {
        this.sql = str;
        this.value = str2;
        this.extraArgs = list;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            final String strForSearch = this.value;
            final List list = this.extraArgs;
            // The Function1 argument is cast to Database without a check, so any other type throws
            // ClassCastException.
            SqlCursor sqlCursor = ((Database) obj).prepare(this.sql);
            try {
                sqlCursor.bindString(1, strForSearch);
                sqlCursor.bindString(2, strForSearch);
                sqlCursor.bindString(3, strForSearch);
                sqlCursor.bindString(4, strForSearch);
                sqlCursor.bindString(5, strForSearch);
                sqlCursor.bindString(6, strForSearch);
                sqlCursor.bindString(7, strForSearch);
                sqlCursor.bindString(8, strForSearch);
                sqlCursor.bindString(9, strForSearch);
                sqlCursor.bindString(10, strForSearch);
                // Extra arguments continue after the ten fixed slots, so two extras bind to 11 and
                // 12; an empty list binds nothing more.
                int i = 11;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    sqlCursor.bindString(i, (String) it.next());
                    i++;
                }
                ArrayList arrayList = new ArrayList();
                while (sqlCursor.moveToNext()) {
                    String string = sqlCursor.getString(0);
                    String string2 = sqlCursor.getString(1);
                    // Column 2 is read as an integer flag: a stored 1 gives true and 0 gives
                    // false.
                    boolean z = ((int) sqlCursor.getLong(2)) != 0;
                    // Columns 3 to 7 are optional and become null when the row holds SQL NULL;
                    // columns 0 and 1 are read without that check.
                    String string3 = sqlCursor.isNull(3) ? null : sqlCursor.getString(3);
                    String string4 = sqlCursor.isNull(4) ? null : sqlCursor.getString(4);
                    String string5 = sqlCursor.isNull(5) ? null : sqlCursor.getString(5);
                    String string6 = sqlCursor.isNull(6) ? null : sqlCursor.getString(6);
                    arrayList.add(new StringRecord(string, string2, z, string3, string4, string5, string6, sqlCursor.isNull(7) ? null : sqlCursor.getString(7)));
                }
                return arrayList;
            } finally {
                sqlCursor.close();
            }
        } catch (Throwable th) {
            // Errors from preparing, binding or reading reach the caller as they were thrown, not
            // wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
