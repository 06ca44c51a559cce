/*
 * Base for property references that obtain their reflected form from Kotlin's reflection factory
 * and forward provider requests to that reflected object.
 */
package max;

import kotlin.jvm.internal.Reflection;

public abstract class ReflectivePropertyBase extends SyntheticJavaProperty implements Provider
{
    @Override
    public final Provider.ProviderBuilder toProvider() {
        // Requires the reflected object to implement Provider; otherwise the cast throws.
        return ((Provider)this.getReflected()).toProvider();
    }
    
    public ReflectivePropertyBase(final Object receiver, final Class owner, final String name, final String signature, final int flags) {
        super(receiver, owner, name, signature, flags);
    }
    
    @Override
    public final ReflectedCallable computeReflected() {
        return Reflection.factory.property(this);
    }
    
    @Override
    public final Object invoke() {
        // Simple class name of the bound receiver
        return ((ClassNameTag.Reference)this).receiver.getClass().getSimpleName();
    }
}
