/*
 * Static helpers for text and time conversion: UTF-8 encoding of a char array, packing a
 * millisecond time into a DOS date-time, building a SyncTarget from a Request, a blank check, and
 * escaping bytes as printable text. The methods share no state and can be called in any order, and
 * the Visibility callbacks do nothing.
 */
package max;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Calendar;

public class TextUtils2 implements Visibility {
    /**
     * limit() marks the end of the encoded bytes, so it, not the backing array size, sets the
     * result length. If encoding throws, each char keeps only its low 8 bits, so 'A' gives 65 and
     * U+0141 gives 0x41.
     */
    public static byte[] toBytes(final char[] chars) {
        try {
            final ByteBuffer buffer = Charsets2.UTF_8.encode(CharBuffer.wrap(chars));
            final byte[] bytes = new byte[buffer.limit()];
            buffer.get(bytes);
            return bytes;
        } catch (Exception e) {
            final byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; ++i) {
                bytes[i] = (byte)chars[i];
            }
            return bytes;
        }
    }
    
    /**
     * Packs local-time fields from the default Calendar into the DOS layout. Years since 1980
     * start at bit 25, month 1..12 at bit 21, day at bit 16, hour at bit 11, minute at bit 5, and
     * seconds halved fill the low bits. Example: year offset 0, month 2, day 3, 04:05:06 gives
     * 4194304 + 196608 + 8192 + 160 + 3 = 4399267. Negative times and years before 1980 return the
     * minimum.
     */
    public static long toDosTime(final long millis) {
        // 2162688 encodes 1980-01-01 00:00, the earliest DOS timestamp
        long result = 2162688L;
        if (millis < 0L) {
            return result;
        }
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        final int year = instance.get(1);
        if (year < 1980) {
            return result;
        }
        final int yearOffset = year - 1980;
        // Calendar.MONTH is zero-based, hence the +1 when packing.
        final int month = instance.get(2);
        final int day = instance.get(5);
        final int hour = instance.get(11);
        final int minute = instance.get(12);
        final long withMonth = yearOffset << 25 | (long)(month + 1 << 21);
        final long withDay = withMonth | (long)(day << 16);
        final long withHour = withDay | (long)(hour << 11);
        final long withMinute = withHour | (long)(minute << 5);
        final long dosTime = withMinute | (long)(instance.get(13) >> 1);
        // Any packed value other than the minimum gets millis % 2000 added from bit 32, keeping
        // the sub-two-second remainder the DOS fields drop; for millis ending in 3500 that
        // remainder is 1500.
        if ((result = dosTime) != 2162688L) {
            result = dosTime + ((millis % 2000L & 0xFFFFFFFFL) << 32);
        }
        return result;
    }
    
    public static final SyncTarget toDescriptor(final Request request) {
        return new SyncTarget(request.name, request.target);
    }
    
    /**
     * Null, empty and whitespace-only strings all give false; trim removes characters up to
     * U+0020.
     */
    public static boolean isNotBlank(final String s) {
        return s != null && s.trim().length() > 0;
    }
    
    /**
     * Escapes bytes for a quoted literal. Quote, apostrophe and backslash get a backslash, seven
     * control bytes get letter escapes, 32..126 pass through, and the rest become three octal
     * digits. The signed byte -1 widens to an int, yet the masks still give 3, 7 and 7, so it
     * prints as \377.
     */
    public static String escapeBytes(final ByteSequence byteSequence) {
        final StringBuilder sb = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); ++i) {
            final byte value = byteSequence.byteAt(i);
            if (value == 34) {
                sb.append("\\\"");
            }
            else if (value == 39) {
                sb.append("\\'");
            }
            else if (value == 92) {
                sb.append("\\\\");
            }
            else {
                switch (value) {
                    case 7: {
                        sb.append("\\a");
                        break;
                    }
                    case 8: {
                        sb.append("\\b");
                        break;
                    }
                    case 9: {
                        sb.append("\\t");
                        break;
                    }
                    case 10: {
                        sb.append("\\n");
                        break;
                    }
                    case 11: {
                        sb.append("\\v");
                        break;
                    }
                    case 12: {
                        sb.append("\\f");
                        break;
                    }
                    case 13: {
                        sb.append("\\r");
                        break;
                    }
                    default: {
                        if (value >= 32 && value <= 126) {
                            sb.append((char)value);
                            break;
                        }
                        // Non-printable bytes become three-digit octal escapes
                        sb.append('\\');
                        sb.append((char)((value >>> 6 & 0x3) + 48));
                        sb.append((char)((value >>> 3 & 0x7) + 48));
                        sb.append((char)((value & 0x7) + 48));
                        break;
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * No-op Visibility callbacks; showing or hiding changes nothing here.
     */
    @Override
    public void onShow() {}

    @Override
    public void onHide() {}
}
