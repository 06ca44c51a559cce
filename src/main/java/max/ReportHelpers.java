/*
 * Maps small integer codes, starting at 1, to a quote character, an upload-failure string resource
 * and a problem-report type label. Each lookup throws a NullPointerException, via throw null, for
 * any code outside its range, including 0.
 */
package max;

/**
 * The problem report's label and text helpers. The library callback roles R8 merged into this
 * class stay with the libraries.
 */
public final class ReportHelpers {
    public final int kind;

    public ReportHelpers(int kind) {
        this.kind = kind;
    }

    public static char quoteFor(int i) {
        if (i == 1) {
            return '\''; 
        } else if (i == 2) {
            return '\"'; 
        }
        throw null;
    }

    public static int uploadFailureTextRes(int i) {
        if (i == 1) {
            // Codes 1 to 3 select the timed-out, no-connection and generic texts in that order.
            return com.cysadex.cp.DTAC_16383.R.string.report_a_problem_upload_failed_text_timed_out;
        } else if (i == 2) {
            return com.cysadex.cp.DTAC_16383.R.string.report_a_problem_upload_failed_text_no_connection;
        } else if (i == 3) {
            return com.cysadex.cp.DTAC_16383.R.string.report_a_problem_upload_failed_text_generic;
        }
        throw null;
    }

    public static String crashTypeLabel(int i) {
        switch (i) {
            case 1:
                return "User";
            case 2:
                return "Crash detected";
            case 3:
                return "Call rating";
            case 4:
                return "Outlook crashed";
            case 5:
                return "Database migration error";
            case 6:
                return "Unacknowledged use of stored config";
            case 7:
                return "Mac audio config error";
            case 8:
                return "Hang on shutdown";
            case 9:
                return "OOM crash last time";
            case 10:
                return "Known problem";
            default:
                // Codes 1 to 10 are covered; 0, 11 and negative codes reach this throw.
                throw null;
        }
    }

    public static int combineHash(int i, int i2, int i3) {
        // Integer.hashCode returns its argument, so combineHash(3, 4, 5) is (3 + 4) * 5 = 35;
        // large values wrap around on overflow.
        return (Integer.hashCode(i) + i2) * i3;
    }

}
