package max;

public class LoggerInitializer {
    static {
        // Creates the logger when the class loads. The returned logger is not kept.
        LoggerFactory.getLogger(LoggerInitializer.class);
    }
}
