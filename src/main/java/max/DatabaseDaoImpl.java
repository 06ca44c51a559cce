package max;

import com.cysadex.database.AppDatabase_Impl;

/** A DAO of the app database, built lazily by it; no caller builds this kind (DelegatingAction case 0). */
public final class DatabaseDaoImpl {
    public final AppDatabase_Impl database;

    public DatabaseDaoImpl(AppDatabase_Impl database) {
        this.database = database;
    }
}
