/*
 * Immutable pair of a name string and a value string.
 */
package max;

public final class NameValuePair2 {
    public final String name;
    public final String value;

    public NameValuePair2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
