/*
 * Exposes two separate boolean states: enabled and active.
 */
package max;

public interface ToggleState2 {
    boolean isEnabled();
    boolean isActive();
}
