/*
 * A WebView value callback that expects a String value.
 */
package max;

import android.webkit.ValueCallback;

public final class StringCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String text = (String) value;
        int maxLength = LinkWebViewClient.maxLength;
    }
}
