/*
 * Binds the views of the call_settings layout to typed final fields, so callers reach them without
 * their own findViewById calls. inflate builds the layout, optionally attaches it, and always
 * hands the root to bind; bind may also be called directly on an already inflated root. bind looks
 * up every required id in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that id's resource name. A binding returned by bind therefore has no
 * null field. getRoot returns the RelativeLayout that bind received.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.settings.frontend.SettingsView;
import com.cysadex.settings.frontend.SwitchSettingsView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * View binding for the call settings layout.
 */
public final class CallSettingsBinding implements ViewBinding {
    /**
     * The same View that was given to bind, cast to RelativeLayout; bind throws ClassCastException
     * if the layout root is any other type.
     */
    public final RelativeLayout rootView;

    /**
     * Each field from here on holds the view found under the matching R.id in bind, typed by its
     * declared class, and none is null when built through bind.
     */
    public final SettingsView callOutgoingCallerId;

    public final SettingsView callRingtone;

    public final AppCompatRadioButton callSettingRadioButtonCellular;

    public final AppCompatRadioButton callSettingRadioButtonInternet;

    public final SettingsView callingModeAdvancedOptions;

    public final LinearLayout callingModeAdvancedOptionsWrapper;

    public final LinearLayout callingModeCellularInfo;

    public final TextView callingModeCellularInfoDescription;

    public final LinearLayout callingModeCellularOnlyWrapper;

    public final LinearLayout callingModeCellularOptionsWrapper;

    public final LinearLayout callingModeInternetFinger;

    public final LinearLayout callingModeInternetInfo;

    public final LinearLayout callingModeInternetOnlyWrapper;

    public final LinearLayout callingModeInternetOptionsWrapper;

    public final LinearLayout callingModeInternetOrCellularWrapper;

    public final LinearLayout callingModeOptionsTitle;

    public final LinearLayout callingModeOutgoingCallerIdWrapper;

    public final SwitchSettingsView overrideCellNumber;

    public final MaxToolbar callingModeToolbar;

    public final SwitchSettingsView inCallFeatures;

    public final SettingsView internalCallRingtone;

    public final SwitchSettingsView internalDistinctiveRingingView;

    public final SwitchSettingsView onlyMakeCallsOnWiFi;

    public final LinearLayout onlyMakeCallsOnWiFiWrapper;

    /**
     * Arguments are positional and many share the LinearLayout or SettingsView type. Swapping two
     * of them still compiles but binds the wrong views, so the call in bind must list them in this
     * same order.
     */
    public CallSettingsBinding(RelativeLayout rootView, SettingsView callOutgoingCallerId, SettingsView callRingtone, AppCompatRadioButton callSettingRadioButtonCellular, AppCompatRadioButton callSettingRadioButtonInternet, SettingsView callingModeAdvancedOptions, LinearLayout callingModeAdvancedOptionsWrapper, LinearLayout callingModeCellularInfo, TextView callingModeCellularInfoDescription, LinearLayout callingModeCellularOnlyWrapper, LinearLayout callingModeCellularOptionsWrapper, LinearLayout callingModeInternetFinger, LinearLayout callingModeInternetInfo, LinearLayout callingModeInternetOnlyWrapper, LinearLayout callingModeInternetOptionsWrapper, LinearLayout callingModeInternetOrCellularWrapper, LinearLayout callingModeOptionsTitle, LinearLayout callingModeOutgoingCallerIdWrapper, SwitchSettingsView overrideCellNumber, MaxToolbar callingModeToolbar, SwitchSettingsView inCallFeatures, SettingsView internalCallRingtone, SwitchSettingsView internalDistinctiveRingingView, SwitchSettingsView onlyMakeCallsOnWiFi, LinearLayout onlyMakeCallsOnWiFiWrapper) {
        this.rootView = rootView;
        this.callOutgoingCallerId = callOutgoingCallerId;
        this.callRingtone = callRingtone;
        this.callSettingRadioButtonCellular = callSettingRadioButtonCellular;
        this.callSettingRadioButtonInternet = callSettingRadioButtonInternet;
        this.callingModeAdvancedOptions = callingModeAdvancedOptions;
        this.callingModeAdvancedOptionsWrapper = callingModeAdvancedOptionsWrapper;
        this.callingModeCellularInfo = callingModeCellularInfo;
        this.callingModeCellularInfoDescription = callingModeCellularInfoDescription;
        this.callingModeCellularOnlyWrapper = callingModeCellularOnlyWrapper;
        this.callingModeCellularOptionsWrapper = callingModeCellularOptionsWrapper;
        this.callingModeInternetFinger = callingModeInternetFinger;
        this.callingModeInternetInfo = callingModeInternetInfo;
        this.callingModeInternetOnlyWrapper = callingModeInternetOnlyWrapper;
        this.callingModeInternetOptionsWrapper = callingModeInternetOptionsWrapper;
        this.callingModeInternetOrCellularWrapper = callingModeInternetOrCellularWrapper;
        this.callingModeOptionsTitle = callingModeOptionsTitle;
        this.callingModeOutgoingCallerIdWrapper = callingModeOutgoingCallerIdWrapper;
        this.overrideCellNumber = overrideCellNumber;
        this.callingModeToolbar = callingModeToolbar;
        this.inCallFeatures = inCallFeatures;
        this.internalCallRingtone = internalCallRingtone;
        this.internalDistinctiveRingingView = internalDistinctiveRingingView;
        this.onlyMakeCallsOnWiFi = onlyMakeCallsOnWiFi;
        this.onlyMakeCallsOnWiFiWrapper = onlyMakeCallsOnWiFiWrapper;
    }

