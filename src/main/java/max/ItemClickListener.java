package max;

import android.view.View;

import com.cysadex.settings.mlhg.callgroups.CallGroupsAdapter;
import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel;

/**
 * Click on a call group's members row: hands the row's model to the adapter's listener, which
 * opens the group's members. The call group list only uses kind 0; kind 1 is a contacts list row,
 * opened through the list's click handler.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CallGroupsAdapter adapter;
    public final CallGroupsViewModel.MlhgUiModel item;
    public final ContactCallbacks callbacks;
    public final ContactViewHolder holder;

    public ItemClickListener(int kind, CallGroupsAdapter adapter, CallGroupsViewModel.MlhgUiModel item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.callbacks = null;
        this.holder = null;
    }

    public ItemClickListener(int kind, ContactCallbacks callbacks, ContactViewHolder holder) {
        this.kind = kind;
        this.adapter = null;
        this.item = null;
        this.callbacks = callbacks;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            // The holder's contact is read at click time, so a rebound row opens its new contact.
            this.callbacks.invoke(view, this.holder.contact);
            return;
        }
        this.adapter.listener.invoke(this.item);
    }
}
