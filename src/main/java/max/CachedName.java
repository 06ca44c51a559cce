/*
 * Builds a name by validating it as non-empty, running stringprep through a shared cache keyed by
 * the raw name, and then checking the prepared text's length.
 */
package max;

public final class CachedName extends Utf8Text {
  public CachedName(String name) {
    super(name);
  }

  public static CachedName create(String name, StringPrepConfig stringprepConfig)
      throws StringprepException {
    LookupCache cache = Preconditions2.cache;
    Preconditions2.checkNotEmpty(name, JidPart.localpart);
    // getClass forces a NullPointerException here if the config is null.
    stringprepConfig.getClass();
    // A cache hit skips stringprep. In both cases, the length check runs on the prepared form.
    String cachedName = (String) cache.get(name);
    if (cachedName == null) {
      cachedName = stringprepConfig.stringprep.prepare(name);
      cache.put(name, cachedName);
    }
    Utf8Text.validateLength(cachedName);
    return new CachedName(cachedName);
  }
}
