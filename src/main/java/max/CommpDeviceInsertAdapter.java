package max;

public final class CommpDeviceInsertAdapter extends AbstractBridge {

    @Override
    public final void bindValue(SqlCursor sQLiteStatement, Object obj) {
        // SQLite placeholders count from 1; the device number fills the only one.
        sQLiteStatement.bindString(1, ((CommpDevice) obj).number);
    }

    @Override
    public final String getName2() {
        return "INSERT OR REPLACE INTO `CommpDevice` (`number`) VALUES (?)";
    }
}
