package max;

import android.view.View;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.settings.frontend.CheckboxSettingsView;

/**
 * Binding for a RelativeLayout root and the child views it holds.
 */
public final class VoicemailSettingsLayout implements ViewBinding {
    public final RelativeLayout root;
    public final VoicemailPlaybackBinding forwardVoicemailToolbar;
    public final CheckboxSettingsView optionsView;
    public final OriginalVoicemailBinding originalVoicemailView;
    public final CheckboxSettingsView shadowView;
    public final MaxToolbar toolbar;

    public VoicemailSettingsLayout(RelativeLayout rootView, MaxToolbar addIntroductionWrapper, VoicemailPlaybackBinding forwardVoicemailToolbar, CheckboxSettingsView optionsWrapper, OriginalVoicemailBinding originalVoicemailWrapper, CheckboxSettingsView shadow) {
        this.root = rootView;
        // The second constructor argument becomes the toolbar. The parameter order differs from
        // the field order, so callers must pass the toolbar second.
        this.toolbar = addIntroductionWrapper;
        this.forwardVoicemailToolbar = forwardVoicemailToolbar;
        this.optionsView = optionsWrapper;
        this.originalVoicemailView = originalVoicemailWrapper;
        this.shadowView = shadow;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
