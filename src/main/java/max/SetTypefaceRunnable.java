/*
 * Packs a TextView, a Typeface and a style so the setTypeface(typeface, style) call can be queued
 * as a Runnable and applied when it runs.
 */
package max;

import android.graphics.Typeface;
import android.widget.TextView;

public final class SetTypefaceRunnable implements Runnable {
    public final int textStyle;
    public final TextView textView;
    public final Typeface typeface;

    public SetTypefaceRunnable(TextView textView, Typeface typeface, int textStyle) {
        this.textView = textView;
        this.typeface = typeface;
        this.textStyle = textStyle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.textView.setTypeface(this.typeface, this.textStyle);
    }
}
