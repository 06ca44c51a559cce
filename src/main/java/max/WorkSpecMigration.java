/*
 * Room schema migration whose variant chooses the SQL it runs. MIGRATION_12_13 uses variant 0 for
 * version 12 to 13.
 */
package max;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WorkSpecMigration extends Migration {
    public static final WorkSpecMigration MIGRATION_12_13 = new WorkSpecMigration(12, 13, 0);
    public final int variant;

    public WorkSpecMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (variant) {
            case 0:
                // Replaces NULLs with 0 and an empty blob, so the existing rows get defined
                // values.
                db.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ");
                db.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL");
                return;
            default:
                // SQLite needs a default when adding a NOT NULL column, so existing rows get an
                // empty blob.
                db.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
        }
    }
}
