package max;

/**
 * Provides a single Timestamped value through getSpan.
 */
public interface SpanSource {

    Timestamped getSpan();
}
