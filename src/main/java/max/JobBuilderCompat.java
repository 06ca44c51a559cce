/*
 * Static helper that sets a trace tag on a JobInfo.Builder.
 */
package max;

import android.app.job.JobInfo;

public final class JobBuilderCompat {
    public static void setTraceTag(JobInfo.Builder builder, String traceTag) {
        builder.setTraceTag(traceTag);
    }
}
