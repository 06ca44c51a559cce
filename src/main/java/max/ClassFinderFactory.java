/*
 * Turns a ClassId into a JVM binary class name and loads it through the given class loader. It
 * wraps the Class in a ReflectedClass, or returns null when loading fails.
 */
package max;

/**
 * A class finder that uses the specified classloader to look up classes
 * in Java reflection.
 */
public final class ClassFinderFactory implements ClassFinder {
    public final ClassLoader classLoader;

    public ClassFinderFactory(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final ReflectedClass findClass(ClassFinder.ClassRequest request) {
        ClassId classId = request.classId;
        QualifiedName packageFqName = classId.packageName;
        // Nested classes use '$' in binary names. For example, package "a.b" with relative name
        // "Outer.Inner" becomes "a.b.Outer$Inner".
        String relativeClassName = classId.relativeName.raw.text.replace('.', '$');
        String fqName = packageFqName.raw.isRoot() ? relativeClassName : packageFqName.raw.text + "." + relativeClassName;

        Class<?> klass = null;
        try {
            // Passing false means the class is loaded but not initialised, so its static
            // initialisers do not run here.
            klass = Class.forName(fqName, false, classLoader);
        } catch (ClassNotFoundException e) {}

        if (klass != null)
            return new ReflectedClass(klass);

        return null;
    }

    @Override
    public final AnnotationFqNameWrapper resolveClass(QualifiedName fqName) {
        // Only wraps the name; no class is loaded.
        return new AnnotationFqNameWrapper(fqName);
    }
}
