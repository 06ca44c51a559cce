package max;

/**
 * send accepts any number of requests, including none at all.
 */
public interface Notifier {
    boolean isEnabled();

    // The requests' type is named nowhere in the tree (no implementer or caller of send).
    void send(Object... param1);

    void show(String param1);
}
