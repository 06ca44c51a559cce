/*
 * Constant value that wraps a byte as an unsigned byte, resolves its type in a module and renders
 * it as source text.
 */
package max;

public final class UByteValue extends ValueWrapperBase {
    public UByteValue(byte b) {
        super(b);
    }

    @Override
    public final AbstractTypeBase getType(TreeNode module) {
        // If the module has no UByte class or the class gives no type, an error type naming UByte
        // is returned.
        ClassDescriptorBase submodule = ClassResolverKt.findClassDescriptor(module, BuiltinNames.FqNames.uByte);
        if (submodule != null) {
            SimpleType type = submodule.getVisibilityRef();
            if (type != null) {
                return type;
            }
        }
        String[] strArr = {"UByte"};
        return ErrorTypes.createErrorTypeWithNames(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, strArr);
    }

    @Override
    public final String toString() {
        // intValue of the stored byte is signed, so a byte of -1 renders as "-1.toUByte()".
        return ((Number) value).intValue() + ".toUByte()";
    }
}
