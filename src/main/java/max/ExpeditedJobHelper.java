/*
 * Flags the job being built by a JobInfo.Builder as expedited.
 */
package max;

import android.app.job.JobInfo;

public final class ExpeditedJobHelper {

    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
