/*
 * Result types for a meeting operation: a callback with one call method, and a serializable
 * Outcome with four kinds. Each kind fixes isSuccess in its constructor. getFailureReason maps the
 * kind to an analytics failure reason.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;
import com.cysadex.maxanalytics.event.MeetingFailureReason;

import java.io.Serializable;

public interface MeetingResult {
    void call();

    public static abstract class Outcome implements Serializable {
        public final boolean isSuccess;

        public static final class Cancellation extends Outcome {
            protected Cancellation() {
                super(0, false);
            }
        }

        public static final class Failure extends Outcome {
            public final FailureReason reason;

            public Failure() {
                this(0);
            }

            /**
             * Every Failure reports LOGIC_ERROR, whatever code is passed.
             */
            public Failure(int code) {
                super(2, false);
                this.reason = MeetingFailureReason.LOGIC_ERROR;
            }
        }

        /** The server could not be reached; no other meeting failure reason applies. */
        public static final class NetworkError extends Outcome {
            public NetworkError() {
                super(1, false);
            }
        }

        public static final class Success extends Outcome {
            /**
             * A shared success instance, so callers do not need to build a new one.
             */
            public static final Success SUCCESS = new Success(0, true);

            public Success(int code, boolean isSuccess) {
                super(code, isSuccess);
            }
        }

        public Outcome(int code, boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        /**
         * Success and Cancellation give null, Failure gives its reason, and NetworkError gives
         * UNKNOWN. A subclass outside these four throws AppRuntimeException2, so a new kind needs
         * its own branch here.
         */
        public final FailureReason getFailureReason() {
            if (this instanceof Success) {
                return null;
            }
            if (this instanceof Cancellation) {
                return null;
            }
            if (this instanceof Failure) {
                return ((Failure) this).reason;
            }
            if (this instanceof NetworkError) {
                return MeetingFailureReason.UNKNOWN;
            }
            throw new AppRuntimeException2();
        }
    }
}
