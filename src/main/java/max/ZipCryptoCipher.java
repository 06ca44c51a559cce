/*
 * Two untyped fields hold whatever pair a constructor is given: a dialog host and dialog, a Sentry
 * envelope header and its items, or a hash state and an encryption header built from a password.
 * Only the password constructor stores a Crc32Hash in state, which encryptByte and encryptData
 * cast to, so encryption needs that constructor.
 */
package max;

import android.app.AlertDialog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public final class ZipCryptoCipher implements ByteEncrypter {
    public final Object payload;
    public final Object state;

    public ZipCryptoCipher(DialogHost host, AlertDialog dialog) {
        payload = host;
        state = dialog;
    }

    public ZipCryptoCipher(io.sentry.p envelopeHeader, ArrayList envelopeItems) {
        io.sentry.android.replay.util.e.c(envelopeHeader, "SentryEnvelopeHeader is required.");
        state = envelopeHeader;
        payload = envelopeItems;
    }

    public ZipCryptoCipher(io.sentry.protocol.q sentryId, io.sentry.protocol.o sdkVersion, EnvelopeItem envelopeItem) {
        // The header is built from the id and SDK version, and the single item goes into a
        // one-element list.
        state = new io.sentry.p(sentryId, sdkVersion, null);
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(envelopeItem);
        payload = arrayList;
    }

    public ZipCryptoCipher(char[] password, long checkValue) throws ZipCryptoException {
        state = new Crc32Hash();
        if (password == null || password.length <= 0) {
            throw new ZipCryptoException("input password is null or empty, cannot initialize standard encrypter");
        } else {
            ((Crc32Hash) state).updateWithChars(password);
            byte[] header = new byte[12];
            Random secureRandom = new SecureRandom();
            for (int i = 0; i < 12; i++) {
                // Each random byte passes through encryptByte, so the hash state moves on as the
                // header is made.
                header[i] = encryptByte((byte) secureRandom.nextInt(256));
            }
            payload = header;
            ((Crc32Hash) state).updateWithChars(password);
            // Only the top two bytes of checkValue are used: 0x12345678 puts 0x12 at index 11 and
            // 0x34 at index 10.
            header[11] = (byte) (int) (checkValue >>> 24);
            header[10] = (byte) (int) (checkValue >>> 16);
            encryptData(header, 0, header.length);
        }
    }

    @Override
    public int encryptData(byte[] data, int start, int length) throws ZipCryptoException {
        // A zero length returns 0 and leaves data unchanged; otherwise bytes are replaced in place
        // from start onward.
        if (length < 0) {
            throw new ZipCryptoException("invalid length specified to decrpyt data");
        }
        for (int i = start; i < start + length; i++) {
            data[i] = encryptByte(data[i]);
        }
        return length;
    }

    public byte encryptByte(byte plainByte) {
        Crc32Hash hash = (Crc32Hash) this.state;
        // The key byte comes from the state before it absorbs the plain byte; with state[2] at 0,
        // i is 2, 2 * 3 >>> 8 is 0, and the byte passes through unchanged.
        int i = hash.state[2] | 2;
        hash.updateWithByte(plainByte);
        return (byte) ((((byte) (((i * (i ^ 1)) >>> 8) & 255)) ^ plainByte) & 255);
    }
}
