package max;

/**
 * Holds the component given at construction. The reference cannot change afterwards.
 */
public final class ComponentHolder {
    public final Component source;

    public ComponentHolder(Component component) {
        this.source = component;
    }
}
