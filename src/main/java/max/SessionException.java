/*
 * Checked exception with only the implicit no-argument constructor, so its instances carry no
 * message or cause.
 */
package max;

public final class SessionException extends Exception {}
