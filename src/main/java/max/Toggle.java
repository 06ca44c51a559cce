/*
 * Mutable flag that starts enabled and can be switched off by whoever holds it.
 */
package max;

public final class Toggle {
    public boolean enabled = true;

    public Toggle() {
    }
}
