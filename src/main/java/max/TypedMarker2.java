/*
 * An interface that extends TypedMarker and declares nothing more.
 */
package max;

public interface TypedMarker2 extends TypedMarker
{
}
