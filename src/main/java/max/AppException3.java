/*
 * A checked exception type with no members of its own.
 */
package max;

public class AppException3 extends Exception {
}
