package max;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens url with a plain VIEW intent from the activity, in whichever app handles it.
 */
public final class OpenUrlClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String url;

    public OpenUrlClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
