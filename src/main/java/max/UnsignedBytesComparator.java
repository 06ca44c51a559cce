/*
 * Orders byte arrays lexicographically as unsigned values, starting at startIndex. When the
 * compared range is equal, the shorter array comes first.
 */
package max;

import java.util.Comparator;

public final class UnsignedBytesComparator implements Comparator<byte[]> {
    public final int startIndex;

    public UnsignedBytesComparator(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public final int compare(byte[] bArr, byte[] bArr2) {
        int min2 = Math.min(bArr.length, bArr2.length);
        for (int i = this.startIndex; i < min2; i++) {
            byte b = bArr[i];
            byte b2 = bArr2[i];
            if (b != b2) {
                // Masking with 255 makes byte -1 count as 255, so it sorts after 127: 255-127=128,
                // which is positive.
                return (b & 255) - (b2 & 255);
            }
        }
        // Positions before startIndex are ignored. For example, with startIndex 1, {9,1} against
        // {0,1,2} matches at index 1, and the lengths give 2-3=-1.
        return bArr.length - bArr2.length;
    }
}
