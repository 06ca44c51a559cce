package max;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Provides methods for reading and writing entries within a parcel.
 */
public final class ParcelSectionReader extends ParcelReaderBase {

    /**
     * Parcel data positions of the entries written so far, by key.
     */
    public final SparseIntArray entryPositions = new SparseIntArray();

    /**
     * Key of the entry currently being written, or -1 if none.
     */
    public int pendingKey = -1;

    /**
     * Key of the section at the current reading position, or -1 if none has been read.
     */
    public int nextKey = -1;

    /**
     * The parcel containing a stream of sections.
     * <p>
     * Sections in the parcel are read and written sequentially until they
     * reach the end of the supplied {@link #parcel} buffer.
     * <p>
     * Each section is prefixed with its length and a key.
     */
    public final Parcel parcel;

    /**
     * Parcel data position of this section.
     * <p>
     * For nested sections, this is the parcel data position of
     * the section in the parent's {@link #parcel} data.
     */
    public final int startPosition;

    /**
     * Parcel data position at the end of this section.
     * <p>
     * {@link #parcel} may contain additional data beyond this point.
     * <p>
     * For first-level sections, this is equal to
     * {@link Parcel#dataSize()} of the {@link #parcel} data.
     */
    public final int endPosition;

    /**
     * Current reading position in the section.
     * <p>
     * Initialised to {@link #startPosition}.
     */
    public int currentPosition;

    /**
     * Indentation prefix, extended by two spaces for each nested reader.
     */
    public final String indent;




    /**
     * Initialise a non-nested reader for the entire parcel buffer.
     */
    public ParcelSectionReader(Parcel parcel) {
        // A root reader covers the parcel from its current data position to dataSize, and gets
        // fresh method and class caches of its own.
        this(
            parcel,
            parcel.dataPosition(),
            parcel.dataSize(),
            "",
            new SimpleMap<String, Method>() ,
            new SimpleMap<String, Method>() ,
            new SimpleMap<String, Class>()
        );
    }


    /**
     * Initialise a new sub-section reader.
     * <p>
     * Shares the same parcel as the parent reader but assumes
     * a nested range within it.
     */
    public ParcelSectionReader(Parcel parcel, int startPosition, int endPosition, String indent, SimpleMap<String, Method> readMethodCache, SimpleMap<String, Method> writeMethodCache, SimpleMap<String, Class> classCache) {
        super(readMethodCache, writeMethodCache, classCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.currentPosition = startPosition;
        this.indent = indent;
    }


    /**
     * Initialise a nested reader for the current section described by
     * the current reader and parcel position.
     */
    @Override
    public ParcelSectionReader fork() {
        // The child starts at the parcel's current position. If seekKey has not moved this reader
        // yet, the child ends where this reader ends. Otherwise it ends at currentPosition, which
        // is the end of the last section seekKey stepped into. The child shares this reader's
        // caches.
        return new ParcelSectionReader(
                parcel,
                parcel.dataPosition(),
                currentPosition == startPosition ? endPosition : currentPosition,
                io.sentry.android.core.r0.g(new StringBuilder(), indent, "  ") ,
                readMethodCache ,
                writeMethodCache ,
                classCache
            );
    }


    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true; writeBoolean only ever writes 1 or 0.
        return readInt() != 0;
    }


    @Override
    public byte[] readByteArray() {
        int length = readInt();
        // A negative length is the null marker that writeByteArray writes as -1.
        if (length < 0) {
            return null;
        }
        byte[] list = new byte [length];
        // Parcel.writeByteArray stores a length of its own after the explicit one, and
        // Parcel.readByteArray checks that stored length against list.length.
        parcel.readByteArray(list);
        return list;
    }


    @Override
    public CharSequence readCharSequence() {
        // Must pair with writeCharSequence, which writes through TextUtils.writeToParcel.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }


    @Override
    public boolean seekKey(int requiredKey) {
        // Keys are compared as decimal strings, so 10 sorts before 9 ("10" < "9"). Sections must
        // be laid out in that order for the early stop to hold. The initial nextKey of -1 never
        // stops early, because "-" sorts before every digit.
        while (currentPosition < endPosition) {

            if (nextKey == requiredKey)
            {
                return true;
            }

            // No point in reading ahead if the next key is already greater
            // based on an alphabetical sort.
            if (String.valueOf(nextKey).compareTo(String.valueOf(requiredKey)) > 0) {
                return false;
            }

            // Skip to next section, reading its (length, key) prefix
            // stored in the 8 bytes at the start of the section.
            parcel.setDataPosition(currentPosition);
            // l counts the whole section, including this 8-byte prefix, so currentPosition + l is
            // the next section's prefix.
            int l = parcel.readInt();
            // After this read the parcel sits at the payload of the section keyed nextKey, which
            // is where reads continue on a match.
            nextKey = parcel.readInt();
            currentPosition += l;

        }

        // Check if we reached the end of the section at the exact
        // required key position.
        return nextKey == requiredKey;
    }


    @Override
    public int readInt() {
        return parcel.readInt();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T readParcelable() {
        // Parcelable classes are resolved with this class's class loader.
        return parcel.readParcelable(ParcelSectionReader.class.getClassLoader());
    }


    @Override
    public String readString() {
        return parcel.readString();
    }


    @Override
    public void beginEntry(int key) {
        // Any open entry gets its length written before the next one starts, so entries never
        // overlap.
        closeEntry();
        pendingKey = key;
        int writePosition = parcel.dataPosition();
        // The position is recorded before the placeholder, so the length includes the 8-byte
        // prefix. An entry holding one int is 4 + 4 + 4 = 12 bytes.
        entryPositions.put(key, writePosition);
        // Filled in by closeEntry() when the length is known.
        writeInt(0);
        writeInt(key);
    }


    @Override
    public void writeBoolean(boolean value) {
        writeInt(value ? 1 : 0);
    }


    @Override
    public void writeByteArray(byte[] data) {
        if (data != null) {
            int length = data.length;
            parcel.writeInt(length);
            parcel.writeByteArray(data);
        }
        else {
            // -1 is the null marker that readByteArray turns back into null.
            parcel.writeInt(-1);
        }
    }


    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }


    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }


    @Override
    public void writeParcelable(Parcelable parcel) {
        this.parcel.writeParcelable(parcel, 0);
    }


    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }


    /**
     * Close any current section by writing its length
     * as a prefix of its data.
     */
    public void closeEntry() {
        int start = pendingKey;
        // A negative pendingKey means no entry is open, so keys must be non-negative.
        if (start < 0) {
            return;
        }
        int startPos = entryPositions.get(start);
        int endPos = parcel.dataPosition();
        int size = endPos - startPos;
        // Jump back to overwrite the placeholder, then return to the end so later writes append.
        parcel.setDataPosition(startPos);
        parcel.writeInt(size);
        parcel.setDataPosition(endPos);
    }

}
