/*
 * Returns null for a descriptor whose name is not in FilterBase.FILTERED_NAMES; otherwise returns
 * what SubstitutionHelper.find gives with MapperFunction.INSTANCE.
 */
package max;

public final class ClassNameFilter extends FilterBase {

    public static final int DEFAULT_FLAGS;

    public static final FunctionDescriptor2 filterByName(FunctionDescriptor2 descriptor) {
        SymbolName name = descriptor.getName();
        if (!FilterBase.FILTERED_NAMES.contains(name)) {
            return null;
        }

        return (FunctionDescriptor2) SubstitutionHelper.find(descriptor, MapperFunction.INSTANCE);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
