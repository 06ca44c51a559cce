/*
 * Collects text-layout settings, starting from Android's defaults, and turns them into a
 * StaticLayout through StaticLayout.Builder. build also writes back into text, end and alignment,
 * so a second call starts from the adjusted values rather than the original ones.
 */
package max;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilder {
    public final TextPaint paint;
    public final int width;
    public CharSequence text;
    /**
     * Exclusive end offset of the text to lay out; it starts as the full length and is clamped in
     * build.
     */
    public int end;
    public Layout.Alignment alignment;
    public int maxLines;
    public float spacingAdd;
    public float spacingMult;
    public int hyphenationFrequency;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;
    public boolean rtl;

    public StaticLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0F;
        this.spacingMult = 1.0F;
        this.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
        this.includePad = true;
        this.ellipsize = null;
    }

    public static final class LayoutException extends Exception {
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        CharSequence source = this.text;

        int width = Math.max(0, this.width);
        CharSequence modifiedSource = source;

        if (this.maxLines == 1) {
            // With a single line, the text is ellipsized to the width up front, which can make it
            // shorter than end.
            modifiedSource = TextUtils.ellipsize(source, this.paint, (float)width, this.ellipsize);
        }

        // Clamps end to the possibly shortened text; for example, 50 characters ellipsized to 20
        // leave end at 20.
        this.end = Math.min(modifiedSource.length(), this.end);

        if (this.rtl && this.maxLines == 1) {
            // A single right-to-left line is aligned to the opposite side.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(modifiedSource, 0, this.end, this.paint, width);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

        TextUtils.TruncateAt ellipsize = this.ellipsize;
        if (ellipsize != null) {
            builder.setEllipsize(ellipsize);
        }

        builder.setMaxLines(this.maxLines);

        // Line spacing is set only when it differs from no extra space and a multiplier of 1.
        if (this.spacingAdd != 0.0F || this.spacingMult != 1.0F) {
            builder.setLineSpacing(this.spacingAdd, this.spacingMult);
        }

        if (this.maxLines > 1) {
            // Hyphenation applies only to multi-line layouts.
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }

        return builder.build();
    }
}
