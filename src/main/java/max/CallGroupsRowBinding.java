package max;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.cysadex.settings.frontend.SettingsView;

/** The call groups row of the meeting call settings (DispatchingLambda kind 9; no caller builds this kind). */
public final class CallGroupsRowBinding implements ViewBinding {
    public final View rootView;
    /** Guess: a settings row whose value is the call groups text. */
    public final SettingsView callGroupsItem;

    public CallGroupsRowBinding(View rootView, SettingsView callGroupsItem) {
        this.rootView = rootView;
        this.callGroupsItem = callGroupsItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
