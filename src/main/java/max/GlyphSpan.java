/*
 * Sizes a replacement span from an EmojiMetadata so its glyph matches the height of the
 * surrounding text. getSize reads the paint's font metrics, derives a scale from the text height
 * and the rasterizer height, and stores both the scale and the scaled width in fields that
 * subclasses can read.
 */
package max;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiMetadata;

public abstract class GlyphSpan extends ReplacementSpan {
    public final EmojiMetadata rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public float scale = 1f;
    /**
     * Stays -1 until getSize first runs; each later call overwrites it.
     */
    public short width = -1;

    public GlyphSpan(@NonNull EmojiMetadata rasterizer) {
        Preconditions.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(@NonNull Paint paint,
                       @SuppressLint("UnknownNullness") CharSequence charSequence,
                       @IntRange(from = 0) int start,
                       @IntRange(from = 0) int end,
                       @Nullable Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt cachedFontMetrics = fontMetrics;
        paint.getFontMetricsInt(cachedFontMetrics);
        // Text height from ascent to descent; with ascent -40 and descent 10 this is 50.
        float originalHeight = Math.abs(cachedFontMetrics.descent - cachedFontMetrics.ascent) * 1f;
        scale = originalHeight / rasterizer.getHeight();
        short width = rasterizer.getWidth();
        // Scaled width truncated to short: rasterizer height 100 and width 72 give scale 0.5 and
        // width 36.
        this.width = (short) (width * scale);
        // Copies the paint's metrics into the caller's object so the line keeps the text's own
        // height rather than the glyph's.
        if (fontMetricsInt != null) {
            fontMetricsInt.top = cachedFontMetrics.top;
            fontMetricsInt.ascent = cachedFontMetrics.ascent;
            fontMetricsInt.descent = cachedFontMetrics.descent;
            fontMetricsInt.bottom = cachedFontMetrics.bottom;
        }

        return this.width;
    }
}
