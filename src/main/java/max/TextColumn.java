package max;

import android.database.DatabaseUtils;

public final class TextColumn extends Column {
    public TextColumn(String name) {
        super(name, null);
    }

    public TextColumn(String name, String defaultValue) {
        super(name, DatabaseUtils.sqlEscapeString(defaultValue));
    }

    @Override
    public final String typeName() {
        return "TEXT";
    }
}
