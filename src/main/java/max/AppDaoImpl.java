package max;

import com.cysadex.database.AppDatabase_Impl;

/** A DAO of the app database, built lazily by it; no caller builds this kind (ActionRunner case 0). */
public final class AppDaoImpl {
    public final AppDatabase_Impl database;

    public AppDaoImpl(AppDatabase_Impl database) {
        this.database = database;
    }
}
