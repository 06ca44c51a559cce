/*
 * A module descriptor that takes its class-descriptor and package-fragment providers from a
 * JvmBuiltInsCustomizer. The customizer comes from a LazyFunction built in the constructor from
 * the module context and a LazyInitializer2 bound to this object. getCustomizer invokes that
 * function and casts the result. getClassDescriptors adds a cloneable class descriptor to the
 * superclass's descriptors.
 */
package max;

import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

public final class JvmBuiltInsPackageFragment extends AbstractModuleDescriptor
{
    public DispatchingSupplier customizerSettings;
    public final LazyValue2 customizer;
    /**
     * Reflective metadata for the customizer property, built once at class initialization.
     */
    public static final ValueProvider<Object>[] PROPERTIES;
    
    static {
        PROPERTIES = new ValueProvider[] { Reflection.FACTORY.property(new ReflectiveProperty(JvmBuiltInsPackageFragment.class, "customizer", "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;", 0)) };
    }
    
    public JvmBuiltInsPackageFragment(final ModuleContext moduleContext) {
        super(moduleContext);
        final LazyInitializer2 lazyInitializer2 = new LazyInitializer2(1, this, moduleContext);
        this.customizer = new ModuleContext.LazyFunction<>(moduleContext, lazyInitializer2);
    }
    
    public final JvmBuiltInsCustomizer getCustomizer() {
        final ValueProvider<Object> property = JvmBuiltInsPackageFragment.PROPERTIES[0];
        // The invoked value must be a JvmBuiltInsCustomizer, or the cast throws.
        return (JvmBuiltInsCustomizer)this.customizer.invoke();
    }
    
    @Override
    public final ClassDescriptorProvider getClassDescriptorProvider() {
        return this.getCustomizer();
    }
    
    @Override
    public final Iterable getClassDescriptors() {
        // CollectionsKt.plus returns a new list, and each call also builds a new
        // CloneableClassDescriptor from the storage and module.
        return CollectionsKt.plus(super.getClassDescriptors(), new CloneableClassDescriptor(this.storage, this.getModule()));
    }
    
    @Override
    public final PackageFragmentProvider getPackageFragmentProvider() {
        return this.getCustomizer();
    }
    
    public static final class ModuleHolder
    {
        public final ModuleOwner module;
        
        public ModuleHolder(final ModuleOwner module) {
            this.module = module;
        }
    }
}
