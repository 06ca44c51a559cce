/*
 * Holds one fixed, ordered array of thirteen integer attribute IDs, and nothing else.
 */
package max;

public final class ThemeAttributes {
    public static final int[] attributeIds = {16843071, 16843072, 2130968742, 2130968743, 2130968744, 2130968746, 2130968747,
            2130968748, 2130968918, 2130968919, 2130968921, 2130968922, 2130968924};
}
