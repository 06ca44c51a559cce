package max;

import android.view.View;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Reflection;
import com.cysadex.settings.frontend.SettingsView;
import java.util.List;
import kotlin.reflect.KProperty;
import org.koin.core.context.GlobalContext;

/** The calling-mode entry of the meeting call settings; no caller builds this kind (ActivityClickListener default). */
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
