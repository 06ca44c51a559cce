/*
 * Holds one shared Logger created for the LogSource class.
 */
package max;

public final class LogHolder {
    public static final Logger LOG = new Logger(LogSource.class);
}
