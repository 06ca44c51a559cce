/*
 * Interface with no methods; implementing it only adds the type.
 */
package max;

public interface MarkerInterface {
}
