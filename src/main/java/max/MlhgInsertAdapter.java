/*
 * Binds hunt groups to an insert-or-replace statement, so writing a group whose key already exists
 * overwrites that row.
 */
package max;

/**
 * MLHG 插入语句的绑定。
 */
public final class MlhgInsertAdapter
    extends RowAdapter {
    
    
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `mlhgs` (`name`,`group_type`,`department`,`logged_in`,`login_logout_supported`,`number_of_members`,`number_of_logged_in_members`,`is_enabled`) VALUES (?,?,?,?,?,?,?,?)";
    }

    
    @Override
    public final void bind(SqlCursor statement, Object entity) {
        final HuntGroup db_entity = (HuntGroup) entity;
        statement.bindString(1, db_entity.name);
        statement.bindString(2, db_entity.groupType);
        statement.bindString(3, db_entity.department);
        // Booleans are stored as 1 or 0. The 1-based indexes must keep following the column order
        // of the query above.
        statement.bindLong(4, (long) (db_entity.isLoggedIn ? 1 : 0));
        statement.bindLong(5, (long) (db_entity.isLoginLogoutSupported ? 1 : 0));
        // Member counts are bound as long values.
        statement.bindLong(6, db_entity.numberOfMembers);
        statement.bindLong(7, db_entity.numberOfLoggedInMembers);
        statement.bindLong(8, (long) (db_entity.isEnabled ? 1 : 0));
    }
    
}
