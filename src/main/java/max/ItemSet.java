/*
 * Descriptor exposing a list of ItemDescriptor entries, plus metadata, target and owner.
 */
package max;

import java.util.List;

public interface ItemSet extends Descriptor{
  List<ItemDescriptor> getItems();
  QualifiedName getMetadata();
  boolean isEmpty();
  MemberScope2 getTarget();
  ModuleOwner getOwner();
}
