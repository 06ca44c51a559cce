/*
 * A concrete subclass of AbstractHolder that declares no members of its own.
 */
package max;

public class BaseHolder extends AbstractHolder {
}
