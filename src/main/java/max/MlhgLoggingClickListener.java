/*
 * Handles a tap on a call-group row: it shows a logging-in or logging-out title on the row's
 * switch according to its current checked state, disables the switch and clears the row model's
 * enabled flag, then hands the model to the adapter's item listener.
 */
package max;

import android.content.res.Resources;
import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.settings.frontend.SwitchSettingsView;
import com.cysadex.settings.mlhg.callgroups.CallGroupsAdapter;
import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel;

public final class MlhgLoggingClickListener implements View.OnClickListener {
    public final CallGroupsListItemBinding host;
    public final CallGroupsAdapter.CallGroupViewHolder callGroup;
    public final CallGroupsViewModel.MlhgUiModel callGroupConfig;
    public final CallGroupsAdapter callGroupHandler;

    public MlhgLoggingClickListener(CallGroupsListItemBinding binding, CallGroupsAdapter.CallGroupViewHolder callGroupViewHolder, CallGroupsViewModel.MlhgUiModel mlhgUiModel, CallGroupsAdapter callGroupsAdapter) {
        this.host = binding;
        this.callGroup = callGroupViewHolder;
        this.callGroupConfig = mlhgUiModel;
        this.callGroupHandler = callGroupsAdapter;
    }

    @Override
    public final void onClick(View view) {
        Resources resources = this.callGroup.resources;
        CallGroupsListItemBinding binding = this.host;
        SwitchSettingsView switchSettingsView = binding.mlhgNameTitle;
        // A checked switch shows the logging-in text, an unchecked one the logging-out text, both
        // read from the row holder's resources.
        switchSettingsView.setValue(switchSettingsView.isChecked() ? resources.getString(R.string.mlhg_logging_in_title) : resources.getString(R.string.mlhg_logging_out_title));
        binding.mlhgNameTitle.setEnabled(false);
        CallGroupsViewModel.MlhgUiModel mlhgUiModel = this.callGroupConfig;
        // The model is marked disabled before the listener runs, so the listener receives it
        // already in that state.
        mlhgUiModel.isEnabled = false;
        this.callGroupHandler.itemListener.invoke(mlhgUiModel);
    }
}
