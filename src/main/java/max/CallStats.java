/*
 * Immutable value holding one call's codec info, its duration, its receive and send direction
 * data, its direction code and whether audio was present, with field-by-field equality.
 */
package max;

public final class CallStats {

	public final CodecInfo codecInfo;

	public final int callDuration;

	public final DirectionRx directionRx;

	public final DirectionTx directionTx;

	/**
	 * toString shows 1 as INCOMING, 2 as OUTGOING, 3 as MISSED and any other value as null.
	 */
	public final int direction;

	public final boolean hasAudio;

	public CallStats(
		CodecInfo codecInfo,
		int callDuration,
		DirectionRx directionRx,
		DirectionTx directionTx,
		int direction,
		boolean hasAudio
	) {
		this.codecInfo = codecInfo;
		this.callDuration = callDuration;
		this.directionRx = directionRx;
		this.directionTx = directionTx;
		this.direction = direction;
		this.hasAudio = hasAudio;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CallStats)) return false;
		CallStats callStats = (CallStats) o;
		// codecInfo, directionRx and directionTx are dereferenced here and in hashCode, so they
		// are expected to be non-null.
		return codecInfo.equals(callStats.codecInfo) &&
			callDuration == callStats.callDuration &&
			directionRx.equals(callStats.directionRx) &&
			directionTx.equals(callStats.directionTx) &&
			direction == callStats.direction &&
			hasAudio == callStats.hasAudio;
	}

	@Override
	public int hashCode() {
		// @formatter:off
		int result = codecInfo.hashCode();                 result = result * 31;
		result = ReportHelpers.combineHash(callDuration, result, 31);
		result += directionRx.hashCode();                  result = result * 31;
		result += directionTx.hashCode();                  result = result * 31;
		result += Integer.hashCode(direction);     result = result * 31;
		result += Boolean.hashCode(hasAudio);
		// @formatter:on
		return result;
	}

	@Override
	public String toString() {
		return
			"CallStats(" +
				"codecInfo=" + codecInfo + ", " +
				"callDuration=" + callDuration + ", " +
				"directionRx=" + directionRx + ", " +
				"directionTx=" + directionTx + ", " +
				"direction=" + (direction == 1 ? "INCOMING" : direction == 2 ? "OUTGOING" : direction == 3 ? "MISSED" : "null") + ", " +
				"hasAudio=" + hasAudio +
			")";
	}
}
