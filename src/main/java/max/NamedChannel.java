/*
 * Marker interface that adds no members to ClassDescriptorBase.
 */
package max;

public interface NamedChannel extends ClassDescriptorBase {
}
