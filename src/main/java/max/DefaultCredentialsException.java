/*
 * A final CredentialsException subtype that adds no fields or behavior.
 */
package max;

public final class DefaultCredentialsException extends CredentialsException {}
