/*
 * An interface joining CallableMemberKind and UserState. Implementations expose bounds, items and
 * an open flag, and create derives an instance from a Substitutor.
 */
package max;

import java.util.ArrayList;

public interface SessionState3 extends CallableMemberKind, UserState {
   DeclarationContainer getOwner();

   ExtendedSource getFormat();

   ForwardingDescriptor getLeftBound();

   ForwardingDescriptor getRightBound();

   boolean isOpen();

   ArrayList getItems();

   SessionState3 getOriginal();

   SessionState3 create(Substitutor substitutor);
}
