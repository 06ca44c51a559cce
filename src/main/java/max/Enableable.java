/*
 * A capability that answers one boolean query: whether it is currently enabled.
 */
package max;

public interface Enableable extends Capability {
    boolean isEnabled();
}
