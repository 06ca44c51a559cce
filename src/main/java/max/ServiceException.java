/*
 * Checked exception that adds no fields, messages or constructors beyond the defaults.
 */
package max;

public final class ServiceException extends Exception {
}
