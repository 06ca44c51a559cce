/*
 * Looks up a class by name through one class loader and wraps it as a ReflectedClass inside a
 * Success result. Each method returns null when the name is missing, the loader cannot see the
 * class, or the factory returns nothing. mapRequest uses the qualified name text as it is.
 * mapResponse first builds a JVM binary name from a package and a relative class name.
 */
package max;

public final class ClassLoaderResolver implements ResultMapper {
    public final ClassLoader classLoader;
    public final ImUtils lookupCache;

    public ClassLoaderResolver(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.lookupCache = new ImUtils();
    }

    @Override
    public final ResultMapper.Result.Success mapRequest(JavaClassSource javaClass) {
        QualifiedName qualifiedName = javaClass.getQualifiedName();
        ResultMapper.Result.Success result = null;
        if (qualifiedName != null) {
            String str = qualifiedName.segments.text;
            if (str != null) {
                ClassLoader classLoader = this.classLoader;
                Class cls = null;
                try {
                    // Passing false loads the class without running its static initializers. A
                    // ClassNotFoundException is caught, so a class the loader cannot see gives a
                    // null result instead of an error.
                    cls = Class.forName(str, false, classLoader);
                } catch (ClassNotFoundException e) {
                    // not visible to this class loader
                }
                if (cls != null) {
                    ReflectedClass binaryClass = ReflectedClass.factory.create(cls);
                    if (binaryClass != null) {
                        result = new ResultMapper.Result.Success(binaryClass);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final ResultMapper.Result.Success mapResponse(ClassId classId) {
        // Dots in the relative name become '$' to form the binary name of a nested class, so
        // Outer.Inner becomes Outer$Inner. The package's string form and a dot are prefixed only
        // when the package is not the root one, so a root-package class stays as Outer$Inner.
        String fqName = classId.relativeClassName.segments.text.replace('.', '$');
        QualifiedName packageName = classId.packageFqName;
        if (!packageName.segments.isRoot()) {
            fqName = packageName + "." + fqName;
        }
        ClassLoader classLoader = this.classLoader;
        ResultMapper.Result.Success result = null;
        Class cls = null;
        try {
            cls = Class.forName(fqName, false, classLoader);
        } catch (ClassNotFoundException e) {
            // not visible to this class loader
        }
        if (cls != null) {
            ReflectedClass binaryClass = ReflectedClass.factory.create(cls);
            if (binaryClass != null) {
                result = new ResultMapper.Result.Success(binaryClass);
            }
        }
        return result;
    }
}
