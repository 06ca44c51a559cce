/*
 * Function descriptor that can also report its type through getType.
 */
package max;

public interface TypedProvider extends FunctionDescriptor {
    AbstractTypeBase getType();
}
