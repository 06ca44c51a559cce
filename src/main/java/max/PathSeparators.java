/*
 * Parses and joins byte-string paths that may use slash or backslash separators, drive letters or
 * UNC prefixes. resolve joins a child onto a parent and passes the result to normalize, which
 * rebuilds a path from its root and its segments. The shared constants are the separator and dot
 * tokens every method compares against.
 */
package max;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class PathSeparators {
    public static final Base64Encoder BACKSLASH;
    public static final Base64Encoder SLASH;
    public static final Base64Encoder DOT;
    public static final Base64Encoder DOT_DOT;
    public static final Base64Encoder SLASH_BACKSLASH;

    /**
     * Returns the root's byte length, or -1 for a relative or empty path: "/x" gives 1, "\x" gives
     * 1, "C:\x" gives 3, and "\\srv\share" gives 5, the index of the backslash after the server
     * name.
     */
    public static final int rootLength(Path path) {
        Base64Encoder bytes = path.bytes;
        int size = bytes.size();
        if (size == 0) {
            return -1;
        }
        if (bytes.getByte(0) == 47) {
            return 1;
        }
        if (bytes.getByte(0) == 92) {
            if (bytes.size() <= 2 || bytes.getByte(1) != 92) {
                return 1;
            }
            // UNC path: the root runs up to the next backslash after the leading pair
            int index = bytes.indexOfFrom(2, BACKSLASH.internalArray());
            return index == -1 ? size : index;
        } else if (bytes.size() <= 2 || bytes.getByte(1) != 58 || bytes.getByte(2) != 92) {
            return -1;
        } else {
            char letter = (char) bytes.getByte(0);
            // '{' and '[' come right after 'z' and 'Z', so these ranges accept exactly the ASCII
            // letters.
            if (!('a' <= letter && letter < '{')) {
                if (!('A' <= letter && letter < '[')) {
                    return -1;
                }
            }
            return 3;
        }
    }

    public static final Path resolve(Path path, Path child, boolean normalize) {
        // An absolute child, or one with a volume letter, replaces the parent outright.
        if (rootLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        // The joining separator is the one the parent uses, else the child's, else the platform
        // default; getRootSeparator prefers slash when both kinds appear.
        Base64Encoder separator = getRootSeparator(path);
        if (separator == null) {
            separator = getRootSeparator(child);
            if (separator == null) {
                separator = stringSeparator(Path.DIRECTORY_SEPARATOR);
            }
        }
        Buffer buffer = new Buffer();
        buffer.write(path.bytes);
        // No separator follows an empty parent, so resolving "c" onto "" gives "c" rather than a
        // rooted "/c".
        if (buffer.size > 0) {
            buffer.write(separator);
        }
        buffer.write(child.bytes);
        return normalize(buffer, normalize);
    }

    public static final Base64Encoder getRootSeparator(Path path) {
        Base64Encoder bytes = path.bytes;
        Base64Encoder slash = SLASH;
        if (Base64Encoder.indexOf(bytes, slash) != -1) {
            return slash;
        }
        if (Base64Encoder.indexOf(path.bytes, BACKSLASH) != -1) {
            return BACKSLASH;
        }
        return null;
    }

    public static final Path normalize(Buffer buffer, boolean normalize) {
        boolean isUnc;
        boolean hasRoot;
        Base64Encoder dot;
        Buffer buffer2 = new Buffer();
        Base64Encoder rootSegment = null;
        int slashCount = 0;
        while (true) {
            // Consumes every leading separator, counting them and keeping only the first as the
            // root separator, so "///a" yields slashCount 3 and root "/".
            if (!buffer.startsWith(SLASH)) {
                Base64Encoder b = BACKSLASH;
                if (!buffer.startsWith(b)) {
                    break;
                }
            }
            byte separatorByte = buffer.readByte();
            if (rootSegment == null) {
                rootSegment = byteSeparator(separatorByte);
            }
            slashCount++;
        }
        // Two or more leading separators starting with a backslash mark a UNC path; any other
        // leading run is collapsed to one root separator.
        if (slashCount >= 2 && Intrinsics.areEqual(rootSegment, BACKSLASH)) {
            isUnc = true;
        } else {
            isUnc = false;
        }
        Base64Encoder anySeparator = SLASH_BACKSLASH;
        if (isUnc) {
            buffer2.write(rootSegment);
            rootSegment.write(buffer2, rootSegment.size());
        } else if (slashCount > 0) {
            buffer2.write(rootSegment);
        } else {
            // A relative path joins its segments with the first separator it contains, or the
            // platform default if it has none.
            long separatorIndex = buffer.indexOfElement(anySeparator, 0);
            if (rootSegment == null) {
                if (separatorIndex == -1) {
                    rootSegment = stringSeparator(Path.DIRECTORY_SEPARATOR);
                } else {
                    rootSegment = byteSeparator(buffer.getByte(separatorIndex));
                }
            }
            // Keep a Windows drive prefix such as "C:" or "C:\" as part of the root
            if (Intrinsics.areEqual(rootSegment, BACKSLASH) && buffer.size >= 2 && buffer.getByte(1) == 58) {
                char driveLetter = (char) buffer.getByte(0);
                if ('a' <= driveLetter && driveLetter < '{' || 'A' <= driveLetter && driveLetter < '[') {
                    // For "C:\x" the first separator sits at index 2, so the three bytes "C:\" go
                    // to the output; for "C:x" only the two bytes "C:" do.
                    if (separatorIndex == 2) {
                        buffer2.writeFrom(buffer, 3);
                    } else {
                        buffer2.writeFrom(buffer, 2);
                    }
                }
            }
        }
        if (buffer2.size > 0) {
            hasRoot = true;
        } else {
            hasRoot = false;
        }
        ArrayList arrayList = new ArrayList();
        while (true) {
            boolean exhausted = buffer.exhausted();
            dot = DOT;
            if (exhausted) {
                break;
            }
            long nextSeparator = buffer.indexOfElement(anySeparator, 0);
            // Reads up to the next separator of either kind and then drops that separator byte;
            // the last segment takes the rest of the buffer.
            Base64Encoder segment = nextSeparator == -1 ? buffer.readByteString(buffer.size) : buffer.readByteString(nextSeparator);
            if (nextSeparator != -1) {
                buffer.readByte();
            }
            if (segment.equals(DOT_DOT)) {
                // ".." directly under a root is dropped, since nothing lies above it: "/../a"
                // becomes "/a".
                if (hasRoot && arrayList.isEmpty()) {
                    continue;
                }
                // When normalizing, ".." pops the previous segment unless that segment is itself
                // ".." in a relative path, and a UNC path never loses its first segment; "a/../.."
                // pops "a" and keeps the second "..", giving "..".
                if (normalize && (hasRoot || !arrayList.isEmpty() && !Intrinsics.areEqual(IterableUtils.last(arrayList), DOT_DOT))) {
                    if (isUnc && arrayList.size() == 1 || arrayList.isEmpty()) {
                        continue;
                    }
                    arrayList.remove(CollectionsKt.getLastIndex(arrayList));
                    continue;
                }
                arrayList.add(segment);
            } else if (!segment.equals(dot) && !segment.equals(Base64Encoder.EMPTY)) {
                arrayList.add(segment);
            }
        }
        int count = arrayList.size();
        // Segments are joined with the root separator, so "/a/./b/../c" normalizes to "/a/c".
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer2.write(rootSegment);
            }
            buffer2.write((Base64Encoder) arrayList.get(i));
        }
        // A path that reduces to nothing, such as "a/.." when normalizing, is returned as ".".
        if (buffer2.size == 0) {
            buffer2.write(dot);
        }
        return new Path(buffer2.readByteString(buffer2.size));
    }

    /**
     * Maps byte 47 ('/') or 92 ('\') to its constant and throws IllegalArgumentException for any
     * other byte; stringSeparator below does the same for one-character strings.
     */
    public static final Base64Encoder byteSeparator(byte separator) {
        if (separator == 47) {
            return SLASH;
        }
        if (separator == 92) {
            return BACKSLASH;
        }
        throw new IllegalArgumentException(Logs.concat(separator, "not a directory separator: "));
    }

    public static final Base64Encoder stringSeparator(String str) {
        if (Intrinsics.areEqual(str, "/")) {
            return SLASH;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return BACKSLASH;
        }
        throw new IllegalArgumentException(StringUtils4.concat("not a directory separator: ", str));
    }

    static {
        // Each token is built from its UTF-8 bytes with its utf8 text set to the same string;
        // SLASH_BACKSLASH is the element set that matches either separator in indexOfElement
        // searches.
        Base64Encoder base64Encoder = new Base64Encoder("/".getBytes(Charsets.UTF_8));
        base64Encoder.utf8 = "/";
        SLASH = base64Encoder;
        Base64Encoder base64Encoder2 = new Base64Encoder("\\".getBytes(Charsets.UTF_8));
        base64Encoder2.utf8 = "\\";
        BACKSLASH = base64Encoder2;
        Base64Encoder base64Encoder3 = new Base64Encoder("/\\".getBytes(Charsets.UTF_8));
        base64Encoder3.utf8 = "/\\";
        SLASH_BACKSLASH = base64Encoder3;
        Base64Encoder base64Encoder4 = new Base64Encoder(".".getBytes(Charsets.UTF_8));
        base64Encoder4.utf8 = ".";
        DOT = base64Encoder4;
        Base64Encoder base64Encoder5 = new Base64Encoder("..".getBytes(Charsets.UTF_8));
        base64Encoder5.utf8 = "..";
        DOT_DOT = base64Encoder5;
    }

}
