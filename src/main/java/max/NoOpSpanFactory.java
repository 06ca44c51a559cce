/*
 * Singleton factory whose create ignores all its arguments and always returns the shared
 * NoOpTracedTransaction instance.
 */
package max;

public final class NoOpSpanFactory implements EngineFactory {
    public static final NoOpSpanFactory INSTANCE = new NoOpSpanFactory();

    @Override
    public final TracedTransaction create(TransactionSpec spec, io.sentry.l scopes, TransactionSettings settings, EnvelopeStore store) {
        return NoOpTracedTransaction.INSTANCE;
    }
}
