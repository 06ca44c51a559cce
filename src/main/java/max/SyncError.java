/*
 * Models sync failures as a family of Throwable subclasses, each mapping to a
 * ConnectionFailureReason through getOperation and optionally to a display message through
 * getFailureMessage. The four failures with no data are shared instances built in static blocks,
 * while server, update and unknown errors carry data and compare by it. Only NetworkError and
 * ServerError supply a message; the other subclasses inherit the null default.
 */
package max;

import com.cysadex.network.si.responses.SIUpdateError;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncError extends Throwable {
    /**
     * Null means there is no message to show; only two subclasses override it.
     */
    public String getFailureMessage() {
        return null;
    }

    public abstract ConnectionFailureReason getOperation();

    public static final class NoActiveSession extends SyncError {
        /**
         * A shared instance used in place of new allocations; its reason is built once in the
         * static block.
         */
        public static final NoActiveSession INSTANCE;
        public static final ConnectionFailureReason.PrefixedFailure OPERATION;

        @Override
        public final ConnectionFailureReason getOperation() {
            return OPERATION;
        }

        static {
            // INSTANCE is assigned before OPERATION, so getOperation returns the reason only once
            // class initialisation has finished.
            NoActiveSession instance = new NoActiveSession();
            INSTANCE = instance;
            // The reason wraps NO_ACTIVE_SESSION_ID and is shared by every caller.
            OPERATION = new ConnectionFailureReason.PrefixedFailure(SyncFailureCode.NO_ACTIVE_SESSION_ID);
        }
    }

    public static final class NotSupportedByEas extends SyncError {
        public static final NotSupportedByEas INSTANCE;
        public static final ConnectionFailureReason.PrefixedFailure OPERATION;

        @Override
        public final ConnectionFailureReason getOperation() {
            return OPERATION;
        }

        static {
            NotSupportedByEas instance = new NotSupportedByEas();
            INSTANCE = instance;
            // The reason wraps NOT_SUPPORTED_BY_EAS and is shared by every caller.
            OPERATION = new ConnectionFailureReason.PrefixedFailure(SyncFailureCode.NOT_SUPPORTED_BY_EAS);
        }
    }

    public static final class NotSupportedForSubscriber extends SyncError {
        public static final NotSupportedForSubscriber INSTANCE;
        public static final ConnectionFailureReason.PrefixedFailure OPERATION;

        @Override
        public final ConnectionFailureReason getOperation() {
            return OPERATION;
        }

        static {
            NotSupportedForSubscriber instance = new NotSupportedForSubscriber();
            INSTANCE = instance;
            // The reason wraps NOT_SUPPORTED_FOR_SUBSCRIBER and is shared by every caller.
            OPERATION = new ConnectionFailureReason.PrefixedFailure(SyncFailureCode.NOT_SUPPORTED_FOR_SUBSCRIBER);
        }
    }

    public static final class NetworkError extends SyncError {
        public static final NetworkError INSTANCE;
        public static final ConnectionFailureReason.NetworkErrorFailure OPERATION;
        public static final String MESSAGE = "Failure - Network error";

        @Override
        public final ConnectionFailureReason getOperation() {
            return OPERATION;
        }

        @Override
        public final String getFailureMessage() {
            return MESSAGE;
        }

        static {
            NetworkError instance = new NetworkError();
            INSTANCE = instance;
            // Reuses the shared NetworkErrorFailure instance instead of building a new reason.
            OPERATION = ConnectionFailureReason.NetworkErrorFailure.INSTANCE;
        }
    }

    public static final class ServerError extends SyncError {
        /**
         * operation and message are the same for every ServerError; only errorCode differs between
         * instances.
         */
        public final ConnectionFailureReason.ServerErrorFailure operation;
        public final String message;
        public final int errorCode;

        @Override
        public final ConnectionFailureReason getOperation() {
            return this.operation;
        }

        @Override
        public final String getFailureMessage() {
            return this.message;
        }

        /**
         * ServerError(503) twice gives two equal objects with the same hash, and each prints
         * "ServerResponseError(errorCode=503)".
         */
        public ServerError(int errorCode) {
            this.errorCode = errorCode;
            this.operation = ConnectionFailureReason.ServerErrorFailure.INSTANCE;
            this.message = "Failure - Server error";
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ServerResponseError(errorCode=");
            builder.append(this.errorCode);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final int hashCode() {
            // The hash uses only errorCode, matching equals.
            return Integer.hashCode(this.errorCode);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ServerError)) {
                return false;
            } else {
                ServerError error = (ServerError) other;
                // Equality ignores identity and the fixed fields: two instances with code 500 are
                // equal.
                if (this.errorCode != error.errorCode) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class UpdateError extends SyncError {
        /**
         * Equality and hash follow this list, so two errors whose lists hold equal entries in the
         * same order compare equal.
         */
        public final List<SIUpdateError> errors;
        public final ConnectionFailureReason.PrefixedFailure operation;

        @Override
        public final ConnectionFailureReason getOperation() {
            return this.operation;
        }

        public UpdateError(List<SIUpdateError> errors) {
            super();
            this.errors = errors;
            // Each UpdateError builds its own PrefixedFailure with UPDATE_ERROR instead of sharing
            // one.
            this.operation = new ConnectionFailureReason.PrefixedFailure(SyncFailureCode.UPDATE_ERROR);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("UpdateError(errors=");
            // The list's own toString formats the entries inside the parentheses.
            builder.append(this.errors);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final int hashCode() {
            // errors must be non-null here; a null list would throw NullPointerException.
            return this.errors.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateError)) {
                return false;
            } else {
                UpdateError error = (UpdateError) other;
                // areEqual is null-safe and defers to List.equals, which compares elements in
                // order.
                if (!Intrinsics.areEqual(this.errors, error.errors)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class UnknownError extends SyncError {
        /**
         * May be null; hashCode and equals both handle a null error.
         */
        public final String error;
        public final ConnectionFailureReason.GenericFailure operation;

        @Override
        public final ConnectionFailureReason getOperation() {
            return this.operation;
        }

        public UnknownError(String error) {
            super();
            this.error = error;
            // Shares the single GenericFailure instance across all unknown errors.
            this.operation = ConnectionFailureReason.GenericFailure.INSTANCE;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("UnknownError(error=");
            builder.append(this.error);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final int hashCode() {
            String error = this.error;
            // A null error hashes to 0, so two UnknownError(null) share a hash.
            return error != null ? error.hashCode() : 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UnknownError)) {
                return false;
            } else {
                UnknownError unknownError = (UnknownError) other;
                // Null-safe comparison: UnknownError(null) equals UnknownError(null) but not
                // UnknownError("x").
                if (!Intrinsics.areEqual(this.error, unknownError.error)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

}
