/*
 * Subclass of Kotlin's FunctionReference with three ways to supply the owner class and receiver.
 */
package max;

public class FunctionRef extends kotlin.jvm.internal.FunctionReference {

    /**
     * Builds a receiver-less reference whose owner class comes from owner's getJavaClass, so owner
     * must also be a JavaClassProvider or the cast fails. The last argument is 0 when owner is a
     * Descriptor and 1 otherwise.
     */
    public FunctionRef(int i, MarkerInterface owner, String str, String str2) {
        super(
                i,
                kotlin.jvm.internal.CallableReference.NO_RECEIVER,
                ((JavaClassProvider) owner).getJavaClass(),
                str,
                str2,
                owner instanceof Descriptor ? 0 : 1
        );
    }

    public FunctionRef(
            int i,
            Class cls,
            String str,
            String str2,
            int i2
    ) {
        super(i, kotlin.jvm.internal.CallableReference.NO_RECEIVER, cls, str, str2, i2);
    }

    public FunctionRef(
            int i,
            Object obj,
            Class cls,
            String str,
            String str2,
            int i2
    ) {
        super(i, obj, cls, str, str2, i2);
    }
}
