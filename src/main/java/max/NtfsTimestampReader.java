/*
 * Callback for each attribute in an NTFS zip extra field, called with the attribute's tag and
 * size, that fills three shared references with timestamps. Only tag 1 is read; other tags return
 * Unit without touching input.
 */
package max;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NtfsTimestampReader implements Function2 {
    public final MutableRef modifiedTime;
    public final ReadableSource input;
    public final MutableRef accessTime;
    public final MutableRef createTime;

    public NtfsTimestampReader(MutableRef modifiedTime, ReadableSource input, MutableRef accessTime, MutableRef createTime) {
        this.modifiedTime = modifiedTime;
        this.input = input;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    @Override
    public final Object invoke(Object tag, Object size) {
        try {
            int tagId = (int) (Integer) tag;
            long extraSize = (long) (Long) size;
            // Tag 1 must appear once and carry exactly 24 bytes, which are read as three 8-byte
            // longs: modified, access and create time, in that order. A size of 32 or a second tag
            // 1 raises IOException.
            if (tagId == 1) {
                if (modifiedTime.value != null) {
                    throw new IOException("bad zip: NTFS extra attribute tag 0x0001 repeated");
                }
                if (extraSize != 24) {
                    throw new IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                }
                modifiedTime.value = Long.valueOf(input.readLong());
                accessTime.value = Long.valueOf(input.readLong());
                createTime.value = Long.valueOf(input.readLong());
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // An IOException from the checks or reads escapes invoke unchanged, even though
            // Function2 declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
