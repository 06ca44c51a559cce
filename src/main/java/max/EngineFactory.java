/*
 * Single-method factory that builds an Engine from a source, options, a listener and one more
 * object.
 */
package max;

public interface EngineFactory {
    Engine create(EngineSource source, io.sentry.l sentryObject, EngineOptions options, EngineListener listener);
}
