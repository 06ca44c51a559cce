package max;

/**
 * Session source with explicit start/stop; openSession takes two strings and returns the
 * click-to-dial call, which may be one already in progress.
 */
public interface MessageSource {
    CtdCallData openSession(String first, String second);

    void start();

    void stop();
}
