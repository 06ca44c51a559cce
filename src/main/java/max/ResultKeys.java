/*
 * Declares three OptionSet keys, typed Integer, NameFilter and Boolean, built with 4,
 * NameFilter.DEFAULT and true.
 */
package max;

public final class ResultKeys {

    public static final OptionSet.Key<Integer> INT_KEY = new OptionSet.Key<>(4);

    public static final OptionSet.Key<NameFilter> ENUM_KEY = new OptionSet.Key<>(NameFilter.DEFAULT);

    public static final OptionSet.Key<Boolean> BOOLEAN_KEY = new OptionSet.Key<>(true);
}
