/*
 * An IllegalStateException subtype that carries only a message and adds no state.
 */
package max;

public final class SettingsStateException extends IllegalStateException {
    public SettingsStateException(String message) {
        super(message);
    }
}
