/*
 * Static helpers that turn the value at one index of a SegmentSource into a CallInfo or a parsed
 * PhoneNumber.
 */
package max;

public final class CursorMappersKt {
    public static final CallInfo toCallInfo(SegmentSource segmentSource, int i) {
        return CallInfo.Companion.of(segmentSource.getKey(i), segmentSource.getValue(i));
    }

    public static final PhoneNumber toPhoneNumber(SegmentSource segmentSource, int i) {
        return PhoneNumber.parse(segmentSource.getString(i));
    }
}
