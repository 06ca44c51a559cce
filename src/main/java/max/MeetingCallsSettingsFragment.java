package max;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Reflection;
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

    public CallingModeViewModel getViewModel() {
        return viewModel;
    }

    /** The app's analytics, as the call groups click logs the page opened. */
    public Analytics getEventLogger() {
        return (Analytics) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }
}
