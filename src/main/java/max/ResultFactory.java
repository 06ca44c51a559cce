/*
 * Builds an ImmutableKeyedArrayMap from an Annotations value in one call.
 */
package max;

public interface ResultFactory {    ImmutableKeyedArrayMap create(Annotations data) ;
}
