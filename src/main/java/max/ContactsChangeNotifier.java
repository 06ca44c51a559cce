/*
 * Forwards content-change callbacks as an in-process signal. ContactsObserver turns each onChange
 * call into a local broadcast with a fixed action sent through the LocalBroadcastManager held in
 * repository. The notifier also holds a coroutine scope and a Handler.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Objects;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlinx.coroutines.JobKt;

public final class ContactsChangeNotifier {
    public static final Logger2 LOG = new Logger2(ContactsChangeNotifier.class);
    public final Context context;
    public final ContactsObserver observer;
    public final LocalBroadcastManager repository;
    public final NativeContactsRepository prefs;
    public final ContextScope sink;
    public final Handler handler;

    public ContactsChangeNotifier(Context context, LocalBroadcastManager repository, NativeContactsRepository prefs, AppScope dispatchers) {
        this.context = context;
        this.repository = repository;
        this.prefs = prefs;
        this.observer = new ContactsObserver();
        // The scope gets its own new Job on the given dispatcher, so cancelling it affects only
        // work started in this scope.
        this.sink = new ContextScope(dispatchers.dispatcher.plus(JobKt.Job(null)));
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none.
        this.handler = new Handler();
    }

    public final class ContactsObserver extends ContentObserver {
        public ContactsObserver() {
            super(ContactsChangeNotifier.this.handler);
        }

        @Override
        public void onChange(final boolean selfChange) {
            // The one-argument callback goes through the two-argument form with a null uri, so
            // both paths send the same broadcast.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(final boolean selfChange, final Uri uri) {
            Objects.toString(uri);
            ContactsChangeNotifier.LOG.getClass();
            super.onChange(selfChange);
            final ContactsChangeNotifier notifier = ContactsChangeNotifier.this;
            notifier.getClass();
            final Intent intent = new Intent("com.cysadex.cp.DTAC_16383.ANDROID_CONTACTS_CHANGED");
            // LocalBroadcastManager delivers only to receivers registered in this process.
            notifier.repository.sendBroadcast(intent);
        }
    }
}
