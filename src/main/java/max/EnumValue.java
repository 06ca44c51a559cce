/*
 * Constant for one enum entry, kept both as a class id and name pair in the holder and as separate
 * fields. resolve looks the enum's type up in a module and falls back to an error type.
 */
package max;

import kotlin.Pair;

public final class EnumValue extends ValueHolder<Pair<? extends ClassId, ? extends Name>> {
    public final ClassId classId;
    public final Name enumEntry;

    public EnumValue(ClassId classId, Name enumEntry) {
        super(new Pair<>(classId, enumEntry));
        this.classId = classId;
        this.enumEntry = enumEntry;
    }

    @Override
    public final AbstractTypeBase resolve(TreeNode module) {
        ClassId enumClassId = classId;
        ClassDescriptorBase descriptor = ClassResolverKt.findClassDescriptor(module, enumClassId);
        AnnotatedType enumType = null;

        // A class found under that id that is not of kind ENUM_CLASS is handled like a missing
        // class, and both cases give the error type named by the class id and entry.
        if (descriptor != null && KindChecks.hasKind(descriptor, DeclarationKind.ENUM_CLASS)) {
            enumType = descriptor.getVisibilityRef();
        }

        if (enumType != null) {
            return enumType;
        } else {
            String className = enumClassId.toString();
            
            String entryName = this.enumEntry.d;
            return ErrorTypes. createErrorTypeWithNames(ErrorKind.ERROR_ENUM_TYPE, new String[]{className, entryName});
        }
    }

    @Override
    public final String toString() {
        return classId.f() + "." + this.enumEntry;
    }
}
