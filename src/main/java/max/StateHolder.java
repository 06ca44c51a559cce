/*
 * An Identity that exposes a ReceiverValue and can create a new StateHolder for a given owning
 * DeclarationDescriptor.
 */
package max;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

public interface StateHolder extends Identity {
  ReceiverValue getValue();

  StateHolder create(DeclarationDescriptor owner);
}
