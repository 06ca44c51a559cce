/*
 * Supplies the member functions of a function class. A plain function kind gets one invoke
 * descriptor, and a suspend function kind gets one suspend invoke descriptor. Every other kind
 * gets an empty list.
 */
package max;

import java.util.Collections;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemsProvider extends LazyDescriptorScope {

    @Override
    public  final List<FunctionDescriptor2> computeDescriptors() {
        // ownerClass must be a FunctionClassDescriptor, or this cast throws ClassCastException.
        FunctionClassDescriptor clazz = (FunctionClassDescriptor) this.ownerClass;

        FunctionClassKind kind = clazz.functionKind;

        if (Intrinsics.areEqual(kind, FunctionClassKind.FunctionKind.INSTANCE)) {
            InvokeFunctionDescriptor.Factory factory = InvokeFunctionDescriptor.FACTORY;

            // The two branches differ only in the flag passed: false for the plain function kind
            // and true for the suspend kind.
            FunctionDescriptor2 fd = factory.create(clazz, false);
            return Collections.singletonList(fd);
        } 

        if(Intrinsics.areEqual(kind, FunctionClassKind.SuspendFunctionKind.INSTANCE)) {
            InvokeFunctionDescriptor.Factory factory = InvokeFunctionDescriptor.FACTORY;

            FunctionDescriptor2 fd = factory.create(clazz, true);
            return Collections.singletonList(fd);
        }

        // Function kinds other than these two get no invoke member.
        return EmptyList.INSTANCE;
    }

    public ListItemsProvider(ModuleContext moduleContext, ClassDescriptorBase functionClassDescriptor) {
      super(moduleContext, functionClassDescriptor);
    }
}
