/*
 * Read-only view of a function declaration: its original, dispatch, extension and context
 * receivers, value and type parameters, return type, overridden functions and infix flag, with
 * visitor dispatch through accept.
 */
package max;

import java.util.Collection;
import java.util.List;

public interface FunctionDescriptor extends VisibleDeclaration, NonRootDeclaration, Producer2<FunctionDescriptor> {

    public interface Visitor<R> {
    }

    boolean isInfix();

    FunctionDescriptor getOriginal();

    StateHolder getDispatchReceiverParameter();

    List<Slot> getValueParameters();

    StateHolder getExtensionReceiverParameter();

    AbstractTypeBase getReturnType();

    List<IndexedNumber> getTypeParameters();

    List<StateHolder> getContextReceiverParameters();

    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    <R> R accept(Visitor<R> visitor);
}
