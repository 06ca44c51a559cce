/*
 * Holds the Android ID read from secure settings at construction, the brand config, and a device
 * id wrapped in a SafeLazy whose value comes from a DelegatingAction bound to this object.
 */
package max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentity {
    @SuppressLint({"HardwareIds"})
    public final String androidId;
    public final SafeLazy deviceId;
    public final BrandConfig sessionStore;

    public DeviceIdentity(Context context, BrandConfig brandConfig) {
        this.sessionStore = brandConfig;
        this.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        DelegatingAction action = new DelegatingAction(this, 6);
        this.deviceId = new SafeLazy<Object>(action::invoke);
    }
}
