/*
 * Base task that turns a stored result code and optional extras into a v80 result, which a
 * subclass delivers.
 */
package max;

import android.app.PendingIntent;
import android.os.Bundle;

public abstract class IntentResultTask extends g95 {
    public final ri session;
    public final int resultCode;
    public final Bundle extras;

    public IntentResultTask(ri session, int resultCode, Bundle extras) {
        super(session);
        this.session = session;
        this.resultCode = resultCode;
        this.extras = extras;
    }

    // A result code of 0 is success; any other code is reported with the optional resolution intent.
    @Override
    public final void a() {
        int code = resultCode;
        PendingIntent pi = null;
        // With code 0, nothing happens if a result already exists; otherwise the session is
        // updated and a result with code 8 and no intent is delivered.
        if (code == 0) {
            if (!hasResult()) {
                session.A(1, null);
                deliverResult(new v80(8, pi));
            }
        } else {
            session.A(1, null);
            // When extras are null, the result carries a null intent; otherwise the intent is read
            // from the pendingIntent key.
            if (extras != null) {
                pi = extras.getParcelable("pendingIntent");
            }
            deliverResult(new v80(resultCode, pi));
        }
    }

    public abstract void deliverResult(v80 result);
    public abstract boolean hasResult();
}
