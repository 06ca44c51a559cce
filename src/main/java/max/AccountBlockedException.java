package max;

/**
 * The server refused the login because the account is blocked ("accountBlocked").
 */
public final class AccountBlockedException extends VVMException {
}
