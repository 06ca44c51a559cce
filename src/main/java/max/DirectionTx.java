/*
 * Value holder for one direction's RTCP statistics: stream stats, extended report stats and an
 * integer rate. Equality, hashing and text are all field-based.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionTx {
    public final RtcpStreamStats source;
    public final RtcpXrStats target;
    public final int rate;

    /**
     * Empty instance with both statistics null and rate 0.
     */
    public DirectionTx() {
        this(null, null, 0);
    }

    public DirectionTx(RtcpStreamStats source, RtcpXrStats target, int rate) {
        this.source = source;
        this.target = target;
        this.rate = rate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DirectionTx)) {
            return false;
        }
        DirectionTx dirtx = (DirectionTx) o;
        // areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(source, dirtx.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(target, dirtx.target)) {
            return false;
        }
        return rate == dirtx.rate;
    }

    @Override
    public int hashCode() {
        // Computes (hash(source) * 31 + hash(target)) * 31 + rate with nulls counted as 0, so two
        // null stats and a rate of 5 hash to 5.
        int idx = (source == null ? 0 : source.hashCode()) * 31;
        idx = (idx + (target == null ? 0 : target.hashCode())) * 31 + Integer.hashCode(rate);
        return idx;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DirectionTx(");
        // The printed labels rr, xr and rtprtt differ from the field names.
        sb.append("rr=").append(source).append(", ");
        sb.append("xr=").append(target).append(", ");
        sb.append("rtprtt=");
        return io.sentry.android.core.u0.h(sb, rate, ")");
    }
}
