/*
 * Immutable holder of one boolean flag fixed at construction.
 */
package max;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
