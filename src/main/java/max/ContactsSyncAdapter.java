/*
 * Connects the platform sync framework to ContactsSyncService. Each sync request becomes a
 * ContactsSyncJob launched on the service's coroutine scope, and the job carries whether the
 * request asked for an upload.
 */
package max;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.cysadex.contacts.ContactsSyncService;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ContactsSyncAdapter extends AbstractThreadedSyncAdapter {
    public static final Logger3 LOG = new Logger3(ContactsSyncAdapter.class);
    public final ContactsSyncService syncService;

    public ContactsSyncAdapter(Context context, ContactsSyncService contactsSyncService) {
        super(context, true);
        this.syncService = contactsSyncService;
    }

    @Override // android.content.AbstractThreadedSyncAdapter
    public final void onPerformSync(Account account, Bundle bundle, String str, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        // upload stays false unless the extras hold an "upload" key set to true, so a missing key
        // and a false value both give a plain sync.
        boolean upload = false;
        if (bundle.containsKey("upload") && bundle.getBoolean("upload")) {
            upload = true;
        }
        LogRedactor logRedactor = LogRedactor.INSTANCE;
        // The values returned by these redaction calls are not used anywhere in this method.
        LogRedactor.redactAccount(account);
        LOG.getClass();
        ContactsSyncService contactsSyncService = this.syncService;
        contactsSyncService.getClass();
        Logger2 logger3 = ContactsSyncService.LOG;
        String str2 = account.name;
        LogRedactor.redactValue(str2);
        logger3.getClass();
        // The job is launched and onPerformSync returns at once, without waiting for it. The
        // provider client and SyncResult are not passed on, so nothing is reported back through
        // them.
        BuildersKt.launch(contactsSyncService.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactsSyncJob(contactsSyncService, upload));
    }
}
