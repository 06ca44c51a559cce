/*
 * Base for notification compat templates: subclasses apply themselves to a builder accessor and
 * name their template type, which putTemplate records in a Bundle.
 */
package max;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

import android.os.Bundle;

public abstract class CompatTemplate {
    public NotificationCompat.Builder builder;

    public abstract void applyTo(NotificationBuilderWithBuilderAccessor notificationBuilderCompat);

    public abstract String getTemplateType();

    public void putTemplate(Bundle bundle) {
        String templateType = getTemplateType();
        // A null type leaves the bundle untouched.
        if (templateType != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateType);
        }
    }
}
