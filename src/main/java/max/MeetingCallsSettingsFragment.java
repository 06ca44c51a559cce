package max;

import androidx.fragment.app.Fragment;

/** The calling-mode entry of the meeting call settings; no caller builds this kind (ActivityClickListener default). */
public class MeetingCallsSettingsFragment extends Fragment {
    public static final Logger3 LOG = new Logger3(MeetingCallsSettingsFragment.class);
    public CallingModeViewModel viewModel;

    public CallingModeViewModel getViewModel() {
        return viewModel;
    }
}
