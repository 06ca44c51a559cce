/*
 * Gathers unrelated static helpers: a code mapping, a dashless random UUID, comma splitting,
 * reading one JSON element from a reader, and SHA-224 hex hashing. The hashing helpers share one
 * lazily created MessageDigest held in DigestCache and take its lock around each use.
 */
package max;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

public final class MiscUtils {
    public static final int mapKind(int kind) {

        int ret;
        // Maps 1 to 3, 2 to 1 and 3 to 2; any other input throws AppRuntimeException2.
        switch (kind - 1) {
            case 0:
                ret = 3;
                break;
            case 1:
                ret = 1;
                break;
            case 2:
                ret = 2;
                break;
            default:
                throw new AppRuntimeException2();
        }
        return ret;
    }

    public static String randomUuid() {

        io.sentry.util.Random random = io.sentry.util.SentryRandom.current();

        final byte[] randomBytes = new byte[16];
        random.nextBytes(randomBytes);
        // Bytes 0 to 7 become the UUID's most significant long, so clearing byte 6's high nibble
        // and setting 0x40 gives version 4, and byte 8's top bits 10 give the IETF variant.
        randomBytes[6] = (byte) (randomBytes[6] & 0x0f);
        // Clear version
        randomBytes[6] = (byte) (randomBytes[6] | 0x40); // Set to version 4
        randomBytes[8] = (byte) (randomBytes[8] & 0x3f); // Clear variant
        randomBytes[8] = (byte) (randomBytes[8] | 0x80); // Set to IETF variant

        long ls = 0;
        for (int i = 0; i < 8; i++)
            ls = (ls << 8) | (randomBytes[i] & 0xff);
        long ms = 0;
        for (int i = 8; i < 16; i++)
            ms = (ms << 8) | (randomBytes[i] & 0xff);

        // The first constructor argument is the most significant half, so ls, built from bytes 0
        // to 7, holds the version bits despite its name.
        UUID uuid = new UUID(ls, ms);
        long mostSignificantBits = uuid.getMostSignificantBits();
        long leastSignificantBits = uuid.getLeastSignificantBits();
        // 32 hex digits without dashes
        char[] chars = new char[32];
        String.format("%016x", mostSignificantBits).getChars(0, 16, chars, 0);
        char[] hexDigits = "0123456789abcdef".toCharArray();
        for (int i = 0; i < 16; i++)
            chars[16 + i] = hexDigits[(int) ((leastSignificantBits >>> (60 - 4 * i)) & 0xf)];
        return new String(chars);
    }

    public static final List splitCsv(String csv) {
        List ret;

        // Null or whitespace-only input gives an empty list rather than a list holding one blank
        // string.
        if ((csv == null) || StringsKt.isBlank(csv)) {
            ret = EmptyList.INSTANCE;
        } else {
            // No trimming and no limit: "a,,b" gives "a", "", "b".
            ret = StringsKt.split(csv, new String[]{","}, false, 0);
        }
        return ret;
    }

    public static JsonElement readJson(JsonReader jsonReader) {
        JsonElement ret;
        boolean isEmpty = true;

        try {
            // Peeking first separates an input with no tokens from one that ends midway.
            jsonReader.peek();
            isEmpty = false;
            ret = TypeAdapters.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException e) {
            if (isEmpty) {
                // End of input before any token yields JsonNull; an end reached after the peek is
                // a syntax error.
                ret = JsonNull.INSTANCE;
            } else {
                throw new JsonSyntaxException(e);
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // Other I/O failures are wrapped in EngineException instead of being reported as bad
            // JSON.
            throw new EngineException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }

        return ret;
    }

    /**
     * Hex-encoded SHA-224 of [prefix] followed by [value], cut to at most [maxLength] characters.
     */
    public static final String sha224Hex(int maxLength, String value, String prefix) {
        String input = prefix.concat(value);
        // A negative maxLength becomes 0, giving an empty result.
        int length = Math.max(maxLength, 0);
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        String hex;

        synchronized (DigestCache.lock) {
            try {
                if (DigestCache.digest == null) {
                    // Created on first use under the lock, so one digest instance is shared by all
                    // callers.
                    DigestCache.digest = MessageDigest.getInstance("SHA-224");
                }
                // digest resets the instance after computing, so the next caller starts fresh.
                byte[] hash = DigestCache.digest.digest(bytes);
                StringBuilder builder = new StringBuilder(hash.length * 2);
                for (byte b : hash) {
                    // Two lowercase hex digits per byte; SHA-224's 28 bytes give 56 characters
                    // before the cut.
                    builder.append(String.format("%02x", b));
                }
                hex = builder.toString();
            } catch (Exception e) {
                MessageDigest digest = DigestCache.digest;
                if (digest != null) {
                    // Resets the shared digest so a failed call leaves no partial input for the
                    // next caller.
                    digest.reset();
                }
                throw sneakyThrow(e);
            }
        }
        return StringsKt.take(hex, length);
    }

    public static String sha224(String s) {
        // Integer.MAX_VALUE exceeds the 56-character hex length, so the whole hash is returned.
        return sha224Hex(Integer.MAX_VALUE, s, "");
    }

    /**
     * Returns the object itself if it is a CharSequence, else its string form.
     */
    public static final CharSequence asCharSequence(Object i) {
        CharSequence ret;

        if (i instanceof CharSequence) {
            ret = (CharSequence) i;
        } else {
            // A null argument fails here with a NullPointerException.
            ret = i.toString();
        }
        return ret;
    }

    // One shared SHA-224 digest and the lock that serializes its use.
    private static final class DigestCache {
        static final Object lock = new Object();
        static MessageDigest digest;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
