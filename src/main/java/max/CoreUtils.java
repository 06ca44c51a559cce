package max;

/** The linear 16-bit value of each G.711 mu-law byte, as voicemail WAV bodies carry them. */
public final class CoreUtils {
    public static final int[] SAMPLE_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int u = ~i & 0xff;
            int t = (((u & 0x0f) << 3) + 0x84) << ((u & 0x70) >> 4);
            SAMPLE_TABLE[i] = (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
        }
    }

    private CoreUtils() {
    }
}
