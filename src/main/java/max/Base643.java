/*
 * Encodes a string's bytes as standard Base64 text with '=' padding, using an alphabet table built
 * once when the class loads. The same static block also builds a reverse table from character code
 * to alphabet index, which the encoder does not read.
 */
package max;

public final class Base643 {
    public static final char[] encodeTable;
    public static final byte[] decodeTable;

    static {
        // The 64 alphabet slots fill in order: A–Z at 0–25, a–z at 26–51, digits at 52–61, then
        // '+' at 62 and '/' at 63.
        char[] cArr = new char[64];
        encodeTable = cArr;
        int i = 0;
        int i2 = 0;
        for (char c = 'A'; c <= 'Z'; c = (char) (c + 1)) {
            cArr[i2] = c;
            i2++;
        }
        for (char c2 = 'a'; c2 <= 'z'; c2 = (char) (c2 + 1)) {
            cArr[i2] = c2;
            i2++;
        }
        for (char c3 = '0'; c3 <= '9'; c3 = (char) (c3 + 1)) {
            cArr[i2] = c3;
            i2++;
        }
        char[] cArr2 = encodeTable;
        cArr2[i2] = '+';
        cArr2[i2 + 1] = '/';
        // The 128 entries cover ASCII codes; codes outside the alphabet stay -1, and the next loop
        // writes each alphabet character's index, so 'a' maps to 26.
        decodeTable = new byte[128];
        int i3 = 0;
        while (true) {
            byte[] bArr = decodeTable;
            if (i3 >= bArr.length) {
                break;
            }
            bArr[i3] = -1;
            i3++;
        }
        while (i < 64) {
            decodeTable[encodeTable[i]] = (byte) i;
            i++;
        }
    }

    public static String encode(String s) {
        // getBytes uses the platform default charset, so non-ASCII text is encoded as that
        // charset's bytes.
        byte[] bytes = s.getBytes();
        int length = bytes.length;
        // Every started 3-byte group yields four characters, so 5 bytes give ((5+2)/3)*4 = 8
        // characters, and empty input gives an empty string.
        char[] cArr = new char[((length + 2) / 3) * 4];
        int i = 0;
        int i2 = 0;
        while (i < length) {
            int i3 = i + 1;
            int i4 = bytes[i] & 255;
            if (i3 < length) {
                int i5 = i3 + 1;
                int i6 = bytes[i3] & 255;
                if (i5 < length) {
                    i3 = i5 + 1;
                    int i7 = bytes[i5] & 255;
                    // A full group splits its 24 bits into four 6-bit indices.
                    char[] cArr2 = encodeTable;
                    cArr[i2] = cArr2[i4 >>> 2];
                    cArr[i2 + 1] = cArr2[((i4 & 3) << 4) | (i6 >>> 4)];
                    cArr[i2 + 2] = cArr2[((i6 & 15) << 2) | (i7 >>> 6)];
                    cArr[i2 + 3] = cArr2[i7 & 63];
                    i = i3;
                    i2 += 4;
                } else {
                    // With two bytes left, the 16 bits fill three indices and one '=' pads the
                    // group.
                    char[] cArr3 = encodeTable;
                    cArr[i2] = cArr3[i4 >>> 2];
                    cArr[i2 + 1] = cArr3[((i4 & 3) << 4) | (i6 >>> 4)];
                    cArr[i2 + 2] = cArr3[(i6 & 15) << 2];
                    cArr[i2 + 3] = '=';
                    i2 += 4;
                    i = i5;
                }
            } else {
                // With one byte left, 'M' (77) gives indices 19 and 16, so the output is "TQ==".
                char[] cArr4 = encodeTable;
                cArr[i2] = cArr4[i4 >>> 2];
                cArr[i2 + 1] = cArr4[(i4 & 3) << 4];
                cArr[i2 + 2] = '=';
                cArr[i2 + 3] = '=';
                i2 += 4;
                i = i3;
            }
        }
        return new String(cArr);
    }
}
