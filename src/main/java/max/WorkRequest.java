/*
 * Describes one unit of background work as an id, a work spec (Request) and a set of tags, built
 * through Builder. The builder starts a spec from a random id and the worker's class name and
 * seeds the tags with that name. build asks the subclass for the request, checks the expedited
 * rules and fills in a trace tag. It then gives the builder a new id and a rebuilt spec, so a
 * later build works on fresh values.
 */
package max;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import kotlin.collections.ArraysKt;

public abstract class WorkRequest {
    public final UUID id;
    public final Request workSpec;
    public final Set<String> tags;

    public static abstract class Builder<B extends Builder<B, ?>, W extends WorkRequest> {
        /**
         * A random id per builder, replaced by a new one after every build.
         */
        public UUID id = UUID.randomUUID();
        public Request workSpec;
        public final LinkedHashSet tags;

        public Builder(Class<? extends ListenableWorker> cls) {
            // the last argument is the bit mask of the arguments that take their default value
            this.workSpec = new Request(this.id.toString(), null, cls.getName(), null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, 16777210);
            // The tag set starts with the worker class name as its only entry.
            String[] names = {cls.getName()};
            // Sized through mapCapacity for one element.
            LinkedHashSet set = new LinkedHashSet<>(CapacityUtils.mapCapacity(1));
            ArraysKt.toCollection(names, set);
            this.tags = set;
        }

        public final W build() {
            W createWorkRequest = createWorkRequest();
            Constraints constraints = this.workSpec.constraints;
            // Content URI triggers, battery-not-low, charging and device-idle count as constraints
            // here. Network and storage settings are not checked, which matches the message below.
            boolean hasConstraints = !constraints.contentUriTriggers.isEmpty() || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle;
            Request request = this.workSpec;
            // These checks run after createWorkRequest has been called. An invalid expedited spec
            // throws IllegalArgumentException instead of returning the request.
            if (request.expedited) {
                if (hasConstraints) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                // Any positive initial delay is rejected for expedited work; zero is allowed.
                if (request.initialDelay > 0L) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            if (request.traceTag == null) {
                // defaults to the last part of the worker class name, at most 127 characters long
                List parts = StringSplitter.split(request.workerClassName, new String[]{"."}, 6);
                String lastPart;
                if (parts.size() == 1) {
                    lastPart = (String) parts.get(0);
                } else {
                    lastPart = (String) ListHelpers.last(parts);
                }
                // A name over 127 characters keeps only its first 127.
                request.traceTag = lastPart.length() > 127 ? StringHelpers.take(127, lastPart) : lastPart;
            }
            // A new id is drawn now, so the next build gets a different id from the request just
            // created.
            String newId = (this.id = UUID.randomUUID()).toString();
            Request current = this.workSpec;
            String workerClassName = current.workerClassName;
            WorkState state = current.state;
            String inputMergerClassName = current.inputMergerClassName;
            Object emptyData = Data.b_3;
            Data input = current.input;
            Data inputCopy = new Data(input);
            Data output = current.output;
            Data outputCopy = new Data(output);
            long initialDelay = current.initialDelay;
            long intervalDuration = current.intervalDuration;
            long flexDuration = current.flexDuration;
            Object noConstraints = Constraints.NONE;
            Constraints currentConstraints = current.constraints;
            Constraints constraintsCopy = new Constraints(currentConstraints);
            int runAttemptCount = current.runAttemptCount;
            BackoffMode backoffPolicy = current.backoffPolicy;
            long backoffDelayDuration = current.backoffDelayDuration;
            long lastEnqueueTime = current.lastEnqueueTime;
            long minimumRetentionDuration = current.minimumRetentionDuration;
            long scheduleRequestedAt = current.scheduleRequestedAt;
            boolean expedited = current.expedited;
            QuotaPolicy outOfQuotaPolicy = current.outOfQuotaPolicy;
            int periodCount = current.periodCount;
            long nextScheduleTimeOverride = current.nextScheduleTimeOverride;
            int nextScheduleTimeOverrideGeneration = current.nextScheduleTimeOverrideGeneration;
            int stopReason = current.stopReason;
            String traceTag = current.traceTag;
            // Every field of the current spec is carried into the replacement except the id.
            // Input, output and constraints are new objects built from the current ones, so later
            // builder changes act on those.
            this.workSpec = new Request(newId, state, workerClassName, inputMergerClassName, inputCopy, outputCopy, initialDelay, intervalDuration, flexDuration, constraintsCopy, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, expedited, outOfQuotaPolicy, periodCount, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, 524288);
            return createWorkRequest;
        }

        /**
         * Called by build while the builder's pre-build id and spec are still in place.
         */
        public abstract W createWorkRequest();
    }

    /**
     * Stores the given id, spec and tag set as passed, without copying them here.
     */
    public WorkRequest(UUID uuid, Request request, LinkedHashSet set) {
        this.id = uuid;
        this.workSpec = request;
        this.tags = set;
    }
}
