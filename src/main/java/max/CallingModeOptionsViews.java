/*
 * Binds the calling mode advanced options layout to typed view references. inflate inflates the
 * layout, attaches it to the parent only when asked, and hands the root to bind. bind looks up all
 * ten required children by id in a fixed order. It either builds the holder or throws a
 * NullPointerException naming the first id it could not find. The holder keeps each view under a
 * shorter field name and exposes the root RelativeLayout through getRoot.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.settings.frontend.SettingsView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallingModeOptionsViews implements ViewBinding {

    /**
     * The four radio buttons are bound from the ids callingModeAdvancedOptionsAsk, Callback,
     * Mobile and Voip; the field names drop the common prefix.
     */
    public final AppCompatRadioButton askRadioButton;
    public final AppCompatRadioButton callbackRadioButton;
    public final LinearLayout callbackAllowedWrapper;
    /**
     * The layout's root, cast to RelativeLayout in bind; getRoot returns it.
     */
    public final RelativeLayout rootView;
    public final AppCompatRadioButton mobileRadioButton;
    public final LinearLayout radioButtonsAndHeadingWrapper;
    public final MaxToolbar toolbar;
    public final AppCompatRadioButton voipRadioButton;
    public final TextView description;
    public final SettingsView callbackNumbersSetting;
    public final SettingsView defaultCallbackNumberSetting;

    /**
     * Parameters follow the order of the lookups in bind, not the order of the fields, and are
     * stored under the shorter field names.
     */
    public CallingModeOptionsViews(RelativeLayout rootView,
            SettingsView callbackNumbersSetting,
            AppCompatRadioButton callingModeAdvancedOptionsAsk,
            AppCompatRadioButton callingModeAdvancedOptionsCallback,
            LinearLayout callingModeAdvancedOptionsCallbackAllowedWrapper,
            TextView callingModeAdvancedOptionsDescription,
            AppCompatRadioButton callingModeAdvancedOptionsMobile,
            LinearLayout callingModeAdvancedOptionsRadioButtonsAndHeadingWrapper,
            MaxToolbar callingModeAdvancedOptionsToolbar,
            AppCompatRadioButton callingModeAdvancedOptionsVoip,
            SettingsView defaultCallbackNumberSetting) {
        this.rootView = rootView;
        this.callbackNumbersSetting = callbackNumbersSetting;
        askRadioButton = callingModeAdvancedOptionsAsk;
        callbackRadioButton = callingModeAdvancedOptionsCallback;
        callbackAllowedWrapper = callingModeAdvancedOptionsCallbackAllowedWrapper;
        description = callingModeAdvancedOptionsDescription;
        mobileRadioButton = callingModeAdvancedOptionsMobile;
        radioButtonsAndHeadingWrapper = callingModeAdvancedOptionsRadioButtonsAndHeadingWrapper;
        toolbar = callingModeAdvancedOptionsToolbar;
        voipRadioButton = callingModeAdvancedOptionsVoip;
        this.defaultCallbackNumberSetting = defaultCallbackNumberSetting;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    public static CallingModeOptionsViews inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallingModeOptionsViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added
        // separately below, which needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.calling_mode_advanced_options_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root either way, so a missing child fails even after the view was
        // attached.
        return bind(root);
    }

    public static CallingModeOptionsViews bind(View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the missing
        // view.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw. For example, if only the toolbar is missing, the first seven
        // lookups pass and the message names callingModeAdvancedOptionsToolbar.
        missingId: {
            id = R.id.callbackNumbersSetting;
            SettingsView callbackNumbersSetting = ViewBindings.findChildViewById(rootView, id);
            if (callbackNumbersSetting == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsAsk;
            AppCompatRadioButton callingModeAdvancedOptionsAsk = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsAsk == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsCallback;
            AppCompatRadioButton callingModeAdvancedOptionsCallback = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsCallback == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsCallbackAllowedWrapper;
            LinearLayout callingModeAdvancedOptionsCallbackAllowedWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsCallbackAllowedWrapper == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsDescription;
            TextView callingModeAdvancedOptionsDescription = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsDescription == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsMobile;
            AppCompatRadioButton callingModeAdvancedOptionsMobile = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsMobile == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsRadioButtonsAndHeadingWrapper;
            LinearLayout callingModeAdvancedOptionsRadioButtonsAndHeadingWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsRadioButtonsAndHeadingWrapper == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsToolbar;
            MaxToolbar callingModeAdvancedOptionsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsToolbar == null) {
                break missingId;
            }
            id = R.id.callingModeAdvancedOptionsVoip;
            AppCompatRadioButton callingModeAdvancedOptionsVoip = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsVoip == null) {
                break missingId;
            }
            id = R.id.defaultCallbackNumberSetting;
            SettingsView defaultCallbackNumberSetting = ViewBindings.findChildViewById(rootView, id);
            if (defaultCallbackNumberSetting == null) {
                break missingId;
            }
            // All ten children exist here; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            return new CallingModeOptionsViews((RelativeLayout) rootView, callbackNumbersSetting, callingModeAdvancedOptionsAsk, callingModeAdvancedOptionsCallback, callingModeAdvancedOptionsCallbackAllowedWrapper, callingModeAdvancedOptionsDescription, callingModeAdvancedOptionsMobile, callingModeAdvancedOptionsRadioButtonsAndHeadingWrapper, callingModeAdvancedOptionsToolbar, callingModeAdvancedOptionsVoip, defaultCallbackNumberSetting);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
