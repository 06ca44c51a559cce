/*
 * Wraps another AbstractBridge. When a typeface arrives, it is first applied to the held paint
 * through the text appearance style and the context, then passed on with its flag to the delegate.
 * setLimit is forwarded unchanged, so the wrapper adds only the paint update.
 */
package max;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontLoaderCallback extends AbstractBridge {

    public final TextAppearanceStyle fontProvider;

    public final Context context;

    public final TextPaint paint;

    public final AbstractBridge delegate;

    public FontLoaderCallback(
            final TextAppearanceStyle fontProvider,
            final Context context,
            final TextPaint paint,
            final AbstractBridge delegate) {
        super(0);
        this.fontProvider = fontProvider;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void setLimit(final int loader) {
        this.delegate.setLimit(loader);
    }

    @Override
    public final void applyTypeface(final Typeface typeface, final boolean fallbackDialog) {
        // The paint is updated before the delegate hears of the typeface, so the delegate sees the
        // paint already changed.
        this.fontProvider.applyTypefaceToPaint(this.context, this.paint, typeface);
        this.delegate.applyTypeface(typeface, fallbackDialog);
    }

}
