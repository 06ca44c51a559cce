/*
 * Application base that runs DexInstaller.install as soon as the base context is attached, before
 * onCreate.
 */
package max;

import android.app.Application;
import android.content.Context;

public class CoreApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DexInstaller.install(this);
    }
}
