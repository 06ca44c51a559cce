package max;

/**
 * One find-me-follow-me rule as the server lists it: the number rung (null for the rule that
 * alerts the subscriber), its place in the ringing order and how long it rings, in seconds.
 */
public final class FmfmRule {
    public final String numberToRing;
    public final int order;
    public final int ringingTimeout;

    public FmfmRule(String numberToRing, int order, int ringingTimeout) {
        this.numberToRing = numberToRing;
        this.order = order;
        this.ringingTimeout = ringingTimeout;
    }
}
