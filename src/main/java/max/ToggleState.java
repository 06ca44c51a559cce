/*
 * Stored item carrying a single mutable on/off flag, false by default.
 */
package max;

public final class ToggleState extends StoredItem {
    public boolean enabled;
}
