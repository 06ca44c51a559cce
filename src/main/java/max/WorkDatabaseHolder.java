/*
 * Wraps a single WorkDatabase reference set once at construction.
 */
package max;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
    public final WorkDatabase a;

    public WorkDatabaseHolder(WorkDatabase workDatabase) {
        a = workDatabase;
    }
}
