/*
 * Probes once, at class initialization, whether java.lang.ClassValue can be loaded. MODE becomes 1
 * if Class.forName succeeds and 0 if it throws anything; the error is caught, so class loading
 * never fails.
 */
package max;

public final class ClassValueSupport {
    public static final int MODE;

    static {
        Object obj;
        try {
            obj = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            obj = new Result2.Failure(th);
        }
        if (!(obj instanceof Result2.Failure)) {
            Class cls = (Class) obj;
            obj = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        Boolean available = (Boolean) (obj instanceof Result2.Failure ? fallback : obj);
        MODE = available.booleanValue() ? 1 : 0;
    }
}
