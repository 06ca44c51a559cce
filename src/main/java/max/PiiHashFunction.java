/*
 * Function reference bound to LogRedactor that passes its String argument to LogRedactor.hashPii;
 * the Log analytics target uses it to transform selected values.
 */
package max;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PiiHashFunction extends FunctionReferenceImpl implements Callback4 {
    @Override
    public final Object invoke(Object obj) {
        String p0 = (String) obj;
        ((LogRedactor) this.receiver).getClass();
        return LogRedactor.hashPii(p0);
    }

    public PiiHashFunction(int i, Object receiver, Class cls, String str, String str2, int i2) {
        super(i, receiver, cls, str, str2, i2);
    }
}
