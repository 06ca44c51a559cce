/*
 * A Runnable that carries three payload objects. Mode 2 sends a chat connection attempt's result
 * to every callback waiting on the connection manager. Every other mode refreshes the search
 * result count label for the contact suggestion field.
 */
package io.sentry.android.core;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.ConnectionManager;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.ContactSuggestionAdapter;
import com.cysadex.im.frontend.ContactsEntryTextView;

import kotlin.Unit;

import max.Result;
import kotlin.collections.CollectionsKt;
import max.LogUtils;

/**
 * Runs one of two jobs chosen by d_3. The three payload objects must match the types that branch
 * casts them to.
 */
public final class k implements Runnable {
    // The Sentry lambdas that R8 merged in here (ids 0 and 1) are left to the served library.
    public final int d_3;
    /**
     * Used as a Result in mode 2 and as a ContactsEntryTextView otherwise.
     */
    public final Object e;
    public final Object k;
    public final Object n;

    @Override
    public final void run() {
        switch (this.d_3) {
            case 2: {
                Result result = (Result) this.e;
                ConnectionManager connectionManager = (ConnectionManager) this.k;
                ConnectionManager.ConnectThread connectThread = (ConnectionManager.ConnectThread) this.n;
                // Server unreachable is reported to the main listener, with the thread's
                // forceReconnect flag, before any waiting callback runs.
                if (result == Result.ERROR_UNABLE_TO_CONTACT_SERVER) {
                    ConnectionManager.LOG.log(4, "Failed to contact chat server");
                    connectionManager.listener.onServerUnreachable(connectThread.forceReconnect);
                }
                // connecting is reset and the list is copied and cleared under one lock, so each
                // waiting callback gets this result exactly once. The callbacks run while the lock
                // is still held.
                synchronized (connectionManager.listeners) {
                    connectionManager.connecting = false;
                    Iterable iterable = CollectionsKt.toList(connectionManager.listeners);
                    connectionManager.listeners.clear();
                    for (IMProcessor.ConnectResultCallback callback : (Iterable<IMProcessor.ConnectResultCallback>) iterable) {
                        callback.onResult(result);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            }
            default: {
                ContactsEntryTextView contactsEntryTextView = (ContactsEntryTextView) this.e;
                BaseSelectContactsBarFragment baseSelectContactsBarFragment = (BaseSelectContactsBarFragment) this.k;
                ContactSuggestionAdapter contactSuggestionAdapter = (ContactSuggestionAdapter) this.n;
                // The count is shown when suggestions are visible, or when the field has text but
                // the adapter is empty. For example, "ab" with zero suggestions shows a count of
                // 0, but an empty field with zero suggestions shows nothing.
                if (contactsEntryTextView.isPopupShowing() || (contactsEntryTextView.getAdapter().getCount() == 0 && contactsEntryTextView.getText().length() > 0)) {
                    LogUtils.setSearchResultCount(baseSelectContactsBarFragment.getSelectBarBinding().resultsText, contactSuggestionAdapter.getCount());
                }
                return;
            }
        }
    }

    /**
     * The argument order sets which cast each payload gets: obj is e, obj2 is k and obj3 is n.
     */
    public k(Object obj, Object obj2, Object obj3, int mode) {
        this.d_3 = mode;
        this.e = obj;
        this.k = obj2;
        this.n = obj3;
    }
}
