/*
 * Runs one of two database operations on the Database passed to invoke, chosen by kind. Kind 0
 * reads the first AdditionalIdentityModel row for the phone number in argument and returns it, or
 * null when no row matches. Any other kind deletes every RawContact row whose contactSourceAccount
 * equals argument and returns Unit. Each branch closes its cursor in a finally block, and any
 * throwable is rethrown unchanged.
 */
package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactDataQuery implements Function1 {
    /**
     * 0 selects the identity lookup; every other value, including negatives, selects the delete.
     */
    public final int kind;
    public final String argument;

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.kind) {
                default: {
                    String account = this.argument;
                    StatementCursor cursor = ((Database) object).prepare("DELETE FROM RawContact WHERE contactSourceAccount = ?");
                    try {
                        cursor.bindText(1, account);
                        // The return value is ignored; the call is made only to step the prepared
                        // statement once.
                        cursor.moveToNext();
                    } finally {
                        cursor.close();
                    }
                    return Unit.INSTANCE;
                }
                case 0: {
                    String e164Number = this.argument;
                    String sql = "SELECT * FROM AdditionalIdentityModel WHERE e164Number = ? LIMIT 1";
                    Database database = (Database) object;
                    StatementCursor cursor = database.prepare(sql);
                    try {
                        cursor.bindText(1, e164Number);
                        int numberIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "e164Number");
                        int callerIdIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "useAsCallerIdForOutgoingCalls");
                        boolean hasNext = cursor.moveToNext();
                        if (hasNext) {
                            // The stored flag is read as a long and narrowed to int, so a nonzero
                            // value such as 1 yields true and 0 yields false.
                            return new AdditionalIdentityModel(cursor.getText(numberIndex), (int)cursor.getLong(callerIdIndex) != 0);
                        }
                        return null;
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw is there only so the compiler sees this path
            // end.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parameters come in the order argument, kind, which is the reverse of the field order.
     */
    public ContactDataQuery(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    // Rethrows any throwable, checked or not, without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
