/*
 * Holds two reusable StringBuilders together with the ServiceIndicationHeader that owns them.
 */
package max;

public final class BuilderState {
    public final StringBuilder buffer = new StringBuilder();
    public final StringBuilder tempBuffer = new StringBuilder();
    public final ServiceIndicationHeader owner;

    public BuilderState(ServiceIndicationHeader owner) {
        this.owner = owner;
    }
}
