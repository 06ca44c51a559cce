/*
 * Holds a zero constant and constructs one ConstantsProvider when the class is initialized.
 */
package max;

public final class DefaultsHolder2
{
    public static final int ZERO;
    
    static {
        ZERO = 0;
        new ConstantsProvider();
    }
}
