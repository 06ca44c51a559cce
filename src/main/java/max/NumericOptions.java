/*
 * Immutable numeric input options: minimum, maximum, step, an enabled flag and an auto-apply flag.
 */
package max;

public final class NumericOptions {
    public final Double minValue;
    public final Double maxValue;
    public final Double stepValue;
    public final Boolean enabled;
    public final Boolean autoApply;
    public NumericOptions(Double minValue) {
        // One-argument form: enabled, minimum only, auto-apply off.
        this(Boolean.TRUE, minValue, null, Boolean.FALSE, null);
    }

    public NumericOptions(Boolean bool, Double d, Double d2, Boolean bool2, Double d3) {
        this.enabled = bool;
        this.minValue = d;
        this.maxValue = d2;
        // True only when both flags are true. Unboxing throws NullPointerException if either
        // Boolean is null.
        this.autoApply = bool && bool2;
        this.stepValue = d3;
    }
}
