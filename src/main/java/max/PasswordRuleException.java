package max;

/**
 * A new password or PIN that breaks one of the account's password rules; messageResId names the
 * rule for the user.
 */
public class PasswordRuleException extends VVMException {
}
