/*
 * Runnable that delivers a collected one-time code for one request id. If that id's buffer holds
 * characters, it returns them to the host activity as an "otp" extra with RESULT_OK, finishes the
 * activity, and deletes the buffer.
 */
package max;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public final class OtpResultSender implements Runnable {
    public final OtpCollector owner;
    public final int requestId;

    public OtpResultSender(OtpCollector owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        OtpCollector collector = this.owner;
        SparseArray<StringBuilder> buffers = collector.buffers;
        // The fallback builder is never stored, so an unknown id reads as empty and nothing
        // happens.
        StringBuilder builder = buffers.get(this.requestId, new StringBuilder());
        if (builder.length() > 0) {
            OtpHost host = collector.host;
            String otp = builder.toString();

            Intent intent = new Intent();
            intent.putExtra("otp", otp);
            Activity activity = host.activity;
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

            // Deleting after delivery means a second run for the same id finds nothing and does
            // not finish again.
            buffers.delete(this.requestId);
        }
    }
}
