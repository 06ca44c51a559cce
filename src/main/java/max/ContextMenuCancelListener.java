package max;

import android.content.DialogInterface;

public final class ContextMenuCancelListener implements DialogInterface.OnCancelListener {
    public final CallbackNumbersAdapter adapter;
    
    public ContextMenuCancelListener(final CallbackNumbersAdapter callbackNumbersAdapter) {
        this.adapter = callbackNumbersAdapter;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        CallbackNumbersAdapter.LOG.debug("Remove Context Menu");
        this.adapter.phoneSettingsfragment.getState().menuVisible = false;
    }
}
