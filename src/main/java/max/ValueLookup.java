package max;

/** Looks a key up in the overrides, then in the parent's extras, else returns the key's default value. */
public final class ValueLookup {

    @SuppressWarnings("unchecked")
    public static <T> T resolveFromStores(ExtrasScope store, Extras.Key2<T> key) {
        // An override wins. A key mapped to null counts as absent and falls through to the parent.
        Object override = store.overrides.values.get(key);
        if (override == null) {
            override = store.parent.extras.values.get(key);
            return override == null ? key.value : (T) override;
        }

        return (T) override;
    }

    /** Looks a key up in the extras of {@code dict}, else returns the key's default value. */
    @SuppressWarnings("unchecked")
    public static <T> T resolveFromDictionary(FormatArgs dict, Extras.Key2<T> key) {
        // The cast is unchecked, so a value of the wrong type fails only where the caller uses it.
        T value = (T) dict.extras.values.get(key);
        return value == null ? key.value : value;
    }
}
