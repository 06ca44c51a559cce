/*
 * Subclass of AccountService.Stub holding one int constant, none, equal to zero.
 */
package max;

public final class FlagsHolder extends AccountService.Stub {
    public static final int none;

    static {
        none = 0;
    }
}
