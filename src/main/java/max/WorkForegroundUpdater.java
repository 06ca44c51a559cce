/*
 * Holds the foreground processor, task executor and a WorkSpecDao taken from the work database,
 * with a logger tag created when the class loads.
 */
package max;

import android.annotation.SuppressLint;

import androidx.arch.core.executor.TaskExecutor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkForegroundUpdater {
    public final ForegroundProcessor foregroundProcessor;
    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;

    static {
        Logger2.createTag("WMFgUpdater");
    }

    @SuppressLint("LambdaLast")
    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is fetched once here and reused, so workDatabase must be non-null.
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
