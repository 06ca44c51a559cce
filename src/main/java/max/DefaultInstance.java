/*
 * Holds one shared AbstractBridge instance that adds no behavior of its own.
 */
package max;

public final class DefaultInstance extends AbstractBridge {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
