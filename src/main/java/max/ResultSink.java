package max;

/**
 * onResult delivers each session state; onFinished signals completion.
 */
public interface ResultSink extends SinkBase {
    void onFinished();

    void onResult(SessionState result);
}
