/*
 * Reacts to a change in the suggestion data by posting work to the entry text view, handing that
 * work the view, the fragment and the adapter.
 */
package max;

import android.database.DataSetObserver;

import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.ContactSuggestionAdapter;
import com.cysadex.im.frontend.ContactsEntryTextView;

/**
 * DataSetObserver for the ContactsEntryTextView.
 */
public final class ContactsEntryObserver extends DataSetObserver
{
    public final ContactsEntryTextView         textView;
    public final BaseSelectContactsBarFragment listener;
    public final ContactSuggestionAdapter      callback;

    public ContactsEntryObserver(
        ContactsEntryTextView view,
        BaseSelectContactsBarFragment fragment,
        ContactSuggestionAdapter adapter)
    {
        this.textView = view;
        this.listener = fragment;
        this.callback = adapter;
    }

    @Override
    public final void onChanged()
    {
        super.onChanged();
        // Posting queues the work on the view's UI thread, so it runs after the current change
        // notification has returned rather than inside it.
        textView.post(
            new io.sentry.android.core.k(
                textView,
                listener,
                callback,
                3));
    }
}
