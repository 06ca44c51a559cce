/*
 * Value holder for a single long trailId; equality, hashing and the string form all depend on that
 * id alone.
 */
package max;

public final class AnalyticsTrail {
    
    public long trailId;
    
    public AnalyticsTrail() {
        this(0);
    }
    
    public AnalyticsTrail(int i) {
        // Both constructors start trailId at -1, whatever int is passed.
        this.trailId = -1L;
    }
    
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsTrail)) {
            return false;
        }
        AnalyticsTrail analyticsTrail = (AnalyticsTrail) other;
        return trailId == analyticsTrail.trailId;
    }
    
    public final int hashCode() {
        return Long.hashCode(trailId);
    }
    
    public final String toString() {
        return Logs.format("AnalyticsTrail(trailId=", trailId, ")");
    }
    
}
