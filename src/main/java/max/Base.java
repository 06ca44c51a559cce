/*
 * Abstract subclass of BaseHandler that declares no members of its own.
 */
package max;

public abstract class Base extends BaseHandler {
}
