/*
 * Models the kinds of login failure, each pairing a LoginFailureReason with the message to show.
 * Failures split into two branches: ResourceMessageFailure carries a string resource id, and
 * TextMessageFailure carries ready text. Fixed failures are held as shared static instances, while
 * the kinds whose message varies take it in their constructor and fix their own reason.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.maxanalytics.event.LoginFailureReason;

public abstract class LoginFailure {
    /**
     * Reason category common to every failure, set once through the constructor.
     */
    public final LoginFailureReason reason;

    public static final class AccountBlockedFailure extends ResourceMessageFailure {
        public static final AccountBlockedFailure ACCOUNT_BLOCKED = new AccountBlockedFailure(R.string.ERROR_ACCOUNT_BLOCKED, LoginFailureReason.ACCOUNT_BLOCKED);

        public AccountBlockedFailure(int i, LoginFailureReason loginFailureReason) {
            super(i, loginFailureReason);
        }
    }

    public static final class AccountDeletedFailure extends ResourceMessageFailure {
        public static final AccountDeletedFailure ACCOUNT_DELETED = new AccountDeletedFailure(R.string.ERROR_LOGIN_ACCOUNT_DELETED, LoginFailureReason.ACCOUNT_DELETED);

        public AccountDeletedFailure(int i, LoginFailureReason loginFailureReason) {
            super(i, loginFailureReason);
        }
    }

    public static final class AuthenticationFailure extends ResourceMessageFailure {
        /**
         * The message resource varies by caller, while the reason is always AUTHENTICATION_FAILED.
         */
        public AuthenticationFailure(int i) {
            super(i, LoginFailureReason.AUTHENTICATION_FAILED);
        }
    }

    /** The sign-in with an identity provider failed; the message names the provider. */
    public static final class SsoError extends ResourceMessageFailure {
        public SsoError(int i) {
            super(i, LoginFailureReason.AUTHENTICATION_FAILED);
        }
    }

    /** The user cancelled the identity provider's sign-in; there is no message to show. */
    public static final ResourceMessageFailure Cancelled = new ResourceMessageFailure(-1, LoginFailureReason.UNKNOWN);

    /**
     * The only text failure whose caller picks both the message and the reason.
     */
    public static final class CustomMessageFailure extends TextMessageFailure {
        public CustomMessageFailure(String str, LoginFailureReason loginFailureReason) {
            super(str, loginFailureReason);
        }
    }

    public static final class InvalidSimFailure extends TextMessageFailure {
        /**
         * The caller supplies the text for a rejected SIM; the reason is fixed to INVALID_SIM.
         */
        public InvalidSimFailure(String str) {
            super(str, LoginFailureReason.INVALID_SIM);
        }
    }

    public static final class MissingCredentialsFailure extends ResourceMessageFailure {
        /**
         * The resource id comes from the caller; the reason is fixed to MISSING_CREDENTIALS.
         */
        public MissingCredentialsFailure(int i) {
            super(i, LoginFailureReason.MISSING_CREDENTIALS);
        }
    }

    public static final class NetworkErrorFailure extends ResourceMessageFailure {
        public static final NetworkErrorFailure NETWORK_ERROR = new NetworkErrorFailure(R.string.ERROR_NETWORK_ERROR, LoginFailureReason.NETWORK_ERROR);

        public NetworkErrorFailure(int i, LoginFailureReason loginFailureReason) {
            super(i, loginFailureReason);
        }
    }

    public static final class ServerErrorFailure extends ResourceMessageFailure {
        public static final ServerErrorFailure SERVER_ERROR = new ServerErrorFailure(R.string.ERROR_SERVER_ERROR, LoginFailureReason.SERVER_ERROR);

        public ServerErrorFailure(int i, LoginFailureReason loginFailureReason) {
            super(i, loginFailureReason);
        }
    }

    public static final class ServerUnavailableFailure extends ResourceMessageFailure {
        public static final ServerUnavailableFailure SERVER_UNAVAILABLE = new ServerUnavailableFailure(R.string.ERROR_SERVER_UNAVAILABLE_ERROR, LoginFailureReason.SERVER_UNAVAILABLE);

        public ServerUnavailableFailure(int i, LoginFailureReason loginFailureReason) {
            super(i, loginFailureReason);
        }
    }

    public static final class UnknownFailure extends ResourceMessageFailure {
        /**
         * Its resource id of -1 and its UNKNOWN reason equal those of Cancelled, so only the class
         * tells the two apart: UNKNOWN is an UnknownFailure, while Cancelled is a plain
         * ResourceMessageFailure.
         */
        public static final UnknownFailure UNKNOWN = new UnknownFailure(-1, LoginFailureReason.UNKNOWN);

        public UnknownFailure(int i, LoginFailureReason loginFailureReason) {
            super(i, loginFailureReason);
        }
    }

    /**
     * Concrete, and Cancelled is a direct instance of it; the subclasses add no state, only their
     * class, a fixed reason or a shared instance.
     */
    public static class ResourceMessageFailure extends LoginFailure {
        public final int errorMessageResId;

        public ResourceMessageFailure(int i, LoginFailureReason loginFailureReason) {
            super(loginFailureReason);
            this.errorMessageResId = i;
        }

        /**
         * Final, so every resource-based failure prints the same form with no subclass name; for
         * UNKNOWN the id printed is -1.
         */
        @Override
        public final String toString() {
            return "LoginFailure(errorMessageResId=" + this.errorMessageResId + ", reason=" + this.reason + ')';
        }
    }

    public static abstract class TextMessageFailure extends LoginFailure {
        public final String errorMessage;

        public TextMessageFailure(String str, LoginFailureReason loginFailureReason) {
            super(loginFailureReason);
            this.errorMessage = str;
        }

        /**
         * Prints the message text itself rather than a resource id.
         */
        @Override
        public final String toString() {
            return "LoginFailure(errorMessage=" + this.errorMessage + ", reason=" + this.reason + ')';
        }
    }

    /**
     * The reason is stored as given, with no null check.
     */
    public LoginFailure(LoginFailureReason loginFailureReason) {
        this.reason = loginFailureReason;
    }
}
