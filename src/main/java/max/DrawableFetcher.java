/*
 * Turns an in-memory Drawable into a fetch result. Vector drawables are rasterized into a bitmap
 * sized by the request options, and any other drawable is passed through as is. The factory builds
 * one fetcher per request from the raw data and options.
 */
package max;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class DrawableFetcher implements ConfigFetcher {
    public final Drawable drawable;
    public final FormatArgs options;

    public DrawableFetcher(Drawable drawable, FormatArgs formatArgs) {
        this.drawable = drawable;
        this.options = formatArgs;
    }

    @Override
    public final Object fetch(Resumable<? super FetchOutcome> continuation) {
        Drawable drawable;
        Bitmap.Config[] configArr = DrawableSizes.PREFERRED_CONFIGS;
        // Vector drawables are drawn into a bitmap of the requested size
        final boolean rasterize = this.drawable instanceof VectorDrawable || this.drawable instanceof CompatVectorDrawable;
        if (rasterize) {
            FormatArgs args = this.options;
            // Size, scale and bitmap config come from the options, and the last argument is true
            // only for INEXACT precision.
            Bitmap bitmap = BitmapConverter.toBitmap(this.drawable, OptionsExtensions.bitmapConfig(args), args.size, args.scale, args.precision == SizePrecision.INEXACT);
            Resources resources = args.context.getResources();
            drawable = new BitmapDrawable(resources, bitmap);
        } else {
            drawable = this.drawable;
        }
        // The second argument records whether a new bitmap was produced, and the origin is always
        // MEMORY.
        return new FetchedImage(ImageAdapters.asImage(drawable), rasterize, ImageOrigin.MEMORY);
    }

    public static final class DrawableFetcherFactory implements ConfigFetcher.Factory<Drawable> {
        @Override
        public final ConfigFetcher create(Object data, FormatArgs formatArgs, ImageLoaderHandle loader) {
            // Data that is not a Drawable makes this cast throw ClassCastException.
            Drawable drawable = (Drawable) data;
            return new DrawableFetcher(drawable, formatArgs);
        }
    }
}
