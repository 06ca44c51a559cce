package max;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.cysadex.engine.MailboxManager;
import org.koin.java.KoinJavaComponent;

/** The sync adapter of MessagesSyncService: a sync of the app's account kicks the engine's message sync. */
public final class SyncAdapter extends AbstractThreadedSyncAdapter {
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        new MessageSync(KoinJavaComponent.get(MailboxManager.class)).sync();
    }
}
