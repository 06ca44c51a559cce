/*
 * Looks up a Long by string key and accepts LookupEntry values.
 */
package max;

public interface LongLookup {
    Long queryFile(String key);

    void pushHeadlineToBack(LookupEntry entry);
}
