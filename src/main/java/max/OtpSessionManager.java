package max;

/**
 * Holds the one-time-password sign-in session; the module builds it after refreshing the OTP
 * client.
 */
public final class OtpSessionManager {
}
