/*
 * Cancellation exception that records the job it came from and carries no captured stack trace.
 * Equality and hashing use the message, the job and the cause. In those and in toString, a null
 * job stands in as NoJob.INSTANCE.
 */
package max;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException {

    /**
     * Transient, so serialization drops the job; a deserialized copy holds null, which then
     * compares, hashes and prints as NoJob.INSTANCE.
     */
    public final transient JobRegistry job;

    public JobCancellationException(String message, Throwable cause, JobRegistry job) {
        super(message);
        this.job = job;
        if (cause != null) {
            this.initCause(cause);
        }
    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace replaces capture, so creating one of these does not walk the stack, and
        // getStackTrace returns an empty array.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof JobCancellationException && Intrinsics.areEqual(((JobCancellationException) other).getMessage(), this.getMessage())
                && (((JobCancellationException) other).job == null ? NoJob.INSTANCE : ((JobCancellationException) other).job).equals(this.job == null ? NoJob.INSTANCE : this.job)
                && Intrinsics.areEqual(((JobCancellationException) other).getCause(), this.getCause())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Object currentJob = this.job == null ? NoJob.INSTANCE : this.job;
        return ((this.getMessage().hashCode() * 31 + currentJob.hashCode()) * 31 + (this.getCause() != null ? this.getCause().hashCode() : 0));
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + (this.job == null ? NoJob.INSTANCE : this.job);
    }
}
