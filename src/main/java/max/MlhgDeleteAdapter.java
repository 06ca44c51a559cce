package max;

public final class MlhgDeleteAdapter
    extends AbstractBridge {
    
    
    @Override
    public final String getName2() {
        // Deletes by name only, so the entity only needs its name set.
        return "DELETE FROM `mlhgs` WHERE `name` = ?";
    }
    

    @Override
    public final void bindValue(final SqlCursor statement, final Object entity) {
        statement.bindString(1, ((HuntGroup) entity).name);
    }
    
}
