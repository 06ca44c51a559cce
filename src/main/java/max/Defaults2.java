/*
 * Holds one constant, DEFAULT_VALUE, fixed at zero.
 */
package max;

public final class Defaults2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Defaults2.class.getClassLoader();
    }
}
