package max;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gathers timing information about how long various features or parts of the app take to be
 * seen, and reports it in one analytics event once all the awaited features have been seen.
 */
public final class FeatureTracker {

    /**
     * The time at which a feature was seen (measured against `pendingEvent.time` when reported),
     * together with the number of items seen by that feature.
     */
    public static final class FeatureTime {
        public final int count;

        public final long endTime;

        public FeatureTime(int count, long endTime) {
            this.count = count;
            this.endTime = endTime;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FeatureTime)) {
                return false;
            }
            FeatureTime other = (FeatureTime) obj;
            if (count != other.count) {
                return false;
            }
            if (endTime != other.endTime) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(count);
            result = 31 * result + Long.hashCode(endTime);
            return result;
        }

        @Override
        public String toString() {
            return "FeatureTime(count=" + count + ", endTime=" + endTime + ")";
        }
    }

    /**
     * time may be null and hashCode allows for that, but a null analyticEvent makes hashCode
     * throw.
     */
    public static final class TimeAndTrigger {
        public final Long time;

        public final String analyticEvent;

        public TimeAndTrigger(String analyticEvent, Long time) {
            this.time = time;
            this.analyticEvent = analyticEvent;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TimeAndTrigger)) {
                return false;
            }
            TimeAndTrigger other = (TimeAndTrigger) obj;
            if (!Intrinsics.areEqual(time, other.time)) {
                return false;
            }
            if (!Intrinsics.areEqual(analyticEvent, other.analyticEvent)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = time == null ? 0 : time.hashCode();
            result = 31 * result + analyticEvent.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "TimeAndTrigger(time=" + time + ", analyticEvent=" + analyticEvent + ")";
        }
    }

    // Whether there are features or app state being followed by this tracker.
    public boolean pending;

    // The time and analytic event that started this tracker.
    public TimeAndTrigger pendingEvent;

    public long firstTime;

    public long lastTime;

    public long latestTime;

    // The set of features that this tracker is waiting for. When this set of features becomes empty
    // while the tracker is still pending, the tracker will log the pending event. Features are
    // removed from this set by [recordFeature].
    public List<FeatureFlag2> pendingFeatures;

    // The map of features to their associated times to use when an analytics event is sent for
    // this tracker. This is constructed by adding entries across calls to [recordFeature].
    public final HashMap<FeatureFlag2, FeatureTime> featureTimes;

    // An [Analytics], used when an analytics event should be sent.
    public final Analytics analytics;

    /**
     * Class to track analytics information (currently just timing).
     * @param analytics An [Analytics], which is used when pending tracked features become enabled
     *                  (all pending features have been seen).
     */
    public FeatureTracker(Analytics analytics) {
        this.analytics = analytics;
        firstTime = -1;
        lastTime = -1;
        latestTime = -1;
        pending = false;
        pendingFeatures = new ArrayList<FeatureFlag2>();
        featureTimes = new HashMap<FeatureFlag2, FeatureTime>();
    }

    /**
     * Mark the given feature as seen, recording when in the overall tracked process it was seen.
     * Once all pending features are seen, the times are sent on the analytics event named by
     * the pending event.
     *
     * @param feature The [FeatureFlag2] that should be ticked off the list of pending features.
     * @param count The current number of items represented by that feature.
     */
    public final void recordFeature(FeatureFlag2 feature, int count) {
        // Ignored unless the tracker is pending and the feature is still awaited, so a repeated
        // call for a feature already seen does nothing.
        if (pending && pendingFeatures.contains(feature)) {
            // Wall-clock milliseconds. The elapsed time is only worked out when the event is
            // reported.
            FeatureTime newFeature = new FeatureTime(count, new Date().getTime());
            featureTimes.put(feature, newFeature);

            // Inbox and faxes stand in for each other: seeing one stops waiting for the other.
            if (feature == FeatureFlag2.INBOX) {
                pendingFeatures.remove(FeatureFlag2.FAXES);
            } else if (feature == FeatureFlag2.FAXES) {
                pendingFeatures.remove(FeatureFlag2.INBOX);
            }
            // The counterpart removed above gets no entry in featureTimes, so only features
            // actually seen are reported.
            pendingFeatures.remove(feature);

            if (pending && pendingFeatures.isEmpty()) {
                // The last feature has now been seen. Report these time spans.
                String event = pendingEvent.analyticEvent;
                JsonMap params = new JsonMap();
                for (Map.Entry<FeatureFlag2, FeatureTime> entry : featureTimes.entrySet()) {
                    // For example, an event time of 1000 and a feature seen at 1450 reports 450
                    // ms.
                    long elapsedTime = entry.getValue().endTime - pendingEvent.time;
                    FeatureFlag2.MetricNames names = entry.getKey().metricNames;
                    params.putRounded(elapsedTime, names.timeKey);
                    params.putRounded(entry.getValue().count, names.countKey);
                }
                analytics.trackEvent(event, params, null, false);

                // Now all the pending items have been seen, this tracker stops pending.
                featureTimes.clear();
                pendingFeatures.clear();
                pending = false;
            }
        }
    }
}
