/*
 * Holds an intent and the GoogleApiActivity that will launch it; run starts the intent for a
 * result with request code 2 and does nothing when the intent is null.
 */
package max;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class ActivityStarter extends PendingAction {
	public  final Intent intent;
	public final GoogleApiActivity activity;

	public ActivityStarter(Intent intent, GoogleApiActivity activity) {
		this.intent = intent;
		this.activity = activity;
	}

	@Override
	public void run() {
		if(this.intent != null) {
			this.activity.startActivityForResult(this.intent, 2);
		}

	}
}
