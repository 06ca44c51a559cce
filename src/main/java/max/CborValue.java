/*
 * Base type for decoded CBOR values. Subclasses report their major type. The static decode entry
 * copies the input bytes, wraps them in a stream reader and passes parsing to the decoder.
 */
package max;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public abstract class CborValue implements Comparable {
    public abstract int getMajorType();

    public int getTag() {
        return 0;
    }

    // The top three bits of the initial byte.
    public static int majorTypeOf(byte b) {
        // The mask undoes sign extension. For example, byte 0xA2 is -94 as a Java byte, and -94 >>
        // 5 is -3, which masked with 7 gives major type 5.
        return (b >> 5) & 7;
    }

    public final CborValue asType(Class cls) throws CborTypeException {
        if (cls.isInstance(this)) {
            return (CborValue) cls.cast(this);
        }
        // On a mismatch, the exception names both the expected class and the actual class.
        throw new CborTypeException(io.sentry.android.core.r0.e("Expected a ", cls.getName(), " value, but got ", getClass().getName()));
    }

    public static CborValue decode(byte... bArr) throws CborParseException {
        Objects.requireNonNull(bArr);
        // The copy keeps later changes to the caller's array from affecting parsing.
        byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(copyOf);
        CborReader reader = new CborReader(byteArrayInputStream);
        try {
            return CborDecoder.decode(reader);
        } finally {
            try {
                // Close failures are ignored, so they never hide the decode result or its
                // exception.
                reader.close();
            } catch (IOException unused) {
            }
        }
    }

    public static void validateText(String str) {
        // The check happens only as a side effect of constructing a TextKey, which is then
        // discarded.
        new TextKey(str);
    }
}
