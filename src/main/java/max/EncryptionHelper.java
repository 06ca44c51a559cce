/*
 * Encrypts and decrypts strings with a Tink Aead obtained lazily from AeadComponent, exchanging
 * ciphertext as Base64 text. Each call is bound to associated data assembled from
 * AeadComponent.scrambledStrings. encrypt and decrypt must build that data the same way, or
 * earlier ciphertext no longer decrypts. The class also derives an indexed file name from a path
 * and collapses whitespace in text.
 */
package max;

import android.util.Base64;

import com.google.crypto.tink.Aead;

import java.io.File;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.regex.Pattern;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

public final class EncryptionHelper {
    public static final Logger3 LOG = new Logger3(String.class);

    /**
     * Keeps only the file name, cuts it at its first dot, and passes name, ".1." and the text
     * after the last dot to HashKt.joinParts. For "/logs/app.tar.gz" the pieces are "app", ".1.",
     * "gz"; for "log" they are "log", ".1.", "".
     */
    public static final String withIndexSuffix(String str) {
        File file = new File(str);
        String name = file.getName();
        int indexOfString = StringsKt.indexOf(name, ".", 0, false);
        if (indexOfString != -1) {
            name = name.substring(0, indexOfString);
        }
        return HashKt.joinParts(name, ".1.", StringsKt.substringAfterLast(file.getName(), '.', ""));
    }

    public static final String decrypt(String str) {
        try {
            Object obj = AeadComponent.lazyAead;
            byte[] decodedInput = Base64.decode(str, 0);
            Aead aead = (Aead) ((Lazy) AeadComponent.lazyAead).getValue();
            String joinToString = ArraysKt.joinToString(AeadComponent.scrambledStrings, "", "", "", -1, "...", new QueryAction(2));
            Charset charset = Charsets.UTF_8;
            // A wrong key, altered ciphertext or different associated data raise
            // GeneralSecurityException here, which the handler logs and turns into a null result.
            byte[] decrypt = aead.decrypt(decodedInput, joinToString.getBytes(charset));
            return new String(decrypt, charset);
        } catch (GeneralSecurityException e) {
            io.sentry.android.core.u0.k("Decryption failed with error: ", e.getMessage(), LOG, 5);
            return null;
        }
    }

    public static final String encrypt(String str) {
        try {
        Object obj = AeadComponent.lazyAead;
        Charset charset = Charsets.UTF_8;
        byte[] bytes = str.getBytes(charset);
        Aead aead = (Aead) ((Lazy) AeadComponent.lazyAead).getValue();
        String joinToString = ArraysKt.joinToString(AeadComponent.scrambledStrings, "", "", "", -1, "...", new QueryAction(2));
        byte[] bytes2 = joinToString.getBytes(charset);
        byte[] encrypt = aead.encrypt(bytes, bytes2);
        // Flag 0 is Base64.DEFAULT, whose output may contain line breaks; decrypt decodes with the
        // same flag.
        return Base64.encodeToString(encrypt, 0);
        } catch (Throwable thrown) {
            // Tink's GeneralSecurityException leaves unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final String collapseWhitespace(String str) {
        // Every run of whitespace becomes one space before trimming, so "  a \n b " gives "a b".
        return StringsKt.trim(Pattern.compile("\\s+").matcher(str).replaceAll(" ")).toString();
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
