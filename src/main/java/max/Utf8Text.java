/*
 * Wraps a String as a serializable CharSequence whose length, characters and slices come straight
 * from the String, and offers a check that a string fits between 1 and 1023 bytes of UTF-8.
 */
package max;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public abstract class Utf8Text implements CharSequence, Serializable {

    public final String value;


    public Utf8Text(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null) {
            return false;
        }
        // Compares the text with any object's toString, so a wrapper equals a plain String with
        // the same characters; hashCode uses the same String, so equal texts hash alike.
        return toString().equals(o.toString());
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final int length() {
        return this.value.length();
    }

    @Override
    public final char charAt(int index) {
        return this.value.charAt(index);
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return this.value.subSequence(start, end);
    }

    public static void validateLength(String value) {
        try {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            // Counts UTF-8 bytes, not chars: 1023 ASCII letters pass, but 512 copies of é need
            // 1024 bytes and fail; a null value's NullPointerException is rethrown unchanged.
            if (bytes.length > 1023)
                throw new StringprepException("Given string is longer then 1023 bytes");
            else if (bytes.length == 0)
                throw new StringprepException("Argument can't be the empty string");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
