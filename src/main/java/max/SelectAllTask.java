package max;

import java.util.ArrayList;
import java.util.List;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** Reads every stored additional identity, in table order (AdditionalIdentityDao.observeAll). */
public final class SelectAllTask implements Function1 {
    public final int kind;

    public SelectAllTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        StatementCursor cursor = ((Database) obj).prepare("SELECT * FROM AdditionalIdentityModel");
        try {
            int numberIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "e164Number");
            int callerIdIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "useAsCallerIdForOutgoingCalls");
            List<AdditionalIdentityModel> models = new ArrayList<>();
            while (cursor.moveToNext()) {
                models.add(new AdditionalIdentityModel(cursor.getText(numberIndex), (int) cursor.getLong(callerIdIndex) != 0));
            }
            return models;
        } finally {
            AutoCloseableKt.closeFinally(cursor, null);
        }
    }
}
