/*
 * Stores and restores the overlay handle's screen position in the base settings store, as
 * percentages of the usable screen area. loadHandlePosition is the entry point. Once
 * OVERLAY_PERCENTS is set, it scales the stored percentages back to pixels. Before that, it
 * computes the pixel default, stores its percentage form, sets the flag and returns pixels. Usable
 * area is the getScreenBounds rect minus the handle size read at construction.
 */
package max;

import kotlin.math.MathKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class OverlayHandleSettings extends BaseSettingsController {
    public final String tag = "OverlaySettings";
    public final Context context;
    public final WindowManager windowManager;

    public final int handleWidth;
    public final int handleHeight;
    public final int handleMinMargin;

    public OverlayHandleSettings(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        this.handleWidth = this.dimenToPixels(com.cysadex.cp.DTAC_16383.R.dimen.overlay_handle_size);
        this.handleHeight = this.dimenToPixels(com.cysadex.cp.DTAC_16383.R.dimen.overlay_handle_size);
        this.handleMinMargin = this.dimenToPixels(com.cysadex.cp.DTAC_16383.R.dimen.overlay_handle_miminum_margin);
    }

    /**
     * Returns the stored OVERLAY_HANDLE_X/Y when present, otherwise a right-aligned default. The
     * default is converted to percent only when the flag is already set, so the result is in
     * percent once OVERLAY_PERCENTS is true and in pixels before that.
     */
    public static final Point defaultHandlePosition(OverlayHandleSettings overlayHandleSettings) {
        Resources resources = overlayHandleSettings.context.getResources();
        
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int handleDefaultMargin = overlayHandleSettings.dimenToPixels(com.cysadex.cp.DTAC_16383.R.dimen.overlay_handle_default_x);
        int handleWidth = overlayHandleSettings.dimenToPixels(com.cysadex.cp.DTAC_16383.R.dimen.overlay_handle_size);

        // Example: a width of 1080, margin 48 and handle 120 put the default x at 912 pixels.
        int defaultX = (screenWidth - handleDefaultMargin) - handleWidth;
        int defaultY = overlayHandleSettings.dimenToPixels(com.cysadex.cp.DTAC_16383.R.dimen.overlay_handle_default_y);
        
        Point handlePosition = new Point(defaultX, defaultY);

        if (overlayHandleSettings.getBoolean("OVERLAY_PERCENTS", false)) {
            handlePosition = overlayHandleSettings.toPercentPosition(handlePosition);
        }

        return new Point(
                overlayHandleSettings.getInt("OVERLAY_HANDLE_X", handlePosition.x),
                overlayHandleSettings.getInt("OVERLAY_HANDLE_Y", handlePosition.y));
    }

    /** The user's overlay setting (OVERLAY_ENABLED, on unless turned off). */
    public final boolean isOverlayEnabled() {
        return getBoolean("OVERLAY_ENABLED", true);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    /**
     * getDimension already scales by display density. The cast drops the fraction, so 47.9 becomes
     * 47.
     */
    public final int dimenToPixels(int dimenRes) {
        return (int) this.context.getResources().getDimension(dimenRes);
    }

    public final Rect getScreenBounds() {
        int sdkInt = Build.VERSION.SDK_INT;
        WindowManager windowManager = this.windowManager;
        if (sdkInt >= 30) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            
            // Insets are read whether or not the bars are currently shown, so the result does not
            // change when they hide.
            int safeInsetsMask = WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(safeInsetsMask);

            // Both horizontal insets come off the right edge and both vertical ones off the
            // bottom. When left and top are 0, right and bottom therefore act as usable width and
            // height.
            return new Rect(bounds.left, bounds.top, 
                    (bounds.right - insets.right) - insets.left, 
                    (bounds.bottom - insets.top) - insets.bottom);
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            return new Rect(0, 0, point.x, point.y);
        }
    }

    public final Point loadHandlePosition() {
        if (this.getBoolean("OVERLAY_PERCENTS", false)) {
            Point defaultPoint = defaultHandlePosition(this);
            
            int usableWidth = this.getScreenBounds().right - this.handleWidth;
            int usableHeight = this.getScreenBounds().bottom - this.handleHeight;

            // Stored values are percentages of the usable area
            int finalX = (defaultPoint.x * usableWidth) / 100;
            int finalY = (defaultPoint.y * usableHeight) / 100;
            
            return new Point(finalX, finalY);
        } else {
            Point defaultPoint = defaultHandlePosition(this);
            Point percentPoint = this.toPercentPosition(defaultPoint);
            
            // Pixel values already stored under these keys were read by defaultHandlePosition and
            // are now overwritten with their percentage form.
            this.putInt(percentPoint.x, "OVERLAY_HANDLE_X");
            this.putInt(percentPoint.y, "OVERLAY_HANDLE_Y");
            this.putBoolean("OVERLAY_PERCENTS", true);
            
            return defaultPoint;
        }
    }

    public final Point toPercentPosition(Point pixelPos) {
        Rect screenBounds = this.getScreenBounds();
        int usableWidth = screenBounds.right - this.handleWidth;
        int usableHeight = screenBounds.bottom - this.handleHeight;
        
        float percentX = (pixelPos.x / (float) usableWidth) * 100;
        float percentY = (pixelPos.y / (float) usableHeight) * 100;
        
        // Rounded to the nearest whole percent and clamped to 0..100. For example, x 480 over
        // usable 960 gives 50, and a position past the edge stores 100.
        int finalX = Math.max(0, Math.min(100, MathKt.roundToInt(percentX)));
        int finalY = Math.max(0, Math.min(100, MathKt.roundToInt(percentY)));
        
        return new Point(finalX, finalY);
    }
}
