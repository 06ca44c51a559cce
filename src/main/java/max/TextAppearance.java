/*
 * Reads a text appearance style into fields, then produces a typeface and applies it, together
 * with size, color, shadow, faked style and letter spacing, to a TextPaint. The typeface is chosen
 * from a font resource if one can be loaded, otherwise from the family name, otherwise from a
 * generic family index. The typeface and fontLoaded fields are shared state: loading, whether
 * synchronous or through a callback, fills them in. Once fontLoaded is true, the cached typeface
 * is reused. applyToPaint is the usual entry point.
 */
package max;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    /**
     * Measured in pixels, because getDimension applies the display metrics.
     */
    public float textSize;
    public final ColorStateList textColor;
    public final int textStyle;
    /**
     * Holds the generic family index that resolveTypeface maps: 1 sans serif, 2 serif, 3
     * monospace, anything else the default face.
     */
    public final int fontFamily;
    public final int fontResId;
    public final String familyName;
    /**
     * Becomes true after any attempt to load, whether it succeeded or failed, so later calls do
     * not retry.
     */
    public boolean fontLoaded = false;
    public Typeface typeface;
    /**
     * applyToPaint uses this as the shadow color.
     */
    public final ColorStateList linkColor;

    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int resId) {
        // Attribute indices below are positions within the styleable arrays.
        TypedArray a =
                context.obtainStyledAttributes(
                        resId, ShapeStyleable.TEXT_APPEARANCE);
        this.textSize = a.getDimension(0, 0);
        this.textColor =
                ThemeResources.resolveColorStateList(context, a, 3);
        ThemeResources.resolveColorStateList(context, a, 4);
        ThemeResources.resolveColorStateList(context, a, 5);
        this.textStyle = a.getInt(2, Typeface.NORMAL);
        // Defaults to 1, which resolveTypeface maps to sans serif.
        int typefaceIndex = a.getInt(1, 1);

        this.fontFamily = typefaceIndex;
        // Index 12 takes precedence when the style sets it. Otherwise index 10 is used.
        int fontFamilyIndex =
                a.hasValue(12)
                        ? 12
                        : 10;
        this.fontResId = a.getResourceId(fontFamilyIndex, 0);

        // Reads the same attribute as a string. resolveTypeface uses it when no font resource
        // loads.
        this.familyName = a.getString(fontFamilyIndex);
        a.getBoolean(14, false);

        this.linkColor =
                ThemeResources.resolveColorStateList(context, a, 6);
        this.shadowDx = a.getFloat(7, 0);
        this.shadowDy = a.getFloat(8, 0);
        this.shadowRadius = a.getFloat(9, 0);
        // Must be recycled before the second obtainStyledAttributes call. The array must not be
        // read after this line.
        a.recycle();

        TypedArray aLetterSpacing =
                context.obtainStyledAttributes(resId, ShapeStyleable.MATERIAL_TEXT_APPEARANCE);

        // Records whether the attribute is present, so that applyTypefaceToPaint leaves the
        // paint's spacing untouched when it is absent instead of setting it to 0.
        this.hasLetterSpacing =
                aLetterSpacing.hasValue(0);
        this.letterSpacing =
                aLetterSpacing.getFloat(0, 0);
        aLetterSpacing.recycle();
    }

    /**
     * Fills in a typeface only when none is set yet, so a loaded font resource is never replaced.
     * The family name is tried first, then the generic family index. For example, with no name,
     * fontFamily 3 and textStyle BOLD, the result is Typeface.create(MONOSPACE, BOLD).
     */
    public final void resolveTypeface() {
        if (this.typeface == null && this.familyName != null) {
            this.typeface = Typeface.create(this.familyName, this.textStyle);
        }

        if (this.typeface == null) {
            switch (this.fontFamily) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
            }
            // Applies the style to the chosen generic face, so bold or italic variants are picked
            // where they exist.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    /**
     * Returns the cached typeface once fontLoaded is set. Otherwise it loads the font resource
     * synchronously, with no callback, and re-applies textStyle. A missing or unsupported font is
     * ignored silently, and any other failure is logged. resolveTypeface then fills any gap.
     */
    public final Typeface loadTypeface(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                if (!context.isRestricted()) {
                    this.typeface = FontResources.loadFont(context, fontResId, new TypedValue(), 0, null, false, false);
                } else {
                    this.typeface = null;
                }

                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException
                     | Resources.NotFoundException e) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.familyName, e);
            }
        }
        // Runs after both failure and success. If nothing was loaded, the family name or index
        // provides the typeface.
        resolveTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    /**
     * Either loads now or sets a fallback typeface. fontResId 0 counts as finished. If loading is
     * finished, the callback receives the typeface at once with true. Otherwise the font is
     * requested with a FontCallback: onRetrieved re-applies the style and reports the typeface
     * with false, and onFailed passes the reason to setLimit. Every failure path sets fontLoaded.
     */
    public final void loadFontAsync(Context context, final AbstractBridge callback) {
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }

        int fontResId = this.fontResId;
        // A resource id of 0 means there is no font to fetch, so the fallback typeface is final.
        if (fontResId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.applyTypeface(this.typeface, true);
            return;
        }
        try {
            FontResources.FontCallback fontCallback = new FontResources.FontCallback() {
                @Override
                public void onRetrieved(Typeface typeface) {
                    TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                    fontLoaded = true;
                    callback.applyTypeface(TextAppearance.this.typeface, false);
                }

                @Override
                public void onFailed(int reason) {
                    fontLoaded = true;
                    callback.setLimit(reason);
                }
            };
            if (!context.isRestricted()) {
                FontResources.loadFont(context, fontResId, new TypedValue(), 0, fontCallback,
                        false,
                        false);
            } else {
                // In a restricted context the font is not requested, and the callback is failed
                // with -4.
                fontCallback.failAsync(-4);
            }
        } catch (Resources.NotFoundException e) {
            // A missing font resource is reported as 1. Any other exception is logged and reported
            // as -3.
            fontLoaded = true;
            callback.setLimit(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.familyName, e);
            fontLoaded = true;
            callback.setLimit(-3);
        }
    }

    /**
     * Asks for the font with a null callback and a final argument of true, and reports only
     * whether a typeface came back. The result is not stored. It returns false when fontResId is 0
     * or the context is restricted.
     */
    public final boolean hasFontResource(Context context) {
        Typeface t = null;
        if (fontResId != 0) {
            if (!context.isRestricted()) {
                t = FontResources.loadFont(context, fontResId, new TypedValue(), 0, null, false, true);
            }
        }
        return t != null;
    }

    /**
     * The typeface is applied first. The text color is then resolved for the paint's
     * drawableState, with black when there is no color list. The shadow uses linkColor the same
     * way, with transparent as its default.
     */
    public final void applyToPaint(Context context, TextPaint tp, AbstractBridge callback) {
        applyFontWithFallback(context, tp, callback);

        int colorState =
                textColor != null ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor()) : Color.BLACK;
        tp.setColor(colorState);
        int shadowColorState =
                linkColor != null
                        ? linkColor.getColorForState(tp.drawableState, linkColor.getDefaultColor())
                        : Color.TRANSPARENT;
        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorState);
    }

    /**
     * If the font can be had at once, it is applied directly. Otherwise the fallback typeface is
     * applied now and an asynchronous load starts; FontLoaderCallback receives the font when it
     * arrives.
     */
    public final void applyFontWithFallback(Context context, TextPaint tp, AbstractBridge callback) {
        if (hasFontResource(context)) {
            applyTypefaceToPaint(context, tp, loadTypeface(context));
        } else {
            resolveTypeface();
            applyTypefaceToPaint(context, tp, this.typeface);
            loadFontAsync(
                    context,
                    new FontLoaderCallback(this, context, tp, callback));
        }
    }

    public final void applyTypefaceToPaint(Context context, TextPaint tp, Typeface typeface) {
        // The adjusted typeface replaces the given one only when the adjuster returns a non-null
        // value.
        Typeface bestTypeface = TypefaceAdjuster.adjust(context.getResources().getConfiguration(), typeface);
        if (bestTypeface != null) {
            typeface = bestTypeface;
        }
        tp.setTypeface(typeface);

        // Keeps only the requested style bits that the typeface lacks. For example, textStyle
        // BOLD_ITALIC (3) on a typeface whose style is BOLD (1) gives 3 & ~1 = 2, so only italic
        // is faked, with a -0.25 skew.
        int fake = textStyle & ~typeface.getStyle();

        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
