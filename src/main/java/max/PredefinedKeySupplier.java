package max;

/**
 * String helpers of the app. The Tink callback roles R8 merged into this class stay with Tink.
 */
public final class PredefinedKeySupplier {
    public final int variant;

    public PredefinedKeySupplier(int i) {
        this.variant = i;
    }

    /**
     * Maps 1 to 4 to labels. Any other value throws NullPointerException.
     */
    public static String describe(int i) {
        if (i == 1) {
            return "Account";
        }
        if (i == 2) {
            return "Other number";
        }
        if (i == 3) {
            return "Ask";
        }
        if (i == 4) {
            return "Unknown";
        }
        throw null;
    }

    /**
     * Joins the five strings in order. A null first argument throws, while later nulls are
     * appended as "null".
     */
    public static String concatenate(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

}
