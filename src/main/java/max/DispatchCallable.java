/*
 * Runs one of several jobs chosen by the kind given at construction, casting target and payload to
 * the types that job needs. Kind 0 hands a DnsQuestion to ParallelDnsClient.b. Every kind other
 * than 0 and 1 applies a WorkRunner.Outcome to the runner's work spec. That branch records
 * success, failure or rescheduling in the WorkSpecStore and unblocks dependent work after a
 * non-periodic success. It returns true only when the work was sent back to run again.
 */
package max;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import org.jivesoftware.smack.util.dns.minidns.ParallelDnsClient;

public final class DispatchCallable implements Callable {
    /**
     * Selects the branch in call(). Any value other than 0 and 1 goes to the work-outcome branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchCallable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ParallelDnsClient.b((ParallelDnsClient) this.target, (DnsQuestion) this.payload);
            case 1: {
                CryptoSetup setup = (CryptoSetup) this.target;
                KeyDeriver deriver = (KeyDeriver) ((InstanceProvider) this.payload).get();
                setup.settings.getClass();
                setup.settings.getClass();
                setup.settings.getClass();
                setup.settings.getClass();
                deriver.getClass();
                try {
                    if (false) {
                        throw (NoSuchAlgorithmException) null;
                    }
                    if (false) {
                        throw (InvalidKeySpecException) null;
                    }
                    deriver.deriveKey(null, null, null, true);
                    new LinkedHashMap<>();
                    throw null;
                } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                    throw new RuntimeException(e);
                }
            }
            default: {
                // In this branch target holds the outcome and payload holds the runner.
                WorkRunner.Outcome outcome = (WorkRunner.Outcome) this.target;
                WorkRunner runner = (WorkRunner) this.payload;
                String workSpecId = runner.workSpecId;
                WorkSpecStore workSpecStore = runner.workSpecStore;
                boolean finished = outcome instanceof WorkRunner.Outcome.Finished;
                WorkInfoState enqueued = WorkInfoState.ENQUEUED;
                // needsRetry starts true, and each path that settles the work clears it. result
                // stays false for a Failed outcome, which never touches needsRetry.
                boolean needsRetry = true;
                boolean result = false;
                if (finished) {
                    androidx.work.ListenableWorker.Result workerResult = ((WorkRunner.Outcome.Finished) outcome).result;
                    WorkInfoState state = workSpecStore.getState(workSpecId);
                    // Progress rows for the spec are removed as soon as a Finished outcome
                    // arrives, before the state is checked. They are removed even when the outcome
                    // is then ignored.
                    runner.database.progressDao().delete(workSpecId);
                    if (state != null) {
                        // Only a spec still RUNNING takes the worker's result. A null state means
                        // no stored spec and a finished state means it was already settled; both
                        // return false.
                        if (state == WorkInfoState.RUNNING) {
                            Request workSpec = runner.workSpec;
                            String description = runner.workDescription;
                            if (workerResult instanceof androidx.work.ListenableWorker.Result.Success) {
                                Logger2.getInstance().info(FutureAwaiter.TAG, "Worker result SUCCESS for " + description);
                                // A periodic spec is reset for its next run instead of being
                                // marked SUCCEEDED, so its dependents are not unblocked here.
                                if (workSpec.isPeriodic()) {
                                    runner.resetPeriodic();
                                } else {
                                    workSpecStore.updateWorkStatus(WorkInfoState.SUCCEEDED, workSpecId);
                                    workSpecStore.setOutputData(workSpecId, ((androidx.work.ListenableWorker.Result.Success) workerResult).a_3);
                                    runner.clock.getClass();
                                    // One timestamp is taken for all dependents, so every spec
                                    // enqueued in this pass gets the same last-enqueue time.
                                    long currentTimeMillis = System.currentTimeMillis();
                                    DependencyStore dependencies = runner.dependencies;
                                    // Unblock dependents whose prerequisites have all completed
                                    for (String dependentId : (ArrayList<String>) dependencies.getDependentWorkIds(workSpecId)) {
                                        // Dependents not in BLOCKED are left alone. Example: if C
                                        // depends on A and B and A has just succeeded, C stays
                                        // BLOCKED until B has completed too.
                                        if (workSpecStore.getState(dependentId) == WorkInfoState.BLOCKED && dependencies.hasCompletedAllPrerequisites(dependentId)) {
                                            Logger2.getInstance().info(FutureAwaiter.TAG, "Setting status to enqueued for " + dependentId);
                                            workSpecStore.updateWorkStatus(enqueued, dependentId);
                                            workSpecStore.setLastEnqueueTime(currentTimeMillis, dependentId);
                                        }
                                    }
                                }
                                needsRetry = false;
                            } else if (workerResult instanceof androidx.work.ListenableWorker.Result.b_2) {
                                Logger2.getInstance().info(FutureAwaiter.TAG, "Worker result RETRY for " + description);
                                runner.rescheduleAndResolve(-256);
                            } else {
                                Logger2.getInstance().info(FutureAwaiter.TAG, "Worker result FAILURE for " + description);
                                if (workSpec.isPeriodic()) {
                                    runner.resetPeriodic();
                                } else {
                                    // A null worker result is recorded as a plain Failure, so
                                    // setFailed receives a result object here.
                                    runner.setFailed(workerResult == null ? new androidx.work.ListenableWorker.Result.Failure() : workerResult);
                                }
                                needsRetry = false;
                            }
                        } else if (!state.isFinished()) {
                            runner.rescheduleAndResolve(-512);
                        } else {
                            needsRetry = false;
                        }
                    } else {
                        needsRetry = false;
                    }
                    result = needsRetry;
                } else if (outcome instanceof WorkRunner.Outcome.Failed) {
                    // A Failed outcome is recorded without reading the stored state, and the call
                    // returns false.
                    runner.setFailed(((WorkRunner.Outcome.Failed) outcome).result);
                } else {
                    // Rescheduled is the only remaining outcome accepted; any other subtype
                    // throws.
                    if (!(outcome instanceof WorkRunner.Outcome.Rescheduled)) {
                        throw new AppRuntimeException2();
                    }

                    int stopReason = ((WorkRunner.Outcome.Rescheduled) outcome).reason;
                    WorkInfoState state = workSpecStore.getState(workSpecId);
                    // An unfinished spec is set back to ENQUEUED, its stop reason is stored and
                    // updateRetryCount is called with -1, and true is returned. A missing or
                    // finished spec is left as is and false is returned.
                    if (state != null && !state.isFinished()) {
                        Logger2.getInstance().debug(FutureAwaiter.TAG, "Status for " + workSpecId + " is " + state + "; not doing any work and rescheduling for later execution");
                        workSpecStore.updateWorkStatus(enqueued, workSpecId);
                        workSpecStore.setWorkState(stopReason, workSpecId);
                        workSpecStore.updateRetryCount(-1L, workSpecId);
                    } else {
                        Logger2.getInstance().debug(FutureAwaiter.TAG, "Status for " + workSpecId + " is " + state + " ; not doing any work");
                        needsRetry = false;
                    }
                    result = needsRetry;
                }
                return result;
            }
        }
    }
}
