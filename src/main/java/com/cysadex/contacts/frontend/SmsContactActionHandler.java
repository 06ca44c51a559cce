/*
 * Sends an SMS to a number chosen in the number picker dialog, using the activity's SmsLauncher
 * together with its display contact id and source page. It checks smsHelper first and then
 * displayContactId, and throws UninitializedPropertyAccessException naming the first one that is
 * still null.
 */
package com.cysadex.contacts.frontend;

import max.SmsLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class SmsContactActionHandler extends ChooseNumberDialog.Listener {
    public final ContactDetailsActivity activity;

    public SmsContactActionHandler(ContactDetailsActivity contactDetailsActivity) {
        this.activity = contactDetailsActivity;
    }

    @Override
    public final void onNumberSelected(ChooseNumberDialog.NumberChoice numberChoice, String str) {
        SmsLauncher smsLauncher = this.activity.smsHelper;
        if (smsLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smsHelper");
            throw null;
        }
        String str2 = this.activity.displayContactId;
        if (str2 != null) {
            smsLauncher.sendSms(str2, numberChoice.getNumber(), this.activity.fromPage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("displayContactId");
            throw null;
        }
    }
}
