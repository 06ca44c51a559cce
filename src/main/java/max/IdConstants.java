/*
 * Holds one shared array of three fixed error code values.
 */
package max;

public final class IdConstants {
    public static final int[] errorCodes = new int[]{13, 15, 14};
}