    /**
     * Returns the RelativeLayout passed to bind, the top of the bound hierarchy.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Android then ignores the layout_ attributes on the layout's root,
     * so the caller supplies layout params when adding the root somewhere.
     */
    public static CallSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root from it. attachToRoot
     * stays false, so the view is added only once, by the explicit addView below, and only when
     * attachToParent is true.
     */
    public static CallSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_settings, parent, false);
        // parent may be null only when attachToParent is false; a null parent with true fails at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both the attached and the unattached root go through the same lookup, so a missing view
        // surfaces here as the exception from bind.
        return bind(root);
    }

    /**
     * Each lookup assigns the expected R.id to id before searching, then breaks out of the labeled
     * block on the first null, which leaves id naming the missing view. Example: if
     * call_outgoing_caller_id and call_ringtone are found but call_setting_radio_button_cellular
     * is not, the break happens with id equal to R.id.call_setting_radio_button_cellular, and no
     * later ids are searched.
     */
    public static CallSettingsBinding bind(View rootView) {
        // Declared outside the block so that its last value can still be read after a break.
        int id;
        // The block's only normal exit is the return at its end. Falling out of it means a break,
        // so the code after the block runs only for a missing view.
        missingId: {
            id = R.id.call_outgoing_caller_id;
            // The generic result takes the variable's type, so a view of another class under this
            // id throws ClassCastException here instead of being skipped.
            SettingsView callOutgoingCallerId = ViewBindings.findChildViewById(rootView, id);
            if (callOutgoingCallerId == null) {
                break missingId;
            }
            id = R.id.call_ringtone;
            // Lookups do not depend on each other; their order only decides which missing id is
            // reported when several are absent.
            SettingsView callRingtone = ViewBindings.findChildViewById(rootView, id);
            if (callRingtone == null) {
                break missingId;
            }
            id = R.id.call_setting_radio_button_cellular;
            AppCompatRadioButton callSettingRadioButtonCellular = ViewBindings.findChildViewById(rootView, id);
            if (callSettingRadioButtonCellular == null) {
                break missingId;
            }
            id = R.id.call_setting_radio_button_internet;
            AppCompatRadioButton callSettingRadioButtonInternet = ViewBindings.findChildViewById(rootView, id);
            if (callSettingRadioButtonInternet == null) {
                break missingId;
            }
            id = R.id.calling_mode_advanced_options;
            SettingsView callingModeAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptions == null) {
                break missingId;
            }
            id = R.id.calling_mode_advanced_options_wrapper;
            LinearLayout callingModeAdvancedOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeAdvancedOptionsWrapper == null) {
                break missingId;
            }
            id = R.id.calling_mode_cellular_info;
            LinearLayout callingModeCellularInfo = ViewBindings.findChildViewById(rootView, id);
            if (callingModeCellularInfo == null) {
                break missingId;
            }
            id = R.id.calling_mode_cellular_info_description;
            TextView callingModeCellularInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (callingModeCellularInfoDescription == null) {
                break missingId;
            }
            id = R.id.calling_mode_cellular_only_wrapper;
            LinearLayout callingModeCellularOnlyWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeCellularOnlyWrapper == null) {
                break missingId;
            }
            id = R.id.calling_mode_cellular_options_wrapper;
            LinearLayout callingModeCellularOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeCellularOptionsWrapper == null) {
                break missingId;
            }
            id = R.id.calling_mode_internet_finger;
            LinearLayout callingModeInternetFinger = ViewBindings.findChildViewById(rootView, id);
            if (callingModeInternetFinger == null) {
                break missingId;
            }
            id = R.id.calling_mode_internet_info;
            LinearLayout callingModeInternetInfo = ViewBindings.findChildViewById(rootView, id);
            if (callingModeInternetInfo == null) {
                break missingId;
            }
            id = R.id.calling_mode_internet_only_wrapper;
            LinearLayout callingModeInternetOnlyWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeInternetOnlyWrapper == null) {
                break missingId;
            }
            id = R.id.calling_mode_internet_options_wrapper;
            LinearLayout callingModeInternetOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeInternetOptionsWrapper == null) {
                break missingId;
            }
            id = R.id.calling_mode_internet_or_cellular_wrapper;
            LinearLayout callingModeInternetOrCellularWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeInternetOrCellularWrapper == null) {
                break missingId;
            }
            id = R.id.calling_mode_options_title;
            LinearLayout callingModeOptionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (callingModeOptionsTitle == null) {
                break missingId;
            }
            id = R.id.calling_mode_outgoing_caller_id_wrapper;
            LinearLayout callingModeOutgoingCallerIdWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callingModeOutgoingCallerIdWrapper == null) {
                break missingId;
            }
            id = R.id.override_cell_number;
            SwitchSettingsView overrideCellNumber = ViewBindings.findChildViewById(rootView, id);
            if (overrideCellNumber == null) {
                break missingId;
            }
            id = R.id.calling_mode_toolbar;
            MaxToolbar callingModeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (callingModeToolbar == null) {
                break missingId;
            }
            id = R.id.in_call_features;
            SwitchSettingsView inCallFeatures = ViewBindings.findChildViewById(rootView, id);
            if (inCallFeatures == null) {
                break missingId;
            }
            id = R.id.internal_call_ringtone;
            SettingsView internalCallRingtone = ViewBindings.findChildViewById(rootView, id);
            if (internalCallRingtone == null) {
                break missingId;
            }
            id = R.id.internal_distinctive_ringing_view;
            SwitchSettingsView internalDistinctiveRingingView = ViewBindings.findChildViewById(rootView, id);
            if (internalDistinctiveRingingView == null) {
                break missingId;
            }
            id = R.id.only_make_calls_on_wi_fi;
            SwitchSettingsView onlyMakeCallsOnWiFi = ViewBindings.findChildViewById(rootView, id);
            if (onlyMakeCallsOnWiFi == null) {
                break missingId;
            }
            // A new required view needs a field, a constructor parameter, an assignment of id
            // followed by a lookup and null check in this chain, and an argument in the matching
            // place of the constructor call below.
            id = R.id.only_make_calls_on_wi_fi_wrapper;
            LinearLayout onlyMakeCallsOnWiFiWrapper = ViewBindings.findChildViewById(rootView, id);
            if (onlyMakeCallsOnWiFiWrapper == null) {
                break missingId;
            }
            // Reached only when all 24 lookups succeeded; the cast assumes the layout's root is a
            // RelativeLayout.
            return new CallSettingsBinding((RelativeLayout) rootView, callOutgoingCallerId, callRingtone, callSettingRadioButtonCellular, callSettingRadioButtonInternet, callingModeAdvancedOptions, callingModeAdvancedOptionsWrapper, callingModeCellularInfo, callingModeCellularInfoDescription, callingModeCellularOnlyWrapper, callingModeCellularOptionsWrapper, callingModeInternetFinger, callingModeInternetInfo, callingModeInternetOnlyWrapper, callingModeInternetOptionsWrapper, callingModeInternetOrCellularWrapper, callingModeOptionsTitle, callingModeOutgoingCallerIdWrapper, overrideCellNumber, callingModeToolbar, inCallFeatures, internalCallRingtone, internalDistinctiveRingingView, onlyMakeCallsOnWiFi, onlyMakeCallsOnWiFiWrapper);
        }
        // getResourceName returns the full package:type/entry form, so the message ends in
        // something like <package>:id/call_ringtone when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a partly filled binding and
        // need no null checks of their own.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
