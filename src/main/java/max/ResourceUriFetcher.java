/*
 * Maps an Android resource ID to an android.resource URI for the Coil image loader. It returns
 * null when the ID names no resource in the request's context.
 */
package max;

import coil3.request.Options;

import coil3.Uri;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUriFetcher implements Invoker<Integer, Uri> {
    @Override
    public final Uri invoke(Object key, Options args) {
        // key must be a Number, or the cast throws ClassCastException.
        int resourceId = ((Number) key).intValue();
        Context context = args.getContext();
        try {
            if (context.getResources().getResourceEntryName(resourceId) == null) {
                return null;
            }
        } catch (Resources.NotFoundException e) {
            return null;
        }
        String resourceUri = "android.resource://" + context.getPackageName() + '/' + resourceId;
        return ConsoleLogger.parseUri(resourceUri);
    }
}
