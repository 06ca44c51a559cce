package max;

import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cysadex.engine.MailboxManager;

import java.util.HashSet;

/**
 * The device's own call log rows (calls made and taken here), kept in call_list beside the rows
 * synced from the server. Each insert tells the call log screen through CALL_LIST_CHANGED.
 */
public final class CallHistoryStore {
    public static final Logger3 LOG = new Logger3(CallHistoryStore.class);
    public final MailboxManager mailboxManager;
    public final CallListDao callListDao;
    public final LocalBroadcastManager broadcaster;

    public CallHistoryStore(MailboxManager mailboxManager, CallListDao callListDao, LocalBroadcastManager broadcaster) {
        this.mailboxManager = mailboxManager;
        this.callListDao = callListDao;
        this.broadcaster = broadcaster;
    }

    /** Adds one row; the text columns call_list declares NOT NULL are stored empty when absent. */
    public final void insert(ContentValues row) {
        if (row.getAsString("cp_name") == null) {
            row.put("cp_name", "");
        }
        if (row.getAsString("cp_message_id") == null) {
            row.put("cp_message_id", "");
        }
        HashSet<ContentValues> rows = new HashSet<>(1);
        rows.add(row);
        callListDao.insertAll(rows);
        LOG.log(4, "Call list has changed - local call added");
        broadcaster.sendBroadcast(new Intent("com.cysadex.cp.DTAC_16383.CALL_LIST_CHANGED"));
    }
}
