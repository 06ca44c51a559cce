/*
 * Builds three static int tables, one per enum, that turn an enum constant's ordinal into a
 * 1-based case number. Each table is sized from the enum's constant count. Each entry is written
 * in its own try block that swallows NoSuchFieldError, so one failing entry leaves the rest
 * intact.
 */
package max;

public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$max$ItemState;
    public static final int[] $SwitchMap$max$DisplayTarget$Kind;
    public static final int[] $SwitchMap$max$FieldKind;

    static {
        // The ItemState and DisplayTarget.Kind tables follow ordinal order, so ordinal 2 gives
        // case 3; any entry that is not written stays 0.
        int[] itemStateMap = new int[ItemState.values().length];
        try {
            itemStateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$max$ItemState = itemStateMap;
        int[] kindMap = new int[DisplayTarget.Kind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$max$DisplayTarget$Kind = kindMap;
        // The FieldKind table does not follow ordinal order: ordinal 4 gives 3, 2 gives 4, and 3
        // gives 5.
        int[] fieldKindMap = new int[FieldKind.values().length];
        try {
            fieldKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fieldKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fieldKindMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fieldKindMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            fieldKindMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            fieldKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$max$FieldKind = fieldKindMap;
    }
}
