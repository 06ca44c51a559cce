/*
 * Reusable Room statement that either overrides a work spec's next schedule time or deletes the
 * spec by id.
 */
package max;

import androidx.room.RoomDatabase;

public final class WorkSpecQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public WorkSpecQuery(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            // Any kind other than 0 yields the delete.
            default:
                return "DELETE FROM workspec WHERE id=?";
        }
    }
}
