package max;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * androidx's CursorLoader as the app builds it: a query without selection arguments.
 */
public class CursorLoaderBase extends CursorLoader {

    public CursorLoaderBase(Context context) {
        super(context);
    }

    public CursorLoaderBase(Context context, Uri uri, String[] projection, String selection, String sortOrder) {
        super(context, uri, projection, selection, null, sortOrder);
    }
}
