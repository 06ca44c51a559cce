/*
 * Reads the major Java version once, at class load, from the java.version property. It tries a
 * split parse first, then the leading digits, then falls back to 6.
 */
package max;

public final class JavaVersion {
    /** The major Java version number, or 6 if it can't be parsed from the "java.version" property. */
    public static final int majorVersion;

    static {
        String version = System.getProperty("java.version");
        int majorVersion_ = 0;
        try {
            // Splits on dots and underscores. "1.8.0_292" gives 1 and then 8, so the old 1.x
            // scheme yields 8, while "17.0.2" yields 17.
            String[] versions = version.split("[._]");
            majorVersion_ = Integer.parseInt(versions[0]);
            if (majorVersion_ == 1 && versions.length > 1) {
                majorVersion_ = Integer.parseInt(versions[1]);
            }
        } catch (NumberFormatException e) {
            majorVersion_ = -1;
        }
        // A version such as "21-ea" fails the split parse, and its leading digits then give 21.
        // With no leading digit that parse also fails and -1 stays.
        if (majorVersion_ == -1) {
            majorVersion_ = -1;
            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < version.length(); i++) {
                    char c = version.charAt(i);
                    if (!Character.isDigit(c)) {
                        break;
                    }
                    sb.append(c);
                }
                majorVersion_ = Integer.parseInt(sb.toString());
            } catch (NumberFormatException e) {
                // No leading digits; keep -1
            }
        }
        if (majorVersion_ == -1) {
            majorVersion_ = 6;
        }

        majorVersion = majorVersion_;
    }
}
