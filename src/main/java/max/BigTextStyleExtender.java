/*
 * Applies a big-text style to a platform Notification.Builder and reports the compat BigTextStyle
 * class name as its template type.
 */
package max;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

import android.app.Notification;

public final class BigTextStyleExtender extends CompatTemplate {
    public CharSequence bigText;

    @Override
    public final void applyTo(NotificationBuilderWithBuilderAccessor builderHolder) {
        Notification.Builder builder = builderHolder.getBuilder();
        // The style is tied to the builder when it is constructed. The big content title is
        // cleared to null before the stored text is set.
        new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getTemplateType() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
