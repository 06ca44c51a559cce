/*
 * Metadata entry pairing a string key with an integer count, both fixed at construction.
 */
package max;

public final class KeyCount extends Metadata.Entry {
    public final int count;
    public final String key;

    public KeyCount(String str, int i) {
        this.key = str;
        this.count = i;
    }
}
