/*
 * Exposes one shared DEFAULT loader, built when the class initialises from a freshly populated
 * ProviderRegistry and eleven fixed BuiltInsData parts that go straight to the QueryResults
 * superclass. It also maps a package name to its builtins resource path.
 */
package max;

public final class BuiltInsLoader extends QueryResults {
    public static final BuiltInsLoader DEFAULT;

    static {
        ProviderRegistry providerRegistry = new ProviderRegistry();
        // The registry is populated here, before DEFAULT is constructed from it.
        BuiltInsData.registerBuiltIns(providerRegistry);
        DEFAULT = new BuiltInsLoader(providerRegistry, BuiltInsData.part1, BuiltInsData.part2, BuiltInsData.part3, BuiltInsData.part4, BuiltInsData.part5, BuiltInsData.part6, BuiltInsData.part7, BuiltInsData.part8, BuiltInsData.part9, BuiltInsData.part10, BuiltInsData.part11);
    }

    // Builds the "<package path>/<short name>.kotlin_builtins" resource path for a package name.
    public static String getBuiltInsFilePath(QualifiedName fqName) {
        StringBuilder builder = new StringBuilder();
        UnsafeQualifiedName unsafeName = fqName.unsafe;
        // For kotlin.collections the dots become slashes and the short name is appended, giving
        // kotlin/collections/collections.kotlin_builtins; the root package uses default-package in
        // place of a short name.
        return builder.append(unsafeName.value.replace('.', '/')).append('/')
                .append((unsafeName.isRoot() ? "default-package" : unsafeName.shortName().asString()).concat(".kotlin_builtins")).toString();
    }

    public BuiltInsLoader(ProviderRegistry provider, xc1.e extension1, xc1.e extension2, xc1.e extension3, xc1.e extension4, xc1.e extension5, xc1.e extension6, xc1.e extension7, xc1.e extension8, xc1.e extension9, xc1.e extension10, xc1.e extension11) {
        super(provider, extension1, extension2, extension3, extension4, extension5, extension6, extension7, extension8, extension9, extension10, extension11);
    }
}
