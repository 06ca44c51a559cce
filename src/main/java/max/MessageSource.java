package max;

/**
 * Session source with explicit start/stop; openSession takes two strings.
 */
public interface MessageSource {
    MessageSession openSession(String first, String second);

    void start();

    void stop();
}
