/*
 * Builds the body of a password or PIN change request and turns server error replies into text for
 * the user. A caller first calls one of two setters. setPassword checks the new value against the
 * ClassOfService length limits, printable ASCII and, in PIN mode, digits. setPasswordAndEmail runs
 * no checks. Both store JSON-escaped text in the instance fields. resolveName then reads pinMode
 * and hasSecurityAddress to choose the JSON shape and splices the stored text in. The nested
 * helper supplies the escaping and maps an error object's field, type and subtype to a localized
 * message, recording a failure reason in the static lastError shared by all instances.
 */
package max;

import android.content.Context;
import android.content.res.Resources;

import com.cysadex.cp.DTAC_16383.R;

import java.util.regex.Pattern;

import org.json.JSONObject;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class ChangePasswordRequest extends FolderBase
{
    /**
     * Single helper instance built in the static block; the helper methods shown are static and
     * are also reachable through the class itself.
     */
    public static final ChangePasswordHelper HELPER;
    public static final Logger3 LOG;
    /**
     * Static, so one value is shared by all instances. It starts as GenericFailure and is
     * overwritten by getErrorMessage only in branches that recognise a specific failure. The
     * strength-rules message and every empty-message result leave the previous value in place.
     */
    public static ConnectionFailureReason lastError;
    /**
     * After a successful setPassword this holds the escaped new value, not the raw input; it
     * starts empty.
     */
    public String newPassword;
    /**
     * Source of the PIN and password length limits read by setPassword.
     */
    public final ClassOfService settings;
    public final Context context;
    /**
     * Escaped old password or PIN; both setters write it.
     */
    public String oldPassword;
    /**
     * Escaped security address, written only by setPasswordAndEmail.
     */
    public String securityAddress;
    /**
     * Selects the PIN-shaped JSON in resolveName; only setPassword writes it, so
     * setPasswordAndEmail keeps whatever mode the last setPassword left.
     */
    public boolean pinMode;
    /**
     * Becomes true only in setPasswordAndEmail and false in setPassword, so whichever setter ran
     * last decides whether the non-PIN body carries the security address or the new password.
     */
    public boolean hasSecurityAddress;
    
    /**
     * The strings start empty rather than null, so resolveName can concatenate them before any
     * setter has run and produce empty JSON values.
     */
    public ChangePasswordRequest(final Context context, final ClassOfService settings) {
        super(FragmentArgs.MESSAGE_SECURITY);
        this.settings = settings;
        this.context = context;
        this.oldPassword = "";
        this.newPassword = "";
        this.securityAddress = "";
    }
    
    /**
     * Returns the same fixed string for every instance, independent of the stored passwords.
     */
    @Override
    public final String getQuery() {
        return "8.0.02";
    }
    
    /**
     * Validates the raw new value, then stores escaped copies. A rule failure throws before any
     * field changes, so the previous state stays intact. Length is checked on the unescaped text:
     * with PIN limits 4..8, "123" fails the minimum, while "12a4" passes length and ASCII but
     * fails the digit check. The old value is only escaped, never validated.
     */
    public final void setPassword(final String oldPassword, final String newPassword, final boolean pinMode) {
        try {
            ChangePasswordRequest.LOG.getClass();
            int minLength;
            int maxLength;
            // The limits come from separate PIN and password settings, picked by the mode flag.
            if (pinMode) {
                minLength = this.settings.minPinLength;
                maxLength = this.settings.maxPinLength;
            }
            else {
                minLength = this.settings.minPasswordLength;
                maxLength = this.settings.maxPasswordLength;
            }
            // The bounds are inclusive: a length equal to minLength or maxLength passes.
            if (newPassword.length() < minLength) {
                final PasswordRuleException error = new MinLengthException(minLength);
                error.messageResId = R.plurals.ERROR_CHANGE_PASSWORD_MINLENGTH;
                throw error;
            }
            if (newPassword.length() > maxLength) {
                final PasswordRuleException error = new MaxLengthException(maxLength);
                error.messageResId = R.plurals.ERROR_CHANGE_PASSWORD_MAXLENGTH;
                throw error;
            }
            // Each character must lie in 32..126. A space passes, while a tab (9), DEL (127) or
            // any non-ASCII letter such as 'é' fails.
            for (final char c : newPassword.toCharArray()) {
                if (' ' > c || c >= '\u007f') {
                    ChangePasswordRequest.LOG.log(4, "password contains a character with ASCII code outside of the range 32-126");
                    final PasswordRuleException error = new PasswordRuleException();
                    error.messageResId = R.string.ERROR_CHANGE_PASSWORD_ILLEGAL_CHAR;
                    throw error;
                }
            }
            // Character.isDigit also accepts non-ASCII digits, but the loop above has already
            // rejected those, so only '0' to '9' get through here.
            if (pinMode) {
                for (int j = 0; j < newPassword.length(); ++j) {
                    if (!Character.isDigit(newPassword.charAt(j))) {
                        // Unlike the length and character errors, this exception carries the
                        // resolved message text and a NON_NUMERIC failure reason rather than a
                        // resource id.
                        throw new PasswordValidationException(this.context.getString(R.string.ERROR_CHANGE_PASSWORD_NONNUMERIC), new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.NON_NUMERIC));
                    }
                }
            }
            // Clearing the flag makes resolveName emit the new password instead of any security
            // address stored by an earlier setPasswordAndEmail.
            this.hasSecurityAddress = false;
            this.pinMode = pinMode;
            // Escaping happens only after all checks pass, so backslashes and quotes in the stored
            // values cannot end a JSON string early in resolveName.
            this.oldPassword = ChangePasswordHelper.escapeForJson(oldPassword);
            this.newPassword = ChangePasswordHelper.escapeForJson(newPassword);
        }
        catch (Throwable thrown) {
            // Every throwable, checked ones included, propagates unchanged; the throw keyword is
            // there only so the compiler treats the line as terminating.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the unchecked cast compiles.
        // After erasure no cast is checked at run time, and the original object is thrown as is.
        throw (T) thrown;
    }
    
    /**
     * Concatenates the stored, already escaped values into JSON text without escaping them again.
     * In PIN mode with new "1234" and old "0000" the result is
     * {"PIN":{"_":"1234"},"OldPIN":{"_":"0000"}}. Otherwise the text opens with the old password,
     * and hasSecurityAddress picks whether the SecurityAddress or the Password pieces form the
     * rest.
     */
    @Override
    public final String resolveName() {
        final StringBuilder sb = new StringBuilder();
        if (this.pinMode) {
            ChangePasswordRequest.LOG.getClass();
            sb.append("{\"PIN\":{\"_\":\"" + this.newPassword + "\"},");
            sb.append("\"OldPIN\":{\"_\":\"" + this.oldPassword + "\"}}");
        }
        else {
            ChangePasswordRequest.LOG.getClass();
            sb.append("{\"OldPassword\":\"" + this.oldPassword + "\",");
            sb.append(this.hasSecurityAddress ? io.sentry.android.core.t0.f("\"SecurityAddress\":\"", this.securityAddress, "\"}")
                    : io.sentry.android.core.t0.f("\"Password\":\"", this.newPassword, "\"}"));
        }
        return sb.toString();
    }
    
    /**
     * Switches to the security-address body. No length or character rules are applied to either
     * value, the stored newPassword and pinMode are left untouched, and only the non-PIN branch of
     * resolveName reads the address.
     */
    public final void setPasswordAndEmail(final String oldPassword, final String securityAddress) {
        ChangePasswordRequest.LOG.log(4, "Set password and email string");
        this.oldPassword = ChangePasswordHelper.escapeForJson(oldPassword);
        this.securityAddress = ChangePasswordHelper.escapeForJson(securityAddress);
        this.hasSecurityAddress = true;
    }
    
    static {
        HELPER = new ChangePasswordHelper();
        LOG = new Logger3(ChangePasswordRequest.class);
        // Starting with the generic reason means a read of lastError before any server error was
        // parsed still yields a value rather than null.
        ChangePasswordRequest.lastError = ConnectionFailureReason.GenericFailure.INSTANCE;
    }
    
    /**
     * Holds the static escaping and error-mapping routines; getKoin hands back the process-wide
     * Koin instance from GlobalContext.
     */
    public static final class ChangePasswordHelper implements KoinComponent
    {
        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }
        
        /**
         * Doubles each backslash first, then puts a backslash before each double quote. In the
         * other order the backslashes added for quotes would be doubled too. Example: a"b\c
         * becomes a\"b\\c.
         */
        public static final String escapeForJson(final String s) {
            return Pattern.compile("\\\\").matcher(s).replaceAll("\\\\\\\\").replaceAll("\\\"", "\\\\\"");
        }
        
        /**
         * Reads field, type and subtype with optString, which yields an empty string for a missing
         * key, so a reply without field or type gets the empty message. Type picks the branch
         * first, then field, and for invalidValue the subtype. Example: field OldPIN with type
         * inconsistentValue sets INCORRECT_OLD_PASSWORD and returns the INCONSISTENTOLD text. The
         * same field with invalidValue and no subtype sets INCONSISTENT_OLD_PASSWORD instead.
         */
        public static String getErrorMessage(final Context context, final JSONObject jsonObject, final ClassOfService classOfService) {
            final String field = jsonObject.optString("field");
            final String type = jsonObject.optString("type");
            final String subtype = jsonObject.optString("subtype");
            ChangePasswordRequest.LOG.getClass();
            String message;
            if (field != null && field.length() != 0 && type != null && type.length() != 0) {
                if ("inconsistentValue".equals(type) && ("OldPassword".equals(field) || "OldPINAsPassword".equals(field) || "OldPIN".equals(field))) {
                    ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.INCORRECT_OLD_PASSWORD);
                    message = context.getString(R.string.ERROR_CHANGE_PASSWORD_INCONSISTENTOLD);
                }
                else if ("invalidValueZeros".equals(type) && isPasswordField(field)) {
                    ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.ZEROES);
                    message = context.getString(R.string.ERROR_CHANGE_PASSWORD_ZEROES);
                }
                else if ("invalidValue".equals(type)) {
                    // With no subtype the field alone picks the message: old fields, the Password
                    // field and the two PIN fields each map to a different reason.
                    if (subtype == null || subtype.length() == 0) {
                        if ("OldPassword".equals(field) || "OldPINAsPassword".equals(field) || "OldPIN".equals(field)) {
                            ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.INCONSISTENT_OLD_PASSWORD);
                            message = context.getString(R.string.ERROR_CHANGE_PASSWORD_INVALIDOLD);
                        }
                        else if ("Password".equals(field)) {
                            ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.NON_ALPHA);
                            message = context.getString(R.string.ERROR_CHANGE_PASSWORD_NONALPHA);
                        }
                        else if ("PIN".equals(field) || "PINAsPassword".equals(field)) {
                            ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.NON_NUMERIC);
                            message = context.getString(R.string.ERROR_CHANGE_PASSWORD_NONNUMERIC);
                        }
                        else {
                            message = "";
                        }
                    }
                    else if (("PasswordMinDigits".equals(subtype) || "PasswordMinLetters".equals(subtype) || "PasswordMinSpecChars".equals(subtype)) && isPasswordField(field)) {
                        final int passwordStrengthMinLetters = classOfService.passwordStrengthMinLetters;
                        final int passwordStrengthMinDigits = classOfService.passwordStrengthMinDigits;
                        final int passwordStrengthMinSpecChars = classOfService.passwordStrengthMinSpecChars;
                        final Resources resources = context.getResources();
                        final StringBuilder sb = new StringBuilder();
                        sb.append(resources.getString(R.string.ERROR_CHANGE_PASSWORD_MINS));
                        sb.append("\n");
                        if (passwordStrengthMinLetters > 0) {
                            // getQuantityString picks the plural form from the count and formats
                            // the same count into the text.
                            sb.append(resources.getQuantityString(R.plurals.min_letters, passwordStrengthMinLetters, (Object[])new Object[] { passwordStrengthMinLetters }));
                        }
                        if (passwordStrengthMinDigits > 0) {
                            sb.append("\n");
                            sb.append(resources.getQuantityString(R.plurals.min_digits, passwordStrengthMinDigits, (Object[])new Object[] { passwordStrengthMinDigits }));
                        }
                        if (passwordStrengthMinSpecChars > 0) {
                            sb.append("\n");
                            sb.append(resources.getQuantityString(R.plurals.min_specialchars, passwordStrengthMinSpecChars, (Object[])new Object[] { passwordStrengthMinSpecChars }));
                        }
                        message = sb.toString();
                    }
                    else if (("PasswordContainsTN".equals(subtype) || "PINContainsTN".equals(subtype)) && isPasswordField(field)) {
                        ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.CONTAINS_PHONE_NUM_OR_EMAIL);
                        message = context.getString(R.string.ERROR_CHANGE_PASSWORD_TELNUM);
                    }
                    else if (("PasswordNumericSequence".equals(subtype) || "PINNumericSequence".equals(subtype)) && isPasswordField(field)) {
                        ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.CONTAINS_NUM_SEQUENCE);
                        message = context.getString(R.string.ERROR_CHANGE_PASSWORD_SEQUENCE);
                    }
                    else if (("PasswordRepeatedCharacter".equals(subtype) || "PINRepeatedDigit".equals(subtype)) && isPasswordField(field)) {
                        ChangePasswordRequest.lastError = new ConnectionFailureReason.PrefixedFailure(PasswordErrorType.REPEATS_CHARACTER_OR_DIGIT);
                        message = context.getResources().getQuantityString(R.plurals.ERROR_CHANGE_PASSWORD_REPEATS, classOfService.pinStrengthMaxRepetition, new Object[] { classOfService.pinStrengthMaxRepetition });
                    }
                    else {
                        message = "";
                    }
                }
                else {
                    message = "";
                }
            }
            else {
                // Reached when field or type is missing or empty.
                message = "";
            }
            return message;
        }
        
        /**
         * True only for new-value fields; the Old* names are excluded, so zeroes and subtype
         * errors on them produce no message.
         */
        public static boolean isPasswordField(final String s) {
            return "Password".equals(s) || "PINAsPassword".equals(s) || "PIN".equals(s);
        }
    }
}
