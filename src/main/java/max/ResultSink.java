package max;

/**
 * onResult delivers each session state; onFinished signals completion.
 */
// guess: SinkBase is sentry's marker IPerformanceCollector (this is its IPerformanceSnapshotCollector, MemoryInfoProvider its JavaMemoryCollector)
public interface ResultSink extends io.sentry.IPerformanceCollector {
    void onFinished();

    void onResult(SessionState result);
}
