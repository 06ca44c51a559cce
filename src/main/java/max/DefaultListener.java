/*
 * Memberless listener type with one shared anonymous DEFAULT instance.
 */
package max;

public interface DefaultListener {
    public static final DefaultListener DEFAULT = new DefaultListener() {};
}
