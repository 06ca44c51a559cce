/*
 * Receives roster-add results on the given Handler's thread. It logs each failure with the remote
 * jid redacted and ignores successes.
 */
package max;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class RosterResultReceiver extends ResultReceiver {
    public RosterResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // resultCode is read as an ordinal of Result, so a code outside 0 to values().length-1
        // throws ArrayIndexOutOfBoundsException.
        Result result = Result.values()[resultCode];
        if (!result.isSuccess()) {
            Logger2 logger = ContactsRepository.logger;
            String remoteJid = null;
            if (resultData != null) {
                remoteJid = resultData.getString("remote jid");
            }

            logger.log(5, "Failed to add ChatAddress " + LogRedactor.redactValue(remoteJid) + " to roster " + result);
        }
    }
}
