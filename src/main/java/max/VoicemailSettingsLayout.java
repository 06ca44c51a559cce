/*
 * View binding for the activity_forward_voicemail_as_voicemail layout. inflate creates the view
 * tree, and bind looks up its five required children, wrapping the two included sections in their
 * own bindings. The result holds direct references, so callers reach the toolbar, both checkbox
 * views and the playback and recording bindings without further lookups. Any missing child aborts
 * binding with a NullPointerException naming that ID.
 */
package max;

import android.view.View;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.settings.frontend.CheckboxSettingsView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class VoicemailSettingsLayout implements ViewBinding {
    public final RelativeLayout root;
    public final VoicemailPlaybackBinding forwardVoicemailToolbar;
    public final CheckboxSettingsView optionsView;
    public final RecordingControlsBinding originalVoicemailView;
    public final CheckboxSettingsView shadowView;
    public final MaxToolbar toolbar;

    /**
     * Parameter names differ from the fields they fill: addIntroductionWrapper fills toolbar,
     * optionsWrapper fills optionsView, originalVoicemailWrapper fills originalVoicemailView and
     * shadow fills shadowView.
     */
    public VoicemailSettingsLayout(RelativeLayout rootView, MaxToolbar addIntroductionWrapper, VoicemailPlaybackBinding forwardVoicemailToolbar, CheckboxSettingsView optionsWrapper, RecordingControlsBinding originalVoicemailWrapper, CheckboxSettingsView shadow) {
        this.root = rootView;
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

    // The names the forward screen reads: the playback and recording controls, the urgent box.
    public final VoicemailPlaybackBinding getPlaybackControls() {
        return this.forwardVoicemailToolbar;
    }

    public final RecordingControlsBinding getRecordingControls() {
        return this.originalVoicemailView;
    }

    public final CheckboxSettingsView getToggleButton() {
        return this.shadowView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached.
     */
    public static VoicemailSettingsLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoicemailSettingsLayout inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand only when asked. parent must be
        // non-null when attachToParent is true; when it is false, parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_forward_voicemail_as_voicemail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoicemailSettingsLayout bind(View rootView) {
        // Tracks the ID currently being looked up, so a break out of the labelled block reports
        // exactly the child that was absent.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaxToolbar addIntroductionWrapper = ViewBindings.findChildViewById(rootView, id);
            if (addIntroductionWrapper == null) {
                break missingId;
            }
            id = R.id.forwardVoicemailToolbar;
            View forwardVoicemailToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (forwardVoicemailToolbarView == null) {
                break missingId;
            }
            // Bound as soon as it is found, before the remaining lookups run.
            VoicemailPlaybackBinding forwardVoicemailToolbar = VoicemailPlaybackBinding.bind(forwardVoicemailToolbarView);
            id = R.id.options_view;
            CheckboxSettingsView optionsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (optionsWrapper == null) {
                break missingId;
            }
            id = R.id.voicemailRecordingControls;
            View originalVoicemailWrapperView = ViewBindings.findChildViewById(rootView, id);
            if (originalVoicemailWrapperView == null) {
                break missingId;
            }
            RecordingControlsBinding originalVoicemailWrapper = RecordingControlsBinding.bind(originalVoicemailWrapperView);
            id = R.id.shadow_view;
            CheckboxSettingsView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a RelativeLayout.
            return new VoicemailSettingsLayout((RelativeLayout) rootView, addIntroductionWrapper, forwardVoicemailToolbar, optionsWrapper, originalVoicemailWrapper, shadow);
        }
        // getResourceName gives the full package:type/entry name. For example, a missing
        // options_view is reported with its id/options_view entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
