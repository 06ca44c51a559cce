/*
 * Keyed value that passes its string key straight to KeyedBase.
 */
package max;

public final class StringKeyed extends KeyedBase {
    public StringKeyed(String str) {
        super(str);
    }
}
