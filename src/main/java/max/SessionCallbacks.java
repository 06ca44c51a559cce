/*
 * An abstract set of lifecycle hooks, each given the Database, plus an id, tag and label fixed at
 * construction. onResult returns an Outcome pairing a success flag with a message, and onReset
 * takes no arguments.
 */
package max;


public abstract class SessionCallbacks implements androidx.room.RoomOpenDelegateMarker {
    public final int sessionId;
    public final String tag;
    public final String label;

    public abstract void onError(Database database);

    public abstract void onPause(Database database);

    public abstract Outcome onResult(Database database);

    public abstract void onResume(Database database);

    public abstract void onStart(Database database);

    public abstract void onStop(Database database);

    public SessionCallbacks(int sessionId, String tag, String label) {
        this.sessionId = sessionId;
        this.tag = tag;
        this.label = label;
    }

    public abstract void onReset();

    public static final class Outcome {
        public final boolean success;
        public final String message;

        /**
         * The message comes first in the arguments even though success is declared first.
         */
        public Outcome(String message, boolean success) {
            this.success = success;
            this.message = message;
        }
    }
}
