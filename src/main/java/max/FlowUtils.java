package max;

/**
 * The marker that the lazy holders (SafeLazy, SafeLazyValue, LazyValue) keep until their
 * initializer has run. One instance, under the names its users read.
 */
public final class FlowUtils {
    public static final FlowUtils UNINITIALIZED = new FlowUtils();
    public static final FlowUtils UNINITIALIZED_VALUE = UNINITIALIZED;
    public static final FlowUtils INSTANCE2 = UNINITIALIZED;

    private FlowUtils() {
    }

    @Override
    public String toString() {
        return "UNINITIALIZED_VALUE";
    }
}
