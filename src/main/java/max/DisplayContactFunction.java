/*
 * A single-argument function whose work is fixed at construction by switching_field. With 0 it
 * treats the argument as ContactData and returns the first element of its data as a string. With
 * any other value it treats the argument as a Database, deletes every DisplayContact row and
 * returns Unit. Any Throwable raised is rethrown as is through sneakyThrow, without wrapping.
 */
package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayContactFunction implements Function1 {
    public final int switching_field;

    public DisplayContactFunction(int switching_field) {
        this.switching_field = switching_field;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.switching_field) {
                case 0:
                    ContactData contactData = (ContactData) obj;
                    return String.valueOf(contactData.data[0]);
                default:
                    Database db = (Database) obj;
                    SqlCursor sqlCursor = db.compileStatement("DELETE FROM DisplayContact");
                    try {
                        sqlCursor.moveToNext();
                        return Unit.INSTANCE;
                    } finally {
                        sqlCursor.close();
                    }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
