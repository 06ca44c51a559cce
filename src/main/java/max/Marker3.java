/*
 * Empty marker interface with no members or supertypes.
 */
package max;

public interface Marker3 {}
