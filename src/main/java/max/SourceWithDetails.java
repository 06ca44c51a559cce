/*
 * Extends BufferedSink2 with a getSink accessor that returns a Sink.
 */
package max;

public interface SourceWithDetails extends BufferedSink2 {
    Sink getSink();
}
