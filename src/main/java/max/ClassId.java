/*
 * Identifies a class by a package name, a relative name that may hold nested classes joined by
 * dots, and a local flag. parseClassId splits a slash-separated internal name into those parts,
 * getFqName joins them with a dot, and toPathString and toString turn them back into a slash path,
 * escaping relative names that contain a slash. equals and hashCode use all three fields, and
 * createChild and getParent build new ids one nesting level down or up.
 */
package max;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClassId {
    public final QualifiedName packageName;
    public final QualifiedName relativeName;
    public final boolean isLocal;

    public static final class ClassIdFactory {
        public static ClassId fromFqName(QualifiedName fqName) {
            return new ClassId(fqName.getParent(), fqName.path.shortName());
        }

        public static ClassId parseClassId(String relativeClassName, final boolean isLocal) {
            // A backtick starts an escaped part, so only slashes before the first backtick can
            // separate package segments; with no backtick the search starts from the end of the
            // string.
            int k = StringsKt.indexOf(relativeClassName, '`', 0, false);
            if (k == -1) {
                k = relativeClassName.length();
            }
            // Example: "a/b/`x/y`" gives k = 4 and l = 3, so the package is "a.b" and the relative
            // part is "`x/y`"; a name with no slash before its first backtick gets an empty
            // package name.
            int l = StringsKt.lastIndexOf(relativeClassName, "/", k, false);
            String packageName = "";
            String prefix = "`";
            String replacement = "";
            if (l == -1) {
                QualifiedName fqNameSafe2 = new QualifiedName(StringUtils2.replace(relativeClassName, prefix, replacement));

                return new ClassId(
                        new QualifiedName(packageName),
                        fqNameSafe2, isLocal);
            } else {
                packageName = relativeClassName.substring(0, l);
                // Package segments are stored dot-separated, the form getFqName and toPathString
                // read back.
                packageName = packageName.replace('/', '.');

                relativeClassName = relativeClassName.substring(l + 1);
                QualifiedName fqNameSafe = new QualifiedName(StringUtils2.replace(relativeClassName, prefix, replacement));

                return new ClassId(
                        new QualifiedName(packageName),
                        fqNameSafe,
                        isLocal);
            }
        }
    }

    public ClassId(QualifiedName packageName, Name relativeClassName) {
        this(packageName,
                ((QualifiedName.Factory) null).of(relativeClassName), false);
    }

    public ClassId(QualifiedName packageFqName, QualifiedName relativeClassName, boolean isLocal) {
        this.packageName = packageFqName;
        this.relativeName = relativeClassName;
        this.isLocal = isLocal;
        QualifiedName fqName = this.relativeName;
        Segments segment = fqName.path;
        segment.isRoot();
    }

    /**
     * Example: package "a.b" with relative name "C.D" gives "a.b.C.D"; a root package yields the
     * relative name alone.
     */
    public final QualifiedName getFqName() {
        QualifiedName packageFqName = this.packageName;

        Segments segment = packageFqName.path;
        boolean isRoot = segment.isRoot();
        QualifiedName relativeName = this.relativeName;

        if (isRoot) {
            return relativeName;
        } else {
            return new QualifiedName(packageFqName.path.value +
                    '.' + relativeName.path.value);
        }
    }

    /**
     * True for "Outer.Inner", whose parent "Outer" is not root; false for a top-level "Outer".
     */
    public final boolean isNestedClass() {
        QualifiedName relativeClassName = this.relativeName;
        QualifiedName parent = relativeClassName.getParent();
        Segments name = parent.path;
        return !name.isRoot();
    }

    public final Name getShortClassName() {
        return this.relativeName.path.shortName();
    }

    public final ClassId createChild(final Name name) {
        return new ClassId(
                packageName,
                relativeName.child(name),
                isLocal
        );
    }

    /**
     * Returns null for a top-level class; otherwise drops the last relative segment and keeps the
     * package and the local flag.
     */
    public final ClassId getParent() {
        QualifiedName fqName = this.relativeName;
        QualifiedName parent = fqName.getParent();
        Segments segments = parent.path;

        boolean isRoot = segments.isRoot();
        if (isRoot) {
            return null;
        } else {
            return new ClassId(packageName, parent, isLocal);
        }
    }

    /**
     * A leading slash marks ids in the root package, e.g. "/Foo", while package "a.b" with "C"
     * prints "a/b/C".
     */
    public final String toString() {
        Segments segment = this.packageName.path;
        boolean isRoot = segment.isRoot();
        String packagePath = toPathString();

        if (isRoot) {
            return "/" + packagePath;
        } else {
            return packagePath;
        }
    }

    public final String toPathString() {
        QualifiedName packageFqName = this.packageName;

        Segments segment = packageFqName.path;
        boolean isRoot = segment.isRoot();
        QualifiedName relativeClassName = this.relativeName;
        String escapedRelativeClassName = escapeName(relativeClassName);

        if (isRoot) {
            return escapedRelativeClassName;
        } else {
            return packageFqName.path.value.replace('.', '/') +
                    '/' + escapedRelativeClassName;
        }
    }

    /**
     * Only names that contain a slash are passed to KeyTypeSupplier.concatWithChar with backtick
     * arguments; all others are returned as they are.
     */
    public static String escapeName(QualifiedName name) {
        String str = name.path.value;
        if (StringsKt.contains(str, '/', false)) {
            return KeyTypeSupplier.concatWithChar('`', "`", str);
        }

        return str;
    }

    /**
     * Computes ((package hash * 31) + relative hash) * 31 + flag hash, over the same three fields
     * equals compares.
     */
    public final int hashCode() {
        return Boolean.hashCode(isLocal) +
                ((relativeName.hashCode() +
                        (packageName.hashCode() *
                                31)
                ) * 31);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassId)) {
            return false;
        }
        ClassId classId = (ClassId) other;
        if (!Intrinsics.areEqual(packageName, classId.packageName)) {
            return false;
        }

        if (!Intrinsics.areEqual(relativeName, classId.relativeName)) {
            return false;
        }

        return isLocal == classId.isLocal;
    }
}
