/*
 * Registry that knows exactly one class, the built-in cloneable class in the built-ins package.
 * The static block resolves the package, the short name and the class identity once from
 * BuiltInNames. The constructor wires a lazy value that builds the class descriptor through a
 * ClassHolderFactory tied to the module context. getEntries, lookup and canAccess each compare
 * their argument with those static identifiers, then answer with that descriptor or with an empty
 * or negative result.
 */
package max;

import java.util.Collection;
import java.util.Collections;
import kotlin.jvm.internal.Reflection;

public final class CloneableClassDescriptor implements EntryRegistry {
    public static final ValueProvider<Object>[] properties;
    public static final Companion Companion;
    public static final QualifiedName packageName;
    public static final Identifier cloneableName;
    public static final ClassIdentity cloneableClassId;
    public final TreeNode module;
    public final Mapper<TreeNode, ContainerDecl> computeContainingDeclaration;
    public final LazyValue cloneable;

    static {
        ReflectiveProperty property = new ReflectiveProperty(CloneableClassDescriptor.class, "cloneable",
                "getCloneable()Lorg/jetbrains/kotlin/descriptors/impl/ClassDescriptorImpl;", 0);
        properties = new ValueProvider[]{Reflection.INSTANCE.property(property)};
        Companion = new Companion();
        packageName = BuiltInNames.BUILT_INS_PACKAGE;
        UnsafeQualifiedName cloneableFqName = BuiltInNames.NAMES.cloneable;
        cloneableName = cloneableFqName.shortName();
        QualifiedName safeName = cloneableFqName.toSafe();
        // The safe qualified name is split into its parent package and last segment, so lookup
        // matches only that exact package and short-name pair.
        cloneableClassId = new ClassIdentity(safeName.parent(), safeName.unsafe.shortName());
    }

    public CloneableClassDescriptor(ModuleContext sb, ModuleOwner module) {
        NoOp computeContainer = NoOp.INSTANCE;
        this.module = module;
        this.computeContainingDeclaration = computeContainer;
        ClassHolderFactory holderFactory = new ClassHolderFactory(2, this, sb);
        this.cloneable = new ModuleContext.LazyValueImpl<>(sb, holderFactory);
    }

    public CloneableClassDescriptor() {
        throw null;
    }

    @Override
    public final Collection<ClassDecl> getEntries(QualifiedName n) {
        if (n.equals(packageName)) {
            ValueProvider<Object> valueProvider = properties[0];
            // The descriptor comes from the lazy value; any package other than the built-ins one
            // gets the shared empty set.
            return Collections.singleton((CloneableDescriptor) this.cloneable.invoke());
        }
        return EmptySetImpl.INSTANCE;
    }

    @Override
    public final ClassDecl lookup(ClassIdentity o) {
        if (o.equals(cloneableClassId)) {
            ValueProvider<Object> valueProvider = properties[0];
            return (CloneableDescriptor) this.cloneable.invoke();
        }
        return null;
    }

    @Override
    public final boolean canAccess(QualifiedName n, Identifier mr) {
        // Both the short name and the package must match; either one alone gives false.
        return mr.equals(cloneableName) && n.equals(packageName);
    }

    public static final class Companion {
    }
}
