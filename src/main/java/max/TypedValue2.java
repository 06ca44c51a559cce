/*
 * Keeps the second string as its text, and throws IllegalArgumentException when the first, the
 * type, is empty.
 */
package max;

public final class TypedValue2 extends CharSequenceBase {
    public TypedValue2(String str, String str2) {
        super(str2);
        if (str.length() > 0) {
            return;
        }
        throw new IllegalArgumentException("type must not be empty".toString());
    }
}
