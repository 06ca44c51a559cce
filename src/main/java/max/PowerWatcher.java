package max;

/** What PJSipManager is given to watch the device's power state (its wake locks are its own). */
public final class PowerWatcher {
}
