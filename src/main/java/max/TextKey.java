/*
 * Text entry in the CborValue hierarchy. It orders by major type first, then by length, then by
 * character order, and equality depends on the text alone.
 */
package max;

import java.util.Arrays;

public final class TextKey extends CborValue {

    public final String text;

    public TextKey(String text) {
        this.text = text;
    }

    @Override
    public final int getMajorType() {
        return majorTypeOf((byte) 96);
    }

    @Override
    public final int compareTo(Object o) {
        CborValue other = (CborValue) o;
        int otherType = other.getMajorType();
        int type = majorTypeOf((byte) 96);
        // Values of different major types are ordered by the difference before any cast, so
        // comparing against a non-text value never reaches the TextKey cast.
        if (type != otherType) return type - other.getMajorType();
        TextKey textString = (TextKey) other;
        // Shorter text sorts first: "b" precedes "ab" because 1 < 2, even though "ab" < "b" in
        // character order. Equal lengths fall back to String.compareTo.
        return text.length() != textString.text.length() ?
                text.length() - textString.text.length()
                : text.compareTo(textString.text);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        else if (o == null || getClass() != o.getClass()) return false;
        TextKey text1 = (TextKey) o;
        return text.equals(text1.text);
    }

    @Override
    public final int hashCode() {
        // Mixes the fixed major type into the hash. equals compares the text alone, but since the
        // type is the same for every instance of this class, equal keys still hash alike.
        return Arrays.hashCode(new Object[]{
                majorTypeOf((byte) 96),
                text
        });
    }

    @Override
    public final String toString() {
        return io.sentry.android.core.t0.f("\"", text, "\"");
    }
}
