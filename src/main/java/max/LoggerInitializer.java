/*
 * Loading this class asks SLF4J for a logger named after it.
 */
package max;

public class LoggerInitializer {
    static {
        org.slf4j.LoggerFactory.getLogger(LoggerInitializer.class);
    }
}
