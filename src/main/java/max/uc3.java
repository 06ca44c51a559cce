package max;

import androidx.work.impl.WorkDatabase;

/**
 * Holds the WorkDatabase passed at construction. The field is final.
 */
public final class uc3 {
    public final WorkDatabase a;

    public uc3(WorkDatabase workDatabase) {
        a = workDatabase;
    }
}
