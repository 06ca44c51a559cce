package max;

/**
 * An object that can report whether it is enabled.
 */
public interface Enablable {
    /**
     * @return Whether this object is enabled.
     */
    public boolean isEnabled();
}
