package max;

/**
 * Adds nothing; behaves exactly as CloseableRegistry.
 */
public final class EmptyAdapter extends CloseableRegistry {}
