/*
 * A version made of int components, with 1.0.7 as the current value. Its reader builds one from a
 * stream holding a count followed by that many big-endian ints.
 */
package max;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class IntVector extends BinaryVersion {
    public static final IntVector version = new IntVector(1, 0, 7);

    static {
        new IntVector();
    }

    public IntVector(int... iArr) {
        // The components are copied, so later changes to the caller's array do not alter the
        // version.
        super(Arrays.copyOf(iArr, iArr.length));
    }

    public static final class IntVectorReader {
        public static IntVector read(InputStream inputStream) throws IOException {
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            // The first int is the count, so the ints 3, 1, 0, 7 read back as version 1.0.7.
            IntProgression intRange = new IntRange(1, dataInputStream.readInt(), 1);
            ArrayList arrayList = new ArrayList(CollectionsKt.sizeOrDefault(intRange));
            Iterator it = intRange.iterator();
            // A stream that ends before the counted ints makes readInt throw EOFException.
            while (((IntProgressionIterator) it).hasNextFlag) {
                ((IntIterator) it).nextInt();
                arrayList.add(Integer.valueOf(dataInputStream.readInt()));
            }
            int[] intArray = CollectionsKt.toIntArray(arrayList);
            return new IntVector(Arrays.copyOf(intArray, intArray.length));
        }
    }
}
