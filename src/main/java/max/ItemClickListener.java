package max;

import android.view.View;

import com.cysadex.settings.mlhg.callgroups.CallGroupsAdapter;
import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel;

/**
 * Click on a call group's members row: hands the row's model to the adapter's listener, which
 * opens the group's members. The call group list only uses kind 0.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CallGroupsAdapter adapter;
    public final CallGroupsViewModel.MlhgUiModel item;

    public ItemClickListener(int kind, CallGroupsAdapter adapter, CallGroupsViewModel.MlhgUiModel item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.invoke(this.item);
    }
}
