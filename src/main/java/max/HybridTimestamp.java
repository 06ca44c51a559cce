/*
 * Timestamp that pairs a wall-clock Date with a System.nanoTime reading. Ordering uses wall time
 * and breaks ties with nanos, differences use only the monotonic nanos, and other Timestamped
 * kinds fall back to the superclass.
 */
package max;

import java.util.Date;

public final class HybridTimestamp extends Timestamped {
	public final Date wallTime;
	public final long monotonicNanos;

	public HybridTimestamp() {
		this(SharedUtils.nowDate(), System.nanoTime());
	}

	public HybridTimestamp(Date wallTime, long monotonicNanos) {
		this.wallTime = wallTime;
		this.monotonicNanos = monotonicNanos;
	}

	@Override
	public final int compareTo(Timestamped timestamped) {
		if (timestamped instanceof HybridTimestamp) {
			HybridTimestamp hybridTimestamp = (HybridTimestamp) timestamped;
			long timeMillis = wallTime.getTime();
			long otherTimeMillis = hybridTimestamp.wallTime.getTime();
			// Wall milliseconds decide first. If both are 1000, nanos of 5 and 9 give -1.
			return timeMillis == otherTimeMillis ?
				Long.valueOf(monotonicNanos).compareTo(hybridTimestamp.monotonicNanos)
				: Long.valueOf(timeMillis).compareTo(otherTimeMillis);
		} else {
			return super.compareTo(timestamped);
		}
	}

	@Override
	public final long minus(Timestamped timestamped) {
		if (timestamped instanceof HybridTimestamp) {
			HybridTimestamp hybridTimestamp = (HybridTimestamp) timestamped;
			// The result is in nanoseconds and comes only from the monotonic clock, so it is
			// unaffected by wall-clock changes.
			return monotonicNanos - hybridTimestamp.monotonicNanos;
		} else {
			return super.minus(timestamped);
		}
	}

	@Override
	public final long maxWith(Timestamped timestamped) {
		if (timestamped != null && timestamped instanceof HybridTimestamp) {
			HybridTimestamp hybridTimestamp = (HybridTimestamp) timestamped;
			long otherNanos = hybridTimestamp.monotonicNanos;
			int comparison = compareTo(timestamped);
			long nanos = monotonicNanos;
			// Returns the later of the two as the earlier one's getMillis value plus the monotonic
			// nanos elapsed between them, in nanoseconds.
			return comparison < 0 ?
				getMillis() + (otherNanos - nanos)
				: hybridTimestamp.getMillis() + (nanos - otherNanos);
		} else {
			return super.maxWith(timestamped);
		}
	}
	
	@Override
	public final long getMillis() {
		// Scales wall milliseconds by one million, so the result is in nanoseconds since the
		// epoch: 1500 ms gives 1,500,000,000.
		return wallTime.getTime() * 1000000L;
	}
}
