/*
 * Declares no members, so implementing it only tags a type.
 */
package max;

public interface Marker7 {}
