/*
 * Tints surface-coloured backgrounds by elevation, using theme attributes and density read once in
 * the constructor. Colours other than the opaque surface colour pass through unchanged. Matching
 * colours get the overlay colour blended in by an elevation-based fraction, then a faint accent
 * layer, and keep their input alpha.
 */
package max;

import android.content.Context;
import android.graphics.Color;

import com.cysadex.cp.DTAC_16383.R;

public final class ElevationOverlayProvider {
    /**
     * 2.55 × 2 = 5.1 rounds to 5, the alpha out of 255 used for the accent layer.
     */
    public static final int OVERLAY_OPACITY = (int) Math.round(2.55d * 2.0d);
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        this.enabled = ThemeAttrs.getBooleanThemeAttr(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = CloseHelper.getColorFromAttr(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = CloseHelper.getColorFromAttr(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = CloseHelper.getColorFromAttr(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int applyElevationOverlay(int i, float f) {
        float f2;
        if (!this.enabled || ColorMath.withAlpha(i, 255) != this.surfaceColor) {
            return i;
        }
        float f3 = this.density;
        if (f3 <= 0.0f || f <= 0.0f) {
            f2 = 0.0f;
        } else {
            // The fraction grows with the log of elevation over density and is capped at 1. E.g.
            // elevation 2 at density 2 gives (ln 2 × 4.5 + 2) / 100 ≈ 0.051.
            f2 = Math.min(((((float) Math.log1p(f / f3)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(i);
        int applyAlpha = CloseHelper.applyAlpha(f2, ColorMath.withAlpha(i, 255), this.overlayColor);
        if (f2 > 0.0f) {
            int i2 = this.accentColor;
            if (i2 != 0) {
                applyAlpha = ColorMath.compositeOver(ColorMath.withAlpha(i2, OVERLAY_OPACITY), applyAlpha);
            }
        }
        return ColorMath.withAlpha(applyAlpha, alpha);
    }
}
