/*
 * Keeps one TextPaint set up from a TextAppearance and caches a string's measured width and
 * ascent. The dirty flag marks when those values need measuring again. The owner is held only
 * through a weak reference and told through StateCallback. The bridge passed into the appearance
 * sets dirty and notifies the owner when the font reports a change.
 */
package max;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class FontTextHelper {
    public TextAppearance font;
    public final TextPaint textPaint = new TextPaint(1);
    public float textWidth;
    public float textAscent;
    /**
     * Both overrides set dirty and notify the owner; applyTypeface does so only when title is
     * false.
     */
    public final AbstractBridge callback = new AbstractBridge(0) {
        @Override
        public final void setLimit(int colorValue) {
            FontTextHelper.this.dirty = true;
            Object callback = FontTextHelper.this.callbackRef.get();
            if (callback != null) {
                ((FontTextHelper.StateCallback)callback).onChange();
            }
        }

        @Override
        public final void applyTypeface(Typeface typeface, boolean title) {
            if (!title) {
                FontTextHelper.this.dirty = true;
                Object callback = FontTextHelper.this.callbackRef.get();
                if (callback != null) {
                    ((FontTextHelper.StateCallback)callback).onChange();
                }
            }
        }
    };
    public boolean dirty = true;
    /**
     * Held weakly so this helper does not keep its owner alive; every get is checked for null
     * before use.
     */
    public WeakReference<StateCallback> callbackRef = new WeakReference<>(null);

    public FontTextHelper(StateCallback callback) {
        callbackRef = new WeakReference<StateCallback>(callback);
    }

    public final void measure(String text) {
        // Null text measures as zero width and ascent. Font metrics report ascent as a negative
        // number, so abs gives the positive height above the baseline.
        textWidth = text == null ? 0.0f : textPaint.measureText((CharSequence) text, 0, text.length());
        textAscent = text == null ? 0.0f : Math.abs(textPaint.getFontMetrics().ascent);
        dirty = false;
    }

    public final void setFont(TextAppearance font, Context context) {
        // Passing the same appearance again does nothing. Passing null clears the font and still
        // notifies the owner.
        if (this.font != font) {
            this.font = font;
            if (font != null) {
                TextPaint textPaint = this.textPaint;
                AbstractBridge abstractBridge = callback;
                font.f(context, textPaint, abstractBridge);
                StateCallback callback = callbackRef.get();
                if (callback != null) {
                    // The drawable state is copied between the f and e calls on the appearance, so
                    // e runs with the owner's current state on the paint.
                    textPaint.drawableState = callback.getState();
                }
                this.font.e(context, textPaint, abstractBridge);
                dirty = true;
            }
            StateCallback callback2 = callbackRef.get();
            if (callback2 != null) {
                callback2.onChange();
                callback2.onStateChange(callback2.getState());
            }
        }
    }

    public interface StateCallback {
        void onChange();

        int[] getState();

        boolean onStateChange(int[] state);
    }
}
