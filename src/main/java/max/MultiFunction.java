/*
 * A single callback whose behaviour depends on kind, using a target and an argument captured at
 * construction and cast to whatever that kind expects. Kind 0 refreshes the calling-mode options
 * screen from a new state. Kind 1 enables a dialog's submit button for non-empty text. Kind 2
 * delegates an insert. Kind 3 tests whether a raw contact's phone number or chat user matches an
 * address. Any other kind copies changed values into a MediatorLiveData. Passing objects that do
 * not fit the kind causes a ClassCastException.
 */
package max;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.MediatorLiveData;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class MultiFunction implements Callback4 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The branch kind 0 takes for an outgoing type: 1 VoIP, 2 mobile, 3 the native dialer, 4
     * callback, 5 ask.
     */
    private static int outgoingTypeCase(ListOption type) {
        // Any enum constant other than the four listed maps to 5, the ask branch.
        switch (type) {
            case VOIP: return 1;
            case MOBILE_FALLBACK: return 2;
            case APP: return 3;
            case CTD: return 4;
            default: return 5;
        }
    }

    public MultiFunction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object argument2) {
        switch (this.kind) {
            case 0: {
                CallingModeAdvancedOptionsActivity activity = (CallingModeAdvancedOptionsActivity) this.target;
                CallingModeOptionsViews views = (CallingModeOptionsViews) this.argument;
                CallingModeViewModel2.CallingModeAndOutgoingType state = (CallingModeViewModel2.CallingModeAndOutgoingType) argument2;
                // Stored first so that getOutgoingType below reads the new value.
                activity.storeOutgoingType(state.outgoingType);
                CallingMode capabilities = state.getCapabilities();
                // Saved on the activity before the text is chosen, because the mobile, dialer and
                // ask branches read activity.capabilities.
                activity.capabilities = capabilities;
                // When capabilities are null or showModeTitle is off, the toolbar title is left as
                // it was.
                if (capabilities != null && capabilities.getShowModeTitle()) {
                    activity.getBinding().toolbar
                            .setTitle(activity.getString(com.cysadex.cp.DTAC_16383.R.string.calling_mode_title));
                }
                activity.updateRadioButtons();
                TextView descriptionText = views.description;
                ListOption textMode = activity.getOutgoingType();
                // -1 stands for no outgoing type; it gives empty text and leaves every radio
                // button unchanged.
                int textCase = textMode == null
                        ? -1
                        : outgoingTypeCase(textMode);
                CharSequence text;
                if (textCase == -1) {
                    text = "";
                } else if (textCase == 1) {
                    text = activity.getString(com.cysadex.cp.DTAC_16383.R.string.calling_mode_advanced_options_default);
                } else if (textCase == 2 || textCase == 3) {
                    CallingMode current = activity.capabilities;
                    // The default text appears only when capabilities exist, native voice is not
                    // selected and the mode title is hidden; null capabilities give the
                    // open-in-dialer text.
                    text = current != null && !current.nativeVoiceSelected && !current.getShowModeTitle()
                            ? activity.getString(com.cysadex.cp.DTAC_16383.R.string.calling_mode_advanced_options_default)
                            : activity.getString(com.cysadex.cp.DTAC_16383.R.string.calling_mode_advanced_options_open_in_dialer);
                } else if (textCase == 4) {
                    text = activity.getCallbackDescription();
                } else if (textCase == 5) {
                    CallingMode current = activity.capabilities;
                    // Without callback support only the no-callback string is shown; otherwise the
                    // ask string is formatted with that string and "<br/><br/>", parsed as HTML,
                    // and followed by the callback description.
                    text = current != null && !current.callbackSupported
                            ? SpannableString.valueOf(activity.getString(com.cysadex.cp.DTAC_16383.R.string.calling_mode_advanced_options_ask_no_callback))
                            : SpannableString.valueOf(TextUtils.concat(Html.fromHtml(activity.getString(com.cysadex.cp.DTAC_16383.R.string.calling_mode_advanced_options_ask,
                            activity.getString(com.cysadex.cp.DTAC_16383.R.string.calling_mode_advanced_options_ask_no_callback),
                            "<br/><br/>"), 0), activity.getCallbackDescription()));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                descriptionText.setText(text);
                ListOption checkedMode = activity.getOutgoingType();
                int buttonCase = checkedMode == null
                        ? -1
                        : outgoingTypeCase(checkedMode);
                // The button choice mirrors the text cases, with mobile and native dialer both
                // checking the mobile button.
                if (buttonCase != -1) {
                    if (buttonCase == 1) {
                        views.voipRadioButton.setChecked(true);
                    } else if (buttonCase == 2 || buttonCase == 3) {
                        views.mobileRadioButton.setChecked(true);
                    } else if (buttonCase == 4) {
                        views.callbackRadioButton.setChecked(true);
                    } else if (buttonCase == 5) {
                        views.askRadioButton.setChecked(true);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChangeSecurityEmailDialog dialog = (ChangeSecurityEmailDialog) this.target;
                AlertDialog alertDialog = (AlertDialog) this.argument;
                String text = (String) argument2;
                // The button gets true for any non-empty text, e.g. "a", and false for "".
                dialog.updateSubmitButton(alertDialog, text.length() > 0);
                return Unit.INSTANCE;
            }
            case 2:
                return CommpDeviceDao.delegateInsert((CommpDeviceDao) this.target, (ArrayList) this.argument);
            case 3: {
                String address = (String) this.target;
                ContactsRepository repository = (ContactsRepository) this.argument;
                ContactData details = ((RawContact) argument2).getDetails();
                String phoneNumber = details.getPhoneNumber();
                String normalizedChatUser = null;
                String normalizedPhone;
                // With no phone number, normalizedPhone stays null.
                if (phoneNumber != null) {
                    normalizedPhone = repository.getPhoneFormatter().normalize(phoneNumber);
                } else {
                    normalizedPhone = null;
                }
                String chatAddress = details.chatAddress;
                String chatUser;
                if (chatAddress != null) {
                    // When there is no "@", the whole address is used, e.g. "user@host" gives
                    // "user" and "user" stays "user".
                    chatUser = StringsKt.substringBefore(chatAddress, "@", chatAddress);
                } else {
                    chatUser = null;
                }
                if (chatUser != null) {
                    normalizedChatUser = repository.getPhoneFormatter().normalize(chatUser);
                }
                // areEqual treats two nulls as equal, so a null address matches a contact that
                // lacks a phone number or a chat address.
                return Intrinsics.areEqual(address, normalizedPhone) || Intrinsics.areEqual(address, normalizedChatUser);
            }
            default: {
                // The target is cast to MediatorLiveData but held as MutableLiveData, since only
                // getValue and setValue are needed.
                MutableLiveData liveData = (MediatorLiveData) this.target;
                Ref.BooleanRef firstTime = (Ref.BooleanRef) this.argument;
                Object previous = liveData.getValue();
                // Only forward values that differ from the current one, except for the first.
                if (firstTime.element || previous == null && argument2 != null || previous != null && !previous.equals(argument2)) {
                    // Clearing the flag after the first forward means a later equal value, such as
                    // "a" after "a" or null after null, is dropped.
                    firstTime.element = false;
                    liveData.setValue(argument2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
