/*
 * Two static wrappers: one sets the process's WebView data directory suffix, the other builds a
 * PrecomputedText.Params builder and drops the result.
 */
package max;

import android.text.PrecomputedText;
import android.webkit.WebView;

public final class WebAndTextUtils {
    public static void setWebViewSuffix() {
        // Android accepts this only before the first WebView in the process is created.
        WebView.setDataDirectorySuffix("auth");
    }

    public static void buildParams(
            final PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
