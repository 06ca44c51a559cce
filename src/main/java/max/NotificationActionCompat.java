/*
 * Holds one notification action: icon, title, pending intent, extras and remote inputs. The
 * constructor resolves the icon's type and records the icon's resource ID when that type is 2. It
 * uses the platform call from API 28 and reflection on older versions. The stored title is the
 * result of NotificationBuilder.limitCharSequenceLength on the given text.
 */
package max;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;

public final class NotificationActionCompat {
    public boolean allowGeneratedReplies = true;
    public final PendingIntent actionIntent;
    public IconCompat icon;
    @Deprecated
    public int iconResId;
    public final Bundle extras;
    public final boolean mInterruptive;
    public final RemoteInputCompat[] mRemoteInputs;
    public final CharSequence title;

    public NotificationActionCompat(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, RemoteInputCompat[] remoteInputs, RemoteInputCompat[] otherRemoteInputs) {
        boolean allowReplies = true;
        if (iconCompat != null) {
            int iconType = iconCompat.a_3;
            // -1 means the IconCompat does not know its type yet, so the wrapped icon object is
            // asked.
            if (iconType == -1) {
                int sdkInt = Build.VERSION.SDK_INT;
                Object iconObject = iconCompat.b_3;
                if (sdkInt >= 28) {
                    iconType = IconCompat.a.c(iconObject);
                } else {
                    // Below API 28, the type is read by reflection through a no-argument getType
                    // method. Any reflection failure is logged and leaves the type at -1, so no
                    // resource ID is recorded.
                    try {
                        iconType = ((Integer) iconObject.getClass().getMethod("getType", new Class[0]).invoke(iconObject, new Object[0])).intValue();
                    } catch (IllegalAccessException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        iconType = -1;
                    } catch (InvocationTargetException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        iconType = -1;
                    } catch (NoSuchMethodException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        iconType = -1;
                    }
                }
            }
            if (iconType == 2) {
                this.iconResId = iconCompat.b();
            }
        }
        this.icon = iconCompat;
        this.title = NotificationBuilder.limitCharSequenceLength(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.mRemoteInputs = remoteInputs;
        // This constructor sets both mInterruptive and allowGeneratedReplies to true for every
        // action it builds.
        this.mInterruptive = true;
        this.allowGeneratedReplies = allowReplies;
    }
}
