/*
 * Wraps a JobHandle as a Delegate with value semantics, so two wrappers are equal when their jobs
 * are, and hash and text come from the job.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class BaseRequestDelegate implements Delegate {
    public final JobHandle job;

    public BaseRequestDelegate(JobHandle job) {
        this.job = job;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BaseRequestDelegate)) {
            return false;
        }
        // Intrinsics.areEqual treats two null jobs as equal and calls equals on a non-null one.
        return Intrinsics.areEqual(this.job, ((BaseRequestDelegate) obj).job);
    }

    @Override
    public final int hashCode() {
        return this.job.hashCode();
    }

    @Override
    public final String toString() {
        return "BaseRequestDelegate(job=" + this.job + ')';
    }
}
