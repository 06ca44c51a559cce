/*
 * Activity result contract that launches with the caller's own Intent and wraps the result code
 * and data Intent into an ActivityResult.
 */
package max;

import android.content.Context;
import android.content.Intent;

public final class IntentActivityContract extends androidx.activity.result.contract.ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        // The input must already be an Intent; anything else fails with ClassCastException.
        return (Intent) obj;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        return new ActivityResult(i, intent);
    }
}
