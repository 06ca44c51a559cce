package max;

public final class UpdateAdapter extends AbstractBridge {

    @Override
    public final void bindValue(SqlCursor cursor, Object value) {
        AdditionalIdentityModel model = (AdditionalIdentityModel) value;
        String number = model.e164Number;
        cursor.bindString(1, number);
        cursor.bindLong(2, (long) (model.useAsCallerIdForOutgoingCalls ? 1 : 0));
        // The number is bound twice: as the new value and in the WHERE clause. The row is
        // therefore matched by the same number it is set to.
        cursor.bindString(3, number);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `AdditionalIdentityModel` SET `e164Number` = ?,`useAsCallerIdForOutgoingCalls` = ? WHERE `e164Number` = ?";
    }
}
