package max;

/** The run group KoinServiceHolder is built with (its syncContext). */
public final class LifecycleState {
}
