/*
 * Holds an int constant presented as an unsigned value. Its type is the built-in UInt class
 * resolved from the container, or an error type when that class or its type cannot be found.
 */
package max;

public final class UnsignedIntValue extends ValueWrapperBase {
    public UnsignedIntValue(int i) {
        super(Integer.valueOf(i));
    }

    @Override
    public KotlinType getType(TreeNode container) {
        ConstantValueResolver constantValueResolver = ClassResolverKt.findClassDescriptor(container, BuiltinNames.FqNames.uInt);
        if (constantValueResolver != null) {
            KotlinType type = constantValueResolver.getVisibilityRef();
            if (type != null) {
                return type;
            }
        }
        return ErrorTypes.createErrorTypeWithNames(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, new String[]{"UInt"});
    }

    @Override
    public String toString() {
        // The stored signed int is printed unchanged, so 5 becomes 5.toUInt() and -1 becomes
        // -1.toUInt().
        return ((Number) this.value).intValue() + ".toUInt()";
    }
}
