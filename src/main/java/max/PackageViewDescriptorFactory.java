/*
 * Factory interface for LazyPackageView instances. A stateless default implementation is shared as
 * a singleton, and a MultiTypeHolder constant labelled with the factory's name is kept alongside
 * it.
 */
package max;

public interface PackageViewDescriptorFactory {
    LazyPackageView createPackageView(ModuleOwner moduleOwner, QualifiedName fqName, ModuleContext context);

    public static final class PackageViewDescriptorFactoryConstants {
        public static final MultiTypeHolder factoryName = new MultiTypeHolder("PackageViewDescriptorFactory", 6);
    }

    public static final class DefaultPackageViewDescriptorFactory implements PackageViewDescriptorFactory {
        public static final DefaultPackageViewDescriptorFactory INSTANCE = new DefaultPackageViewDescriptorFactory();

        @Override
        public final LazyPackageView createPackageView(ModuleOwner moduleOwner, QualifiedName fqName, ModuleContext context) {
            // Builds a new view on every call; nothing is cached here.
            return new LazyPackageView(moduleOwner, fqName, context);
        }
    }
}
