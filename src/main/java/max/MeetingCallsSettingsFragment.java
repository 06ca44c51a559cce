package max;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.cysadex.cp.DTAC_16383.R;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.jvm.internal.Reflection;
import com.cysadex.settings.frontend.SettingsView;
import java.util.List;
import kotlin.reflect.KProperty;
import org.koin.core.context.GlobalContext;

/**
 * The calls part of the settings (the main settings fragment holds it): the call groups row, shown
 * while the user is in a hunt group (DispatchingLambda kind 9), opens the call groups
 * (ToolbarNavigationListener kind 13). Its calling-mode entry: ActivityClickListener default.
 */
public class MeetingCallsSettingsFragment extends Fragment {
    public static final Logger3 LOG = new Logger3(MeetingCallsSettingsFragment.class);
    public CallingModeViewModel viewModel;
    /** The fragment's delegated properties (read by DispatchingLambda kind 9; none are declared here). */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] delegates = new KProperty[0];
    /** The call groups row's binding; no caller builds this kind. */
    public CallGroupsRowBinding binding;

    public CallGroupsRowBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.call_groups_row, container, false);
        binding = new CallGroupsRowBinding(root, root.findViewById(R.id.callGroupsItem));
        binding.callGroupsItem.setName(getString(R.string.call_groups_toolbar_title));
        binding.callGroupsItem.setOnClickListener(new ToolbarNavigationListener(this, 13));
        viewModel = (CallingModeViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CallingModeViewModel.class), getViewModelStore(), null,
                getDefaultViewModelCreationExtras(), null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null);
        DispatchingLambda showCallGroups = new DispatchingLambda(this, 9);
        viewModel.getCallGroups().observe(getViewLifecycleOwner(), showCallGroups::invoke);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.checkForUpdatedData();
    }

    /** The calls settings rows; the divider under them shows while one is visible (DispatchLambda kind 12). */
    public List<SettingsView> callsSettings;
    public CallsSettingsBinding callsBinding;

    public CallsSettingsBinding binding() {
        return callsBinding;
    }

    /** The voicemail indicator row and the divider under the calls settings. */
    public static final class CallsSettingsBinding {
        public final SettingsView mwiSetting;
        public final View divider;

        public CallsSettingsBinding(SettingsView mwiSetting, View divider) {
            this.mwiSetting = mwiSetting;
            this.divider = divider;
        }
    }

    public CallingModeViewModel getViewModel() {
        return viewModel;
    }

    /** The app's analytics, as the call groups click logs the page opened. */
    public Analytics getEventLogger() {
        return (Analytics) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }
}
