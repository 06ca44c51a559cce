package max;

/**
 * An analytics event to record once the action it describes has happened (e.g. a call placed
 * from a list): its name and, when there are any, its properties.
 */
public final class TrackedEvent {
    public final String name;
    public final JsonMap properties;

    public TrackedEvent(String name, JsonMap properties) {
        this.name = name;
        this.properties = properties;
    }
}
