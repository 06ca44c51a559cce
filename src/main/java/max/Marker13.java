/*
 * Declares an empty marker interface with no methods.
 */
package max;

public interface Marker13 {}
