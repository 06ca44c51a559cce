/*
 * Immutable pair of RTCP stream stats and RTCP XR stats, labelled rr and xr by toString. Either
 * part may be null. Equality and hashing compare both parts, and two nulls count as equal.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionRx {

    public final RtcpStreamStats primaryDirection;
    public final RtcpXrStats secondaryDirection;

    /**
     * Both parts are left null.
     */
    public DirectionRx() {
        this( null, null);
    }

    public DirectionRx(RtcpStreamStats primaryDirection, RtcpXrStats secondaryDirection) {
        this.primaryDirection = primaryDirection;
        this.secondaryDirection = secondaryDirection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DirectionRx)) return false;

        DirectionRx directionRx = (DirectionRx) o;

        if (!Intrinsics.areEqual(primaryDirection, directionRx.primaryDirection)) return false;
        if (!Intrinsics.areEqual(secondaryDirection, directionRx.secondaryDirection)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null part adds 0, so with both parts null the hash is 0, and with only
        // primaryDirection null it is the hash of secondaryDirection.
        int result = primaryDirection != null ? primaryDirection.hashCode() : 0;
        result = 31 * result + (secondaryDirection != null ? secondaryDirection.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "DirectionRx(rr=" + this.primaryDirection + ", xr=" + this.secondaryDirection + ")";
    }
}
