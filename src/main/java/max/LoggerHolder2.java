/*
 * Creates a Logger3 for itself once, in its static initializer, and keeps no reference to it.
 */
package max;

public final class LoggerHolder2 {
    static {
        new Logger3(LoggerHolder2.class);
    }
}
