/*
 * Click handler for one callback phone number row. It logs the redacted number and label, stores
 * them as the fragment's MyPhonesConfig, and opens the options dialog for it.
 */
package max;

import android.view.View;

public final class PhoneClickListener implements View.OnClickListener {
    public final String number;
    public final String label;
    public final CallbackNumbersAdapter presenter;
    public final int callType;

    public PhoneClickListener(String number, String label, CallbackNumbersAdapter presenter,
                              int callType) {
        this.number = number;
        this.label = label;
        this.presenter = presenter;
        this.callType = callType;
    }

    @Override
    public void onClick(View view) {
        // Both values pass through LogRedactor before they are logged.
        CallbackNumbersAdapter.LOG.log("Clicked on my phone " + LogRedactor.redactValue(number) +
                ":" + LogRedactor.redactValue(label));
        presenter.phoneSettingsfragment.myPhonesConfig = new MyPhonesConfig(number, label, callType, true);
        // The dialog reads the config back through the getter, so the assignment above must come
        // first.
        presenter.showOptionsDialog(presenter.phoneSettingsfragment.getMyPhonesConfig());
    }
}
