package max;

/**
 * Immutable pair of a label and its enabled flag.
 */
public final class LabelFlag {
    public final String label;
    public final boolean enabled;

    public LabelFlag(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}
