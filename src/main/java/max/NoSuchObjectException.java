package max;

/**
 * The server holds no object of the kind asked for ("noSuchObject").
 */
public final class NoSuchObjectException extends VVMException {
}
