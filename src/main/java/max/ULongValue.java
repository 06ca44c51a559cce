/*
 * Constant holding a long, boxed as Long. Its type is the one from the class descriptor j61.a
 * finds in the module. When no descriptor or type is found, it is an error type for the unsigned
 * type ULong. toString renders 5 as "5.toULong()".
 */
package max;

public final class ULongValue extends cv1 {
    public ULongValue(long value) {
        super(Long.valueOf(value));
    }

    @Override
    public final g72 a(ep2 module) {
        e20 classDescriptor = j61.a(module, o74.a.V);
        y34 uLongType = classDescriptor != null ? classDescriptor.q() : null;
        return uLongType != null ? uLongType : m11.b(l11.NOT_FOUND_UNSIGNED_TYPE, new String[] {"ULong"});
    }

    @Override
    public final String toString() {
        return ((Number) a_3).longValue() + ".toULong()";
    }
}
