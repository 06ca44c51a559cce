/*
 * Marker interface that extends ClassifierContext and adds no members.
 */
package max;

public interface TypeSet extends ClassifierContext
{
}
