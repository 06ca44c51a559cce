/*
 * Small state hierarchy that carries only a connected flag. Idle and Success each offer a shared
 * instance, disconnected and connected respectively, while Loading is built per use with either
 * flag.
 */
package max;

public abstract class LoadState {
    public final boolean connected;

    public LoadState(boolean z) {
        this.connected = z;
    }

    public static final class Idle extends LoadState {
        public static final Idle INSTANCE = new Idle(false);

        public Idle(boolean z) {
            super(z);
        }
    }

    public static final class Loading extends LoadState {
        public Loading(boolean z) {
            super(z);
        }
    }

    public static final class Success extends LoadState {
        public static final Success INSTANCE = new Success(true);

        public Success(boolean z) {
            super(z);
        }
    }
}
