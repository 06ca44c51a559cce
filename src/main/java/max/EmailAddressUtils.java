/*
 * String helpers for addresses shaped local@domain/resource. One builds such a string from its
 * three parts, and the others cut one part back out by locating the first '@' and the first '/'.
 * The static block sets MARKER to 0 and creates two LruCache objects of capacity 100.
 */
package max;

public final class EmailAddressUtils {
    public static final int MARKER;

    static {
        MARKER = 0;
        new org.jxmpp.util.cache.LruCache(100);
        new org.jxmpp.util.cache.LruCache(100);
    }

    /**
     * Joins the parts as local@domain/resource, leaving out the '@' when local is null or empty
     * and the '/' when resource is null or empty. For example, (u, d, r) gives u@d/r and (null, d,
     * "") gives d. The builder capacity adds 2 for the two separators, and a null domain throws
     * IllegalArgumentException.
     */
    public static String buildAddress(String str, String str2, String str3) {
        int i;
        int i2;
        if (str2 != null) {
            if (str != null) {
                i = str.length();
            } else {
                i = 0;
            }
            int length = str2.length();
            if (str3 != null) {
                i2 = str3.length();
            } else {
                i2 = 0;
            }
            StringBuilder sb = new StringBuilder(length + i + i2 + 2);
            if (i > 0) {
                sb.append(str);
                sb.append('@');
            }
            sb.append(str2);
            if (i2 > 0) {
                sb.append('/');
                sb.append(str3);
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("domainpart must not be null");
    }

    /**
     * Returns the text between '@' and '/', or from the start up to '/' when the '/' comes first
     * or there is no '@'. For example, u@d/r gives d, d/r@x gives d, u@d gives d, and d alone
     * gives d. A null argument gives null.
     */
    public static String getHostPart(String str) {
        if (str == null) {
            return null;
        }
        int indexOf = str.indexOf(64);
        int indexOf2 = str.indexOf(47);
        if (indexOf2 >= 0) {
            if (indexOf2 <= indexOf) {
                return str.substring(0, indexOf2);
            }
            return str.substring(indexOf + 1, indexOf2);
        }
        return str.substring(indexOf + 1);
    }

    /**
     * Returns the text before the first '@', or an empty string when '@' is the first character.
     * Returns null when there is no '@' or when a '/' comes before the '@', as in d/r@x. A null
     * argument throws NullPointerException.
     */
    public static String getUserPart(String str) {
        int indexOf = str.indexOf(64);
        if (indexOf < 0) {
            return null;
        }
        if (indexOf == 0) {
            return "";
        }
        int indexOf2 = str.indexOf(47);
        if (indexOf2 < 0 || indexOf2 >= indexOf) {
            return str.substring(0, indexOf);
        }
        return null;
    }

    /**
     * Returns everything after the first '/', so u@d/r/s gives r/s and a trailing '/' gives an
     * empty string. Returns null when there is no '/'.
     */
    public static String getPathPart(String str) {
        int indexOf = str.indexOf(47);
        if (indexOf < 0) {
            return null;
        }
        int i = indexOf + 1;
        if (i > str.length()) {
            return "";
        }
        return str.substring(i);
    }
}
