/*
 * A single shared function reference to Member.isSynthetic that, given a reflective member,
 * returns whether it is synthetic as a boxed Boolean.
 */
package max;

import java.lang.reflect.Member;

public final class MemberSyntheticProperty extends FunctionRef implements Callback4 {
    public static final MemberSyntheticProperty INSTANCE = new MemberSyntheticProperty(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    public MemberSyntheticProperty(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Member throws ClassCastException.
        return Boolean.valueOf(((Member) obj).isSynthetic());
    }
}
