/*
 * Keeps three int keys updated byte by byte, using a 256-entry table built once by a reflected
 * shift-and-xor loop. updateWithChars resets the keys to fixed starting values, then feeds each
 * converted byte through updateWithByte.
 */
package max;

import net.lingala.zip4j.util.Zip4jUtil;

public final class Crc32Hash {
    public static final int[] CRC_TABLE = new int[256];
    public final int[] state = new int[3];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                if ((c & 1) == 1) {
                    c = c >>> 1 ^ 0xEDB88320;
                } else {
                    c = c >>> 1;
                }
            }
            CRC_TABLE[n] = c;
        }
    }

    public final void updateWithChars(char[] buffer) {
        int[] st = state;
        st[0] = 305419896;
        st[1] = 591751049;
        st[2] = 878082192;
        for (byte current : Zip4jUtil.convertCharArrayToByteArray(buffer, true)) {
            updateWithByte((byte) (current & 0xff));
        }
    }

    public final void updateWithByte(byte b) {
        int[] st = state;
        int crc = st[0];
        st[0] = CRC_TABLE[(b ^ crc) & 0xFF] ^ (crc >>> 8);
        st[1] += (st[0] & 0xFF);
        // Int arithmetic wraps on overflow, so this multiply-and-add stays within 32 bits.
        st[1] = (st[1] * 134775813) + 1;
        st[2] = CRC_TABLE[(st[2] ^ (byte) (st[1] >> 24)) & 0xFF] ^ (st[2] >>> 8);

    }
}
