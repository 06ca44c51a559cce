/*
 * Builds its bytes lazily through createBytes and holds them only weakly, so they are rebuilt on
 * the next call after the garbage collector clears them.
 */
package max;

import java.lang.ref.WeakReference;

public abstract class CachedBytes extends ByteSource {
    public static final WeakReference EMPTY_REFERENCE = new WeakReference<>(null);
    public WeakReference cachedBytes = EMPTY_REFERENCE;

    public CachedBytes(byte[] bArr) {
        super(bArr);
    }

    public abstract byte[] createBytes();

    @Override
    public final byte[] getBytes() {
        byte[] createBytes;
        // Locking on this lets concurrent callers share one build instead of each calling
        // createBytes.
        synchronized (this) {
            byte[] bArr = (byte[]) this.cachedBytes.get();
            if (bArr == null) {
                bArr = createBytes();
                this.cachedBytes = new WeakReference<>(bArr);
            }
            createBytes = bArr;
        }
        return createBytes;
    }
}
