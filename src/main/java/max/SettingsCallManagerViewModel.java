/*
 * View model behind the call-manager settings entry. The constructor chooses one StatusOption from
 * call settings, number type and device-fetch support, and throws if no branch fits.
 * refreshCallManager reads the label and icon from that option and picks a title, then posts all
 * three into the observable values. selectCallManager opens the main screen on the tab for the
 * number type.
 */
package max;

import android.content.Context;
import android.content.Intent;

import com.cysadex.main.frontend.MainActivity;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.MailboxStore;

public final class SettingsCallManagerViewModel extends BaseViewModel {

	public final Context context;
	public final CosManager callSettings;
	public final NumberType numberType;
	public final MailboxStore engine;
	public final CommpDeviceFetcher featureSupport;
    /**
     * Fixed once at construction; refreshCallManager reads it but never replaces it, so later
     * settings changes do not alter the chosen option.
     */
    public final StatusOption callManagerState;
	public final MutableValue<String> callManagerName;
	public final MutableValue<Integer> callManagerStatus;
	public final MutableValue<String> callManagerTitle;
	// region Constructor etc

	public SettingsCallManagerViewModel(Context context, NumberType numberType,
	                                    MailboxStore engine, CosManager callSettings,
	                                    CommpDeviceFetcher featureSupport) {
		super();
		this.context = context;
		this.numberType = numberType;
		this.engine = engine;
		this.callSettings = callSettings;
		this.featureSupport = featureSupport;

        StatusOption status;
        // Branch order decides priority. For example, with the secure flag set and conference
        // allowed, the first check wins and CustomStatus is chosen.
        if (callSettings.isSecureFlagSet()) {
            status = new StatusOption.CustomStatus(context, engine.getChannel());
        } else if (callSettings.isConferenceAllowed()) {
            status = new StatusOption.ModeStatus(context);
        } else if (!featureSupport.canFetchCommpDevices() && isBusinessCallManager()) {
            status = StatusOption.CallManagerIcon.INSTANCE;
        } else if (callSettings.isVideoAllowed() && numberType == NumberType.MOBILE) {
            status = StatusOption.MobileNumberIcon.INSTANCE;
        } else if (isBusinessCallManager()) {
            status = StatusOption.BusinessNumberIcon.INSTANCE;
        } else {
            // No branch matches when no check holds, for example when video is off and both the
            // secure flag and conference are off.
            throw new IllegalStateException("Cannot have SettingsCallManagerViewModel running" +
                        " if no Call Manager available");
        }
        callManagerState = status;
		callManagerName = new MutableValue<>();
		callManagerName.setValue(null);
		callManagerStatus = new MutableValue<>();
		callManagerStatus.setValue(null);
		callManagerTitle = new MutableValue<>();
		callManagerTitle.setValue(null);
	}

	/**
	 * Requires both video support and a BUSINESS number type; a MOBILE number never counts as
	 * business.
	 */
	public final boolean isBusinessCallManager() {
		return callSettings.isVideoAllowed() && (numberType == NumberType.BUSINESS);
	}

	// endregion

	// region Status refresh

	public final void refreshCallManager() {
		String title;
		String name;
		Number status;

		name = callManagerState.getLabel();
		status = callManagerState.getIconRes();
		// This check comes before the plain business check, so a business number without device
		// fetch gets the generic title rather than the business one.
		if (!featureSupport.canFetchCommpDevices() && isBusinessCallManager()) {
			title = context.getString(R.string.settings_call_manager_title);
		} else if (isBusinessCallManager()) {
			title = context.getString(R.string.settings_business_number_call_manager_title);
		} else if (callSettings.isVideoAllowed() && numberType == NumberType.MOBILE) {
			title = context.getString(R.string.settings_mobile_number_call_manager_title);
		} else {
			title = context.getString(R.string.settings_call_manager_title);
		}

		// A null label posts nothing, so observers keep the previous name.
		if (name != null) {
			callManagerName.postValue(name);
		}
		callManagerStatus.postValue(status.intValue());
		callManagerTitle.postValue(title);
	}

	// endregion

	/**
	 * Opens the call manager of this number type: the main screen's business or mobile ICM tab.
	 */
	public final void selectCallManager() {
		Intent intent = new Intent(context, MainActivity.class);
		// Any number type other than MOBILE opens the business tab.
		intent.putExtra("TabId", numberType == NumberType.MOBILE ? FeatureFlag2.MOBILE_ICM : FeatureFlag2.BUSINESS_ICM);
		// NEW_TASK lets startActivity run from a non-activity context, and SINGLE_TOP reuses an
		// instance already at the top instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}
}
