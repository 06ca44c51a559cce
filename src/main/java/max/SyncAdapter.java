package max;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.cysadex.engine.AppService;

/**
 * The sync adapter of MessagesSyncService: a sync of the app's account asks AppService for that
 * mailbox's message sync (SYNC_ACCOUNT_MESSAGES_ACTION with the account's number, the action and
 * extra AppService reads).
 */
public final class SyncAdapter extends AbstractThreadedSyncAdapter {
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Context context = getContext();
        context.startService(new Intent(context, AppService.class)
                .setAction("com.cysadex.cp.DTAC_16383.SYNC_ACCOUNT_MESSAGES_ACTION")
                .putExtra("MailboxNumber", account.name));
    }
}
