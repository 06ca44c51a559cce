/*
 * Splits an int's low byte into its top three bits and bottom five bits; 0xA5 gives 0xA0 and 0x05.
 */
package max;

public final class PermissionFlags {
    public final byte upper;
    public final byte lower;

    public PermissionFlags(int i) {
        this.upper = (byte)(i & 0xE0);
        this.lower = (byte)(i & 0x1F);
    }
}
