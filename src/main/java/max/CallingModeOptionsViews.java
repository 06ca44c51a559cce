package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.settings.frontend.SettingsView;

/**
 * Holds the views of the calling-mode options screen, one field per view. rootView is the root of
 * the binding.
 */
public final class CallingModeOptionsViews implements ViewBinding {

    public final AppCompatRadioButton askRadioButton;
    public final AppCompatRadioButton callbackRadioButton;
    public final LinearLayout callbackAllowedWrapper;
    public final RelativeLayout rootView;
    public final AppCompatRadioButton mobileRadioButton;
    public final LinearLayout radioButtonsAndHeadingWrapper;
    public final MaxToolbar toolbar;
    public final AppCompatRadioButton voipRadioButton;
    public final TextView description;
    public final SettingsView callbackNumbersSetting;
    public final SettingsView defaultCallbackNumberSetting;

    /**
     * Arguments are positional and do not follow field order. The two SettingsView arguments come
     * second and last, so swapping them still compiles but binds the wrong views.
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

    /**
     * Returns the RelativeLayout given to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
