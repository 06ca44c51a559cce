/*
 * Packs twelve small callbacks into one Function1. The constructor stores a target object and a
 * kind number, and invoke switches on the kind to cast the target and the argument to the types
 * that branch expects, then acts on them. Branches push values into adapters, views, view models
 * and state managers; kind 4 returns formatted text, kind 8 runs a database query and returns the
 * rows, and the rest return Unit. A target or argument of the wrong type shows up only when invoke
 * runs, as a ClassCastException.
 */
package max;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.cysadex.global.frontend.SplashScreenActivity;
import com.cysadex.global.frontend.SplashViewModel.TimerState;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.settings.mlhg.callgroups.CallGroupsActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import com.cysadex.vm.frontend.ForwardVoicemailUiModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smackx.chatstates.ChatState;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Both fields are final, so one instance can be invoked any number of times and each call reruns
 * the same branch against the same target.
 */
public final class DispatchingLambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 10 have their own cases, and any other value, including
     * 11 or a negative number, falls to the default typing-state branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; it must be the type that branch casts to.
     */
    public final Object target;

    /**
     * The parameters come in the order target then kind, the reverse of the field order, and
     * nothing is checked here, so a wrong pairing fails only at invoke.
     */
    public DispatchingLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // max.Callback4
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CallGroupsActivity callGroupsActivity = (CallGroupsActivity) this.target;
                List list = (List) obj;
                // The emitted list goes straight to the call-groups adapter with no copying or
                // filtering here.
                callGroupsActivity.mlhgAdapter.submitList(list);
                return Unit.INSTANCE;
            case 1:
                // Turns the circular background of the contact picture on or off from the emitted
                // flag.
                ImageLoaderUtils.setCircleBackground(((CallLogAdapter.ViewHolder) this.target).contactPictureContainer, ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 2:
                ((ContactListItemBinder) this.target).savedFlags = (Integer) obj;
                return Unit.INSTANCE;
            case 3:
                ForwardVoicemailAsVoicemailActivity forwardVoicemailAsVoicemailActivity = (ForwardVoicemailAsVoicemailActivity) this.target;
                // The Float is unboxed here, so a null argument fails before anything is logged.
                float floatValue = (Float) obj;
                ForwardVoicemailAsVoicemailActivity.logger.debug("Seeked original voicemail to " + floatValue);
                ForwardVoicemailCoroutineController forwardVoicemailCoroutineController = forwardVoicemailAsVoicemailActivity.viewModel;
                if (forwardVoicemailCoroutineController != null) {
                    // The player takes the position times 100, so a seek position of 0.25 is sent
                    // as 25.0.
                    forwardVoicemailCoroutineController.audioPlayer.setProgress(floatValue * 100.0f);
                    // State is rebuilt by copying: first a new original-voicemail model carrying
                    // the seek position, then a new screen state holding that model.
                    ForwardVoicemailUiModel.OriginalVmUiModel messageUiModel = ForwardVoicemailUiModel.OriginalVmUiModel.copy$default(forwardVoicemailCoroutineController.state.originalVmState, false, floatValue, false, 7);
                    // The state field is reassigned before publishing, so later reads of state
                    // match what uiState emits.
                    ForwardVoicemailUiModel uiModel = forwardVoicemailCoroutineController.state = ForwardVoicemailUiModel.copy$default(forwardVoicemailCoroutineController.state, null, messageUiModel, null, false, false, 29);
                    forwardVoicemailCoroutineController.uiState.setValue(uiModel);
                    return Unit.INSTANCE;
                }
                // Reached when the lateinit view model was never set; the helper throws, so the
                // throw on the next line never runs.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 4:
                VoicemailForwardNotifier voicemailForwardNotifier = (VoicemailForwardNotifier) this.target;
                String str = (String) obj;
                String text = voicemailForwardNotifier.settings.formatForDisplay(str);
                // The number formatted for display; when it can't be formatted, the number itself is
                // returned as the text.
                return text == null ? str : text;
            case 5:
                ImageLoaderUtils.setCircleBackground(((FavouriteAvatarHolder) this.target).avatarFrame, ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj).intValue();
                ((CallPresenceManager) this.target).updatePresence();
                return Unit.INSTANCE;
            case 7:
                LoginActivity loginActivity = (LoginActivity) this.target;
                Boolean loggedIn = (Boolean) obj;
                Logger2 logger = LoginActivity.log;
                boolean booleanValue = loggedIn;
                LoginFieldsBinder loginBinding = loginActivity.getBinding();
                View ssoContainer = loginBinding.ssoContainer;
                ScopeResolver scopedValueHolder = ScopeResolver.instance;
                int ssoVisibility;
                // Visible when any login scope is enabled and active
                searchloop:
                {
                    // When the emitted flag is false the provider scan is skipped and
                    // ssoVisibility falls through to 8 (View.GONE).
                    if (booleanValue) {
                        // Scans providers in enum order; the first whose session store is at least
                        // its handler's state and which is active sets 0 (View.VISIBLE), and the
                        // labeled break then skips the GONE assignment below.
                        for (OpenIdProvider authScope : OpenIdProvider.values()) {
                            LoginHandler loginHandler = scopedValueHolder.resolveScope(authScope);
                            if (loginHandler.getSessionStore().isAtLeast(loginHandler.getState()) && loginHandler.isActive()) {
                                ssoVisibility = 0;
                                break searchloop;
                            }
                        }
                    }
                    // Reached only when the flag is false or no provider matched.
                    ssoVisibility = 8;
                }
                ssoContainer.setVisibility(ssoVisibility);
                View microsoftContainer = loginBinding.microsoftContainer;
                LoginHandler microsoftHandler;
                int microsoftVisibility;
                // Same test for a single provider constant; short-circuit && means the handler is
                // resolved only when the flag is true.
                if (booleanValue && (microsoftHandler = scopedValueHolder.resolveScope(OpenIdProvider.MICROSOFT)).getSessionStore().isAtLeast(microsoftHandler.getState()) && microsoftHandler.isActive()) {
                    microsoftVisibility = 0;
                } else {
                    microsoftVisibility = 8;
                }
                microsoftContainer.setVisibility(microsoftVisibility);
                TextView textView = loginActivity.getBinding().versionLabel;
                // The version text is always set, even when the label ends up hidden on the next
                // lines.
                textView.setText(loginActivity.getString(com.cysadex.cp.DTAC_16383.R.string.eas_version, loginActivity.getViewModel().contactsRepository.getVersionName()));
                LoginViewModel viewModel = loginActivity.getViewModel();
                // The label is shown only when the feature flag (default false) is on and the dev
                // flow's current value equals TRUE; areEqual is null-safe, so a null value hides
                // the label.
                textView.setVisibility((viewModel.featureFlags.getBoolean("com.cysadex.cp.DTAC_16383.UseDevCdap", false) && Intrinsics.areEqual(viewModel.devCdapFlow.getValue(), Boolean.TRUE)) ? 0 : 8);
                return Unit.INSTANCE;
            case 8:
                RawContactDao rawContactDao = (RawContactDao) this.target;
                SQLiteConnection supportSqliteDatabase = (SQLiteConnection) obj;
                // Selects non-deleted contacts of type 'CP' that either were never synced (no
                // server time and no server id) or were changed locally after their last server
                // update.
                SQLiteStatement statement = supportSqliteDatabase.prepare("SELECT * FROM RawContact\n        WHERE ((updatedFromServer IS NULL AND serverUid IS NULL) OR lastUpdated > updatedFromServer)\n        AND contactType IS 'CP'\n        AND isDeleted = 0");
                ArrayList arrayList;
                try {
                    // Each column index is looked up once before stepping; getColumnIndexOrThrow
                    // throws if the result lacks the column, so a schema mismatch fails here
                    // rather than partway through a row.
                    int uidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uid");
                    int serverUidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serverUid");
                    int displayContactIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayContactId");
                    int contactGroupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contactGroupId");
                    int nativeContactRawIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nativeContactRawId");
                    int contactTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contactType");
                    int dataHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dataHash");
                    int contactSourceAccountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contactSourceAccount");
                    int isAdditionalNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAdditionalNumber");
                    int isLargeBGContactIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLargeBGContact");
                    int isLinkedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLinked");
                    int isPrimaryContactIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPrimaryContact");
                    int updatedFromServerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedFromServer");
                    int lastUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdated");
                    int directoryNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directoryNumber");
                    int givenNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "givenName");
                    int familyNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "familyName");
                    int chatAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chatAddress");
                    int smsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sms");
                    int preferredEmailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preferredEmail");
                    int email1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email1");
                    int email2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email2");
                    int otherPhoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "otherPhone");
                    int otherPhoneTrunkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "otherPhoneTrunk");
                    int faxIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fax");
                    int faxTrunkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "faxTrunk");
                    int cellPhoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cellPhone");
                    int cellPhoneTrunkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cellPhoneTrunk");
                    int workPhoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workPhone");
                    int workPhoneTrunkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workPhoneTrunk");
                    int homePhoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homePhone");
                    int homePhoneTrunkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homePhoneTrunk");
                    int preferredPhoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preferredPhone");
                    int organizationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "organization");
                    int jobTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "jobTitle");
                    int nicknameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nickname");
                    int aadEmailAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "aadEmailAddress");
                    int isDeletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeleted");
                    int photoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photo");
                    int photoHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photoHash");
                    int isPhotoResolvedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPhotoResolved");
                    arrayList = new ArrayList();
                    // Each step advances one row; a query with no matching rows returns an empty
                    // list, not null.
                    while (statement.step()) {
                        long uid = statement.getLong(uidIndex);
                        // Nullable columns are checked with isNull first so that SQL NULL maps to
                        // Java null.
                        String serverUid = statement.isNull(serverUidIndex) ? null : statement.getText(serverUidIndex);
                        String displayContactId = statement.isNull(displayContactIdIndex) ? null : statement.getText(displayContactIdIndex);
                        Long contactGroupId = statement.isNull(contactGroupIdIndex) ? null : Long.valueOf(statement.getLong(contactGroupIdIndex));
                        Long nativeContactRawId = statement.isNull(nativeContactRawIdIndex) ? null : Long.valueOf(statement.getLong(nativeContactRawIdIndex));
                        String contactTypeText = statement.isNull(contactTypeIndex) ? null : statement.getText(contactTypeIndex);
                        ContactType contactType = contactTypeText == null ? null : rawContactDao.converters.toContactType(contactTypeText);
                        // contactType is required: a NULL column, or a null from the converter,
                        // throws IllegalStateException and aborts the whole read.
                        if (contactType == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                        }
                        String dataHash = statement.isNull(dataHashIndex) ? null : statement.getText(dataHashIndex);
                        // Read without an isNull check, unlike the optional text columns.
                        String contactSourceAccount = statement.getText(contactSourceAccountIndex);
                        // Flags are stored as integers: any non-zero value, say 2, reads as true,
                        // and only 0 reads as false.
                        boolean isAdditionalNumber = ((int) statement.getLong(isAdditionalNumberIndex)) != 0;
                        boolean isLargeBGContact = ((int) statement.getLong(isLargeBGContactIndex)) != 0;
                        boolean isLinked = ((int) statement.getLong(isLinkedIndex)) != 0;
                        boolean isPrimaryContact = ((int) statement.getLong(isPrimaryContactIndex)) != 0;
                        String updatedFromServerText = statement.isNull(updatedFromServerIndex) ? null : statement.getText(updatedFromServerIndex);
                        Converters converters = rawContactDao.converters;
                        // updatedFromServer may stay null; lastUpdated below must not.
                        Date updatedFromServer = converters.toDate(updatedFromServerText);
                        String lastUpdatedText = statement.isNull(lastUpdatedIndex) ? null : statement.getText(lastUpdatedIndex);
                        Date lastUpdated = converters.toDate(lastUpdatedText);
                        // A null lastUpdated reaches the else branch and throws
                        // IllegalStateException.
                        if (lastUpdated != null) {
                            ContactData contactData = new ContactData(statement.isNull(directoryNumberIndex) ? null : statement.getText(directoryNumberIndex), statement.isNull(givenNameIndex) ? null : statement.getText(givenNameIndex), statement.isNull(familyNameIndex) ? null : statement.getText(familyNameIndex), statement.isNull(chatAddressIndex) ? null : statement.getText(chatAddressIndex), statement.isNull(smsIndex) ? null : statement.getText(smsIndex), converters.toEmailAddress(statement.isNull(preferredEmailIndex) ? null : statement.getText(preferredEmailIndex)), statement.isNull(email1Index) ? null : statement.getText(email1Index), statement.isNull(email2Index) ? null : statement.getText(email2Index), statement.isNull(otherPhoneIndex) ? null : statement.getText(otherPhoneIndex), statement.isNull(otherPhoneTrunkIndex) ? null : statement.getText(otherPhoneTrunkIndex), statement.isNull(faxIndex) ? null : statement.getText(faxIndex), statement.isNull(faxTrunkIndex) ? null : statement.getText(faxTrunkIndex), statement.isNull(cellPhoneIndex) ? null : statement.getText(cellPhoneIndex), statement.isNull(cellPhoneTrunkIndex) ? null : statement.getText(cellPhoneTrunkIndex), statement.isNull(workPhoneIndex) ? null : statement.getText(workPhoneIndex), statement.isNull(workPhoneTrunkIndex) ? null : statement.getText(workPhoneTrunkIndex), statement.isNull(homePhoneIndex) ? null : statement.getText(homePhoneIndex), statement.isNull(homePhoneTrunkIndex) ? null : statement.getText(homePhoneTrunkIndex), converters.toPhoneNumber(statement.isNull(preferredPhoneIndex) ? null : statement.getText(preferredPhoneIndex)), statement.isNull(organizationIndex) ? null : statement.getText(organizationIndex), statement.isNull(jobTitleIndex) ? null : statement.getText(jobTitleIndex), statement.isNull(nicknameIndex) ? null : statement.getText(nicknameIndex), statement.isNull(aadEmailAddressIndex) ? null : statement.getText(aadEmailAddressIndex), ((int) statement.getLong(isDeletedIndex)) != 0);
                            // The photo fields are not constructor arguments, so they are set on
                            // the ContactData after it is built and before the RawContact wraps
                            // it.
                            contactData.photo = statement.isNull(photoIndex) ? null : statement.getBlob(photoIndex);
                            contactData.photoHash = statement.isNull(photoHashIndex) ? null : statement.getText(photoHashIndex);
                            contactData.isPhotoResolved = ((int) statement.getLong(isPhotoResolvedIndex)) != 0;
                            arrayList.add(new RawContact(uid, serverUid, displayContactId, contactGroupId, nativeContactRawId, contactType, contactData, dataHash, contactSourceAccount, isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, lastUpdated));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // non-null check throws; the exception still propagates, so no partial list is
                    // returned.
                    statement.close();
                }
                // Unlike most branches this returns the row list instead of Unit.
                return arrayList;
            case 9:
                MeetingCallsSettingsFragment meetingCallsSettingsFragment = (MeetingCallsSettingsFragment) this.target;
                CallingModeViewModel.CallGroupsUiModel callGroupsUiModel = (CallingModeViewModel.CallGroupsUiModel) obj;
                KProperty<Object>[] kPropertyArr = MeetingCallsSettingsFragment.delegates;
                CallGroupsRowBinding callGroupsRowBinding = meetingCallsSettingsFragment.getBinding();
                // visible maps to 0 (View.VISIBLE) or 8 (View.GONE); the text on the next line is
                // set even when the row is hidden.
                callGroupsRowBinding.callGroupsItem.setVisibility(callGroupsUiModel.visible ? 0 : 8);
                callGroupsRowBinding.callGroupsItem.setValue(callGroupsUiModel.text);
                return Unit.INSTANCE;
            case 10:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.target;
                SplashScreenBinding splashBinding = splashScreenActivity.getSplashBinding();
                TimerState event = (TimerState) obj;
                // A null event is ignored and the branch just returns Unit.
                if (event != null) {
                    // Branches on the enum position: 0 is the timer-start event, 1 the timer-pop
                    // event, and any other position throws AppRuntimeException2.
                    int ordinal = event.ordinal();
                    if (ordinal == 0) {
                        SplashScreenActivity.LOG.log(4, "Timer started, display custom splash screen");
                        // The custom splash layout is installed only below API level 31; on 31 and
                        // above only the log line runs.
                        if (Build.VERSION.SDK_INT < 31) {
                            splashScreenActivity.setContentView(splashBinding.rootView);
                            // The splash view is made visible only after the root view has been
                            // set as content.
                            splashBinding.splashScreen.setVisibility(0);
                        }
                    } else if (ordinal == 1) {
                        SplashScreenActivity.LOG.log(4, "Timer popped, move to next Activity");
                        splashScreenActivity.navigateToNext();
                        // navigationDone takes the result of the activity's login-type check and
                        // is set only after navigateToNext has run.
                        splashScreenActivity.navigationDone = splashScreenActivity.isMicrosoftLogin();
                    } else {
                        throw new AppRuntimeException2();
                    }
                }
                return Unit.INSTANCE;
            // Handles kind 11 and any kind without its own case.
            default:
                TextSenderFragment textSenderFragment = (TextSenderFragment) this.target;
                String str2 = (String) obj;
                TypingStateManager typingStateManager = textSenderFragment.chatStateUpdater;
                if (typingStateManager != null) {
                    // Non-empty text reports ChatState.composing and empty text reports
                    // ChatState.active; a null string throws NullPointerException on length().
                    typingStateManager.setGlobalChatState(str2.length() > 0 ? ChatState.composing : ChatState.active, true);
                    return Unit.INSTANCE;
                }
                // Thrown when the lateinit chatStateUpdater was never set; the helper throws, so
                // the following throw never runs.
                Intrinsics.throwUninitializedPropertyAccessException("chatStateUpdater");
                throw null;
        }
    }
}
