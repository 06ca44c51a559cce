/*
 * Holds one SharedService instance, created when the class is first initialized.
 */
package max;

public final class SharedServices {
    public static final SharedService instance = new SharedService();
}
