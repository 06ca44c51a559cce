package max;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** The stored hunt group of that name, or null (MlhgDao.getGroup). */
public final class MlhgGetByName implements Function1 {
    public final String name;
    public final int kind;

    public MlhgGetByName(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        StatementCursor statement = ((Database) obj).prepare("SELECT * FROM mlhgs WHERE name = ?");
        try {
            statement.bindString(1, name);
            if (!statement.step()) {
                return null;
            }
            return new HuntGroup(statement.getText(SharedHelpers.getColumnIndexOrThrow(statement, "name")),
                    statement.getText(SharedHelpers.getColumnIndexOrThrow(statement, "group_type")),
                    statement.getText(SharedHelpers.getColumnIndexOrThrow(statement, "department")),
                    statement.getLong(SharedHelpers.getColumnIndexOrThrow(statement, "logged_in")) != 0,
                    statement.getLong(SharedHelpers.getColumnIndexOrThrow(statement, "login_logout_supported")) != 0,
                    (int) statement.getLong(SharedHelpers.getColumnIndexOrThrow(statement, "number_of_members")),
                    (int) statement.getLong(SharedHelpers.getColumnIndexOrThrow(statement, "number_of_logged_in_members")),
                    statement.getLong(SharedHelpers.getColumnIndexOrThrow(statement, "is_enabled")) != 0);
        } finally {
            AutoCloseableKt.closeFinally(statement, null);
        }
    }
}
