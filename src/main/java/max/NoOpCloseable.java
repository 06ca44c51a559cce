/*
 * A shared CloseableResource whose close does nothing, usable wherever a closeable is required but
 * there is nothing to release.
 */
package max;

public final class NoOpCloseable implements CloseableResource {

    public final static NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {}
}
