/*
 * Callable that does one of two jobs, picked by kind. Kind 0 returns the length of the array held
 * by a StringSource, and any other kind moves a work spec from ENQUEUED to RUNNING. The result
 * comes back boxed, as an Integer or a Boolean.
 */
package max;

import java.util.concurrent.Callable;

public final class WorkStartCallable implements Callable {
    public final int kind;
    public final Object target;

    public WorkStartCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return ((StringSources.StringSource) this.target).getValue().length;
            default:
                boolean z;
                WorkSpecHolder workSpecHolder = (WorkSpecHolder) this.target;
                WorkSpecDao workSpecDao = workSpecHolder.dao;
                String id = workSpecHolder.workSpecId;
                // The change happens only when the stored state is ENQUEUED: after setting RUNNING
                // it calls x and o on the same id and returns true. Any other state leaves the row
                // untouched and returns false.
                if (workSpecDao.r(id) == WorkInfoState.ENQUEUED) {
                    workSpecDao.v(WorkInfoState.RUNNING, id);
                    workSpecDao.x(id);
                    workSpecDao.o(-256, id);
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }
}
