/*
 * Holds thirteen fixed integer ids, in ascending order, in one public static array.
 */
package max;

public final class ThemeAttributeIds {
    public static final int[] ids = new int[]{2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696,
            2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702};
}
