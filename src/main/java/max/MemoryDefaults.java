package max;

import libcore.io.Memory;

/**
 * NONE is set in the static block, so it is not a compile-time constant and reading it runs this
 * initialiser.
 */
public final class MemoryDefaults {
    public static final int NONE;

    static {
        NONE = 0;
        // Refers to libcore's Memory class so it has to be resolvable here.
        Class<Memory> cls = Memory.class;
    }
}
