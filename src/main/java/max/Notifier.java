package max;

/**
 * send accepts any number of requests, including none at all.
 */
public interface Notifier {
    boolean isEnabled();

    void send(Request... param1);

    void show(String param1);
}
