/*
 * One Callback4 whose invoke behavior is picked by kind, with target as the bound object. Kind 0
 * tests a type's classifier, 1 looks up a registry key in the argument node's state, 2 builds a
 * ResolvedDescriptor from the target, and 3 finds a member by name. Any other kind draws the next
 * value from a counter.
 */
package max;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchFunction implements Callback4
{
    public final int kind;
    public final Object target;
    
    public SwitchFunction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
        // Covers every kind outside 0 to 3, returning the counter's current value and then
        // incrementing it, so successive calls give n, n + 1, n + 2.
        default: {
            final IdGenerator idGenerator = (IdGenerator)this.target;
            return ((AtomicInteger)idGenerator.counter).getAndIncrement();
        }
        case 3: {
            return ((ResolvedDescriptor)this.target).findByName((Name)o);
        }
        case 2: {
            final DescriptorInfo descriptorInfo = (DescriptorInfo)this.target;
            final ActionArgs json = (ActionArgs)o;
            // The argument must cast to ActionArgs, and a non-null outerClass becomes the boolean
            // flag.
            return new ResolvedDescriptor(descriptorInfo.context, descriptorInfo, descriptorInfo.source, descriptorInfo.outerClass != null, descriptorInfo.additionalInfo);
        }
        case 1: {
            return ((TreeNode)o).getState().lookup((RegistryKey)this.target);
        }
        case 0: {
            final ProtoSource protoSource = (ProtoSource)this.target;
            final AbstractTypeBase abstractTypeBase = (ConcreteType)o;
            boolean result = false;
            // True only when the type is not an error type and its classifier is an IndexedNumber
            // whose owner differs from target.
            if (!DiagnosticUtils.isErrorType(abstractTypeBase)) {
                final ClassifierDescriptor classifier = abstractTypeBase.getConstructorDescriptor().getClassifier();
                result = (classifier instanceof IndexedNumber && !Intrinsics.areEqual(((IndexedNumber)classifier).getOwner(), protoSource));
            }
            return result;
        }
        }
    }
}
