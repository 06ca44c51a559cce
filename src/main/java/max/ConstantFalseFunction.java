/*
 * Ignores both ClassInfo arguments and always returns false; one shared INSTANCE serves every
 * caller.
 */
package max;

import kotlin.jvm.functions.Function2;

public final class ConstantFalseFunction implements Function2<ClassInfo, ClassInfo, Boolean> {
    public static final ConstantFalseFunction INSTANCE = new ConstantFalseFunction();

    @Override
    public final Boolean invoke(ClassInfo classInfo, ClassInfo otherClassInfo) {
        return Boolean.FALSE;
    }
}
