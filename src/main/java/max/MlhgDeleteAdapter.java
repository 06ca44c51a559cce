/*
 * Binds the delete statement, which removes the mlhgs row whose name matches the hunt group passed
 * as entity.
 */
package max;

public final class MlhgDeleteAdapter
    extends RowAdapter {
    
    
    @Override
    public final String createQuery() {
        return "DELETE FROM `mlhgs` WHERE `name` = ?";
    }
    

    @Override
    public final void bind(final SqlCursor statement, final Object entity) {
        statement.bindString(1, ((HuntGroup) entity).name);
    }
    
}
