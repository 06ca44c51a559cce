package max;

/**
 * The server refused the login because the account is blocked ("accountBlocked").
 */
public final class EmptyKp4Extension extends VVMException {
}
