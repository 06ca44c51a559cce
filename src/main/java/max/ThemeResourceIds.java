/*
 * Fixed array of nine resource id constants in a public static field.
 */
package max;

public final class ThemeResourceIds {
   public static final int[] THEME_ATTRS = new int[]{2130968578, 2130968898, 2130968899, 2130968900, 2130969025, 2130969239, 2130969652, 2130969796, 2130969960};
}
