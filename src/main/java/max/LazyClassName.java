/*
 * Lazily computes one of two facts about a class descriptor when invoked as a Producer: its
 * declared members, or a name taken from the underlying Java class. The constructor used sets
 * kind, which picks the branch, and both branches read the same owner.
 */
package max;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class LazyClassName implements Producer {
    public final int kind;
    public final ClassDescriptorImpl owner;

    @Override
    public Object invoke() {
        // Kind 0 comes only from the one-argument constructor; every other value takes the naming
        // branch.
        switch (this.kind) {
            case 0:
                ClassDescriptorImpl declaringClass = this.owner;
                return declaringClass.getMembers(declaringClass.getDescriptor().getMemberScope(), DeclarationContainerImpl.MemberKind.DECLARED);
            default:
                ClassDescriptorImpl namedClass = this.owner;
                Class jClass = namedClass.jClass;
                String name = null;
                // Anonymous classes skip naming, so the result stays null.
                if (!jClass.isAnonymousClass()) {
                    ClassId classId = namedClass.getClassId();
                    if (classId.isLocal) {
                        name = jClass.getSimpleName();
                        Method enclosingMethod = jClass.getEnclosingMethod();
                        if (enclosingMethod != null) {
                            // Strips the enclosing method's prefix: a simple name such as
                            // run$Helper inside method run yields Helper.
                            name = StringExtensions.substringAfter(name, enclosingMethod.getName() + '$');
                        } else {
                            Constructor<?> enclosingConstructor = jClass.getEnclosingConstructor();
                            if (enclosingConstructor != null) {
                                name = StringExtensions.substringAfter(name, enclosingConstructor.getName() + '$');
                            } else {
                                name = StringExtensions.substringAfterDollar(name);
                            }
                        }
                    } else {
                        // Non-local classes take their short name from the class id, not from the
                        // Java simple name.
                        name = classId.getShortClassName().asString();
                    }
                }
                return name;
        }
    }

    public LazyClassName(ClassDescriptorImpl classDescriptorImpl, ClassDescriptorImpl.Data data) {
        this.kind = 1;
        this.owner = classDescriptorImpl;
    }

    public LazyClassName(ClassDescriptorImpl classDescriptorImpl) {
        this.kind = 0;
        this.owner = classDescriptorImpl;
    }
}
