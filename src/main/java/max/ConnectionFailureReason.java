/*
 * Models outcome labels for analytics as a family of subclasses, each carrying one string that
 * getValue returns. Fixed outcomes expose a shared INSTANCE, while OtherFailure, PrefixedFailure
 * and SipFailure build their text per instance. No equals is defined, so two reasons match only
 * when they are the same object, which makes the INSTANCE singletons the values to compare
 * against.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public abstract class ConnectionFailureReason implements FailureReason {

    /**
     * Set once by the constructor. Every subclass passes its label up, so this text is all that
     * tells two instances of one subclass apart.
     */
    public final String value;

    /**
     * Carries any text the caller supplies, as it is, with no prefix added.
     */
    public static final class OtherFailure extends ConnectionFailureReason {
        public OtherFailure(String value) {
            super(value);
        }
    }

    public static final class AccountBlockedFailure extends ConnectionFailureReason {
        public static final AccountBlockedFailure INSTANCE = new AccountBlockedFailure("Failure - Account blocked");

        public AccountBlockedFailure(String value) {
            super(value);
        }
    }

    public static final class GenericFailure extends ConnectionFailureReason {
        /**
         * The constructors stay public, so a new GenericFailure with the same text is a different
         * object from this INSTANCE.
         */
        public static final GenericFailure INSTANCE = new GenericFailure("Failure");

        public GenericFailure(String value) {
            super(value);
        }
    }

    public static final class InvalidClassOfServiceFailure extends ConnectionFailureReason {
        public static final InvalidClassOfServiceFailure INSTANCE = new InvalidClassOfServiceFailure("Failure - Invalid class of service");

        public InvalidClassOfServiceFailure(String value) {
            super(value);
        }
    }

    public static final class InvalidCredentialsFailure extends ConnectionFailureReason {
        public static final InvalidCredentialsFailure INSTANCE = new InvalidCredentialsFailure("Failure - Invalid credentials");

        public InvalidCredentialsFailure(String value) {
            super(value);
        }
    }

    public static final class InvalidDataFailure extends ConnectionFailureReason {
        public static final InvalidDataFailure INSTANCE = new InvalidDataFailure("Failure - Invalid data");

        public InvalidDataFailure(String value) {
            super(value);
        }
    }

    public static final class InvalidRequestFailure extends ConnectionFailureReason {
        public static final InvalidRequestFailure INSTANCE = new InvalidRequestFailure("Failure - Invalid request");

        public InvalidRequestFailure(String value) {
            super(value);
        }
    }

    public static final class NetworkErrorFailure extends ConnectionFailureReason {
        public static final NetworkErrorFailure INSTANCE = new NetworkErrorFailure("Failure - Network error");

        public NetworkErrorFailure(String value) {
            super(value);
        }
    }

    public static final class RetryLimitExceededFailure extends ConnectionFailureReason {
        public static final RetryLimitExceededFailure INSTANCE = new RetryLimitExceededFailure("Failure - Retry limit exceeded");

        public RetryLimitExceededFailure(String value) {
            super(value);
        }
    }

    public static final class ServerErrorFailure extends ConnectionFailureReason {
        public static final ServerErrorFailure INSTANCE = new ServerErrorFailure("Failure - Server error");

        public ServerErrorFailure(String value) {
            super(value);
        }
    }

    /**
     * Success and user cancellation belong to the same family, so a value of this type is not
     * always a failure.
     */
    public static final class SuccessResult extends ConnectionFailureReason {
        public static final SuccessResult INSTANCE = new SuccessResult("Success");

        public SuccessResult(String value) {
            super(value);
        }
    }

    public static final class TooManyContactsFailure extends ConnectionFailureReason {
        public static final TooManyContactsFailure INSTANCE = new TooManyContactsFailure("Failure - Too many contacts");

        public TooManyContactsFailure(String value) {
            super(value);
        }
    }

    public static final class UserCancelledResult extends ConnectionFailureReason {
        public static final UserCancelledResult INSTANCE = new UserCancelledResult("User cancelled");

        public UserCancelledResult(String value) {
            super(value);
        }
    }

    public static final class ClientOutOfDateFailure extends ConnectionFailureReason {
        public static final ClientOutOfDateFailure INSTANCE = new ClientOutOfDateFailure("Failure - Client out of date");

        public ClientOutOfDateFailure(String value) {
            super(value);
        }
    }

    public static final class PrefixedFailure extends ConnectionFailureReason {
        public PrefixedFailure(FailureReason failureReason) {
            // Wraps another reason's text. A reason whose value is "Network error" gives "Failure
            // - Network error", and wrapping a reason whose text already starts with the prefix
            // repeats the prefix.
            super(StringUtils4.concat("Failure - ", failureReason.getValue()));
        }
    }

    public static final class SipFailure extends ConnectionFailureReason {
        public SipFailure(int code) {
            // The numeric status is appended directly, so code 486 gives "Failure - SIP 486".
            super("Failure - SIP " + code);
        }
    }

    public ConnectionFailureReason(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
