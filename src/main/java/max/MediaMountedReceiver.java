/*
 * Listens for the media-mounted broadcast on behalf of a CacheManager. It logs each mount and
 * starts cache work only when the mounted media is writable.
 */
package max;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class MediaMountedReceiver extends GlobalBroadcastReceiver {
    public final CacheManager owner;

    public MediaMountedReceiver(CacheManager cacheManager) {
        super("android.intent.action.MEDIA_MOUNTED");
        this.owner = cacheManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        // Intents for any other action are ignored.
        if (Intrinsics.areEqual(this.action, action)) {
            // The read-only extra defaults to true, so a broadcast without it is treated as
            // read-only and launches nothing.
            boolean booleanExtra = intent.getBooleanExtra("read-only", true);
            CacheManager owner = this.owner;
            CacheManager.log.log(4, "Media was mounted");
            if (!booleanExtra) {
                owner.launch(new FrontendInvoker(owner, 3));
            }
        }
    }
}
