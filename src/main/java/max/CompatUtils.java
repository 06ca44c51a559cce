/*
 * Two static helpers: one starts the given service in the foreground with notification id 1 and
 * the caller's type, the other hands a coordinator layout's attributes to
 * saveAttributeDataForStyleable with coordinatorLayoutStyle as default attribute and no default
 * style.
 */
package max;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;

public final class CompatUtils {

    public static final void startForegroundCompat(AppService appService, Notification notification, int type) {
        appService.startForeground(1, notification, type);
    }

    public static final void restoreCoordinatorLayoutAttributes(CoordinatorLayout clLayout, Context context, int[] resArray, AttributeSet attrs, TypedArray attributes) {
        clLayout.saveAttributeDataForStyleable(context, resArray, attrs, attributes, R.attr.coordinatorLayoutStyle, 0);
    }
}
