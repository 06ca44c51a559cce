/*
 * Holds what is needed to describe work as system jobs: a clock, a ComponentName pointing at
 * WorkManager's SystemJobService, built from the application context, and whether jobs are marked
 * important while the app is in the foreground.
 */
package max;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint({"ClassVerificationFailure"})
public final class SystemJobInfoConverter {
    // Built once through Logger2.createTag and shared by all instances.
    public static final String TAG = Logger2.createTag("SystemJobInfoConverter");
    public final androidx.work.Clock clock;
    public final ComponentName componentName;
    public final boolean markImportantWhileForeground;

    public SystemJobInfoConverter(Context context, androidx.work.Clock clock, boolean markImportantWhileForeground) {
        this.clock = clock;
        context = context.getApplicationContext();
        this.componentName = new ComponentName(context, SystemJobService.class);
        this.markImportantWhileForeground = markImportantWhileForeground;
    }
}
