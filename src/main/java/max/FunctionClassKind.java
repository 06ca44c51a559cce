/*
 * Names a family of function-type classes by a package, held in classifier, and a base class name.
 * nestedClass appends an arity to the base name, so FunctionKind.INSTANCE.nestedClass(2) gives the
 * identifier Function2. toString writes the package, a dot, then whatever
 * StringBuilders.appendAndBuild adds for the base name and 'N'. Each of the four nested subclasses
 * holds one shared instance: Function in the built-ins package, KFunction and KSuspendFunction in
 * the reflect package, and SuspendFunction in the coroutines package.
 */
package max;

public abstract class FunctionClassKind {
    public final QualifiedName classifier;
    public final String className;

    public FunctionClassKind(String className, QualifiedName packageName) {
        // The parameter called packageName is the value that classifier holds.
        this.classifier = packageName;
        this.className = className;
    }

    public final Name nestedClass(int i) {
        return Name.identifier(this.className + i);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.classifier);
        sb.append('.');
        return StringBuilders.appendAndBuild(sb, this.className, 'N');
    }

    public static final class FunctionKind extends FunctionClassKind {
        public static final FunctionKind INSTANCE = new FunctionKind("Function", StandardPackages.BUILT_INS_PACKAGE);

        public FunctionKind(String str, QualifiedName qualifiedName) {
            super(str, qualifiedName);
        }
    }

    public static final class KFunctionKind extends FunctionClassKind {
        public static final KFunctionKind INSTANCE = new KFunctionKind("KFunction", StandardPackages.REFLECT_PACKAGE);

        public KFunctionKind(String str, QualifiedName qualifiedName) {
            super(str, qualifiedName);
        }
    }

    public static final class KSuspendFunctionKind extends FunctionClassKind {
        public static final KSuspendFunctionKind INSTANCE = new KSuspendFunctionKind("KSuspendFunction", StandardPackages.REFLECT_PACKAGE);

        public KSuspendFunctionKind(String str, QualifiedName qualifiedName) {
            super(str, qualifiedName);
        }
    }

    public static final class SuspendFunctionKind extends FunctionClassKind {
        public static final SuspendFunctionKind INSTANCE = new SuspendFunctionKind("SuspendFunction", StandardPackages.COROUTINES_PACKAGE);

        public SuspendFunctionKind(String str, QualifiedName qualifiedName) {
            super(str, qualifiedName);
        }
    }
}
