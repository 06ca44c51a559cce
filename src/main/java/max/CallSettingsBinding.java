package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.settings.frontend.SettingsView;
import com.cysadex.settings.frontend.SwitchSettingsView;

/**
 * View binding for the call settings layout.
 */
public final class CallSettingsBinding implements ViewBinding {
    /**
     * Top-level view of the layout. getRoot returns it, so this is the view that gets attached.
     */
    public final RelativeLayout rootView;

    public final SettingsView callOutgoingCallerId;

    public final SettingsView callRingtone;

    /**
     * There are separate radio buttons for cellular and internet calling, stored as two
     * independent fields.
     */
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

    /**
     * The field types follow the views they hold rather than the names. This one holds a
     * MaxToolbar.
     */
    public final MaxToolbar callingModeOutgoingCallerIdWrapper;

    public final SwitchSettingsView callingModeOverrideCellNumberWrapper;

    /**
     * Holds a SettingsView, despite its name.
     */
    public final SettingsView callingModeToolbar;

    public final SwitchSettingsView inCallFeatures;

    public final SwitchSettingsView internalCallRingtone;

    public final LinearLayout internalDistinctiveRingingView;

    public final SwitchSettingsView onlyMakeCallsOnWiFi;

    /**
     * Only stores the references it is given. It does no view lookup and no null checks, so every
     * argument should come from the same inflated call settings layout.
     */
    public CallSettingsBinding(RelativeLayout rootView, SettingsView callOutgoingCallerId, SettingsView callRingtone, AppCompatRadioButton callSettingRadioButtonCellular, AppCompatRadioButton callSettingRadioButtonInternet, SettingsView callingModeAdvancedOptions, LinearLayout callingModeAdvancedOptionsWrapper, LinearLayout callingModeCellularInfo, TextView callingModeCellularInfoDescription, LinearLayout callingModeCellularOnlyWrapper, LinearLayout callingModeCellularOptionsWrapper, LinearLayout callingModeInternetFinger, LinearLayout callingModeInternetInfo, LinearLayout callingModeInternetOnlyWrapper, LinearLayout callingModeInternetOptionsWrapper, LinearLayout callingModeInternetOrCellularWrapper, LinearLayout callingModeOptionsTitle, MaxToolbar callingModeOutgoingCallerIdWrapper, SwitchSettingsView callingModeOverrideCellNumberWrapper, SettingsView callingModeToolbar, SwitchSettingsView inCallFeatures, SwitchSettingsView internalCallRingtone, LinearLayout internalDistinctiveRingingView, SwitchSettingsView onlyMakeCallsOnWiFi) {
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
        this.callingModeOverrideCellNumberWrapper = callingModeOverrideCellNumberWrapper;
        this.callingModeToolbar = callingModeToolbar;
        this.inCallFeatures = inCallFeatures;
        this.internalCallRingtone = internalCallRingtone;
        this.internalDistinctiveRingingView = internalDistinctiveRingingView;
        this.onlyMakeCallsOnWiFi = onlyMakeCallsOnWiFi;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
