/*
 * Single-method interface whose implementations build an object from the given options and
 * ServerConfig.
 */
package max;

public interface TransportFactory {
    io.sentry.transport.f create(io.sentry.v options, ServerConfig serverConfig);
}
