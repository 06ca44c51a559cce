/*
 * Thin wrappers around two platform APIs: one gets the JobScheduler for the androidx.work system
 * job scheduler namespace, the other builds a CredentialOption from a type and two bundles.
 */
package max;

import android.app.job.JobScheduler;
import android.credentials.CredentialOption;
import android.os.Bundle;

public final class SchedulerCompat {
    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static CredentialOption.Builder createCredentialOption(String type, Bundle requestData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, requestData, candidateQueryData);
    }
}
