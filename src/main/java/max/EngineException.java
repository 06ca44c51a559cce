/*
 * AppRuntimeException subclass whose constructors pass a cause, a message, or both unchanged to
 * the superclass.
 */
package max;

public final class EngineException extends AppRuntimeException {
    public EngineException(Throwable exception) {
        super(exception);
    }
    public EngineException(String message) {
        super(message);
    }
    public EngineException(String message, Throwable exception) {
        super(message, exception);
    }
}
