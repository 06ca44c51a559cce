package max;

/**
 * Transport factory that always returns the same shared transport.
 */
public final class NoOpTransportFactory implements TransportFactory
{
    public static final NoOpTransportFactory INSTANCE = new NoOpTransportFactory();

    @Override
    public final io.sentry.transport.f createTransport(
        io.sentry.v options,
        ServerConfig requestConfig)
    {
        // The options and config are ignored; every call returns the same static instance.
        return io.sentry.transport.i.d;
    }
}
