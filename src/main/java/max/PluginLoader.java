/*
 * Builds the fragment collection for the built-in packages. Each built-in package name is mapped
 * to its built-ins file, read through a ResourceLoader and turned into a LoadedPackageFragment,
 * and names with no resource are skipped. One DeserializationSetup is then created and shared by
 * all fragments, and each fragment is initialized with it.
 */
package max;

import java.io.InputStream;
import java.util.ArrayList;

public final class PluginLoader implements PackageProviderFactory {

    public final ImUtils registry = new ImUtils();

    @Override
    public final FragmentCollection loadPlugins(
            ModuleContext module,
            TreeNode node,
            Iterable factories,
            FragmentProviderFilter filter,
            ClassDescriptorProvider provider,
            boolean fallback
    ) {
        Iterable names = BuiltInNames.packageNames;
        ResourceLoader resourceLoader = new ResourceLoader(this.registry);
        ArrayList fragments = new ArrayList<>();
        for (QualifiedName name : (Iterable<QualifiedName>) names) {
            // A null stream means no resource exists for that name.
            InputStream stream = (InputStream) resourceLoader.invoke(BuiltInsLoader.getBuiltInsFilePath(name));
            LoadedPackageFragment fragment;
            if (stream != null) {
                fragment = LoadedPackageFragment.factory.create(name, module, node, stream);
            } else {
                fragment = null;
            }
            if (fragment != null) {
                fragments.add(fragment);
            }
        }

        FragmentCollection collection = new FragmentCollection(fragments);
        ClassDescriptorCache descriptorCache = new ClassDescriptorCache(module, node);
        QueryResults defaults;
        DeserializationSetup setup = new DeserializationSetup(
                module, node, new FragmentLookup(collection, 4), new ClassLookup(node, descriptorCache, defaults = BuiltInsLoader.DEFAULT), collection, factories,
                descriptorCache, provider, filter, defaults.schema, null, new SharedUtils(module), 851968
        );
        // The setup needs the finished collection, and initialization needs the setup, so
        // fragments are all created first and initialized only afterwards.
        for (LoadedPackageFragment fragment : (ArrayList<LoadedPackageFragment>) fragments) {
            fragment.initialize(setup);
        }

        return collection;
    }
}
