/*
 * A span that records nothing: setters and finish calls are ignored, startChild returns this same
 * shared instance, and getters return null, false or newly made placeholder values. INSTANCE is
 * the single shared object.
 */
package max;

import io.sentry.SpanContext;
import io.sentry.SpanStatus;

public final class NoOpSpan implements SpanHandle {

    public static final NoOpSpan INSTANCE = new NoOpSpan();

    @Override
    public final boolean isFinished() {
        // Stays false even after finish, since no state is kept.
        return false;
    }

    @Override
    public final void setStatus(SpanStatus status) {
    }

    @Override
    public final SpanHandle startChild(String operation, Timestamped timestamp, SpanOptions options) {
        return NoOpSpan.INSTANCE;
    }

    @Override
    public final void setMeasurement(String name, Long value, MeasurementUnit unit) {
    }

    @Override
    public final void finish() {
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final SpanContext getSpanContext() {
        // A new SpanContext is built on each call with the operation "op", so two calls never
        // return the same object.
        return new SpanContext(io.sentry.protocol.q.e, io.sentry.a0.e, "op", null);
    }

    @Override
    public final SpanStatus getStatus() {
        return null;
    }

    @Override
    public final void setData(Object value, String key) {
    }

    @Override
    public final void finish(SpanStatus status, Timestamped timestamp) {
    }

    @Override
    public final boolean updateEndDate(Timestamped timestamp) {
        return false;
    }

    @Override
    public final Timestamped getStartDate() {
        // Each call returns a new HybridTimestamp rather than a stored start time.
        return new HybridTimestamp();
    }

    @Override
    public final void setMeasurement(String name, Number value) {
    }

    @Override
    public final Timestamped getFinishDate() {
        return new HybridTimestamp();
    }

    @Override
    public final void setDescription(String str) {
    }
}
