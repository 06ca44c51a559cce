/*
 * Records System.nanoTime() once, when the class is first initialized.
 */
package max;

public final class StartupTimer {
    public static final int initialValue;
    public static final long startNanos;

    static {
        initialValue = 0;
        startNanos = System.nanoTime();
    }
}
