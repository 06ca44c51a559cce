/*
 * Each array is in ascending order, as obtainStyledAttributes expects, so an index into an array
 * names the same slot in the TypedArray it yields. Several overlap. ATTRS_E is ATTRS_D without its
 * last id, and ATTRS_C is that last id alone. ATTRS_J holds all six ids of ATTRS_A plus four more,
 * and ATTRS_K has the same ten ids as ATTRS_J.
 */
package max;

/**
 * Attribute id arrays of styleables, as raw resource ids.
 */
public final class StyleableAttrIds {
    public static final int[] ATTRS_A = {16843247, 16843248, 16843249, 2130969026, 2130969773, 2130969774};
    public static final int[] ATTRS_B = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969018,
            2130969019, 2130969020, 2130969024, 2130969530, 2130969586};
    public static final int[] ATTRS_C = {2130969970};
    public static final int[] ATTRS_D = {16842930, 16843256, 2130969081, 2130969082, 2130969970};
    public static final int[] ATTRS_E = {16842930, 16843256, 2130969081, 2130969082};
    public static final int[] ATTRS_F = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240,
            16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968625,
            2130968627, 2130969012, 2130969015, 2130969067, 2130969069, 2130969179, 2130969219, 2130969224,
            2130969255, 2130969286, 2130969298, 2130969546, 2130969574, 2130969649, 2130969677, 2130969711,
            2130969772, 2130969912, 2130969989};
    public static final int[] ATTRS_G = {16843239, 2130969249, 2130969547};
    public static final int[] ATTRS_H = {16843039, 16843040, 2130969454, 2130969459};
    public static final int[] ATTRS_I = {16842994, 16843062, 2130968620, 2130969465, 2130969646, 2130969686,
            2130969966};
    public static final int[] ATTRS_J = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969026, 2130969773,
            2130969774, 2130969781, 2130969782};
    public static final int[] ATTRS_K = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969026, 2130969773,
            2130969774, 2130969781, 2130969782};
}
