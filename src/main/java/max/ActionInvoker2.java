/*
 * Implements one callback whose behaviour is picked by the `kind` number passed at construction,
 * so each instance always takes the same branch. Each branch casts `delegate` and the single
 * argument to the types that branch expects. Some branches update screens or fields and return
 * Unit. Others run database queries and return lists, build a DisplayableContact, block on a
 * phone-number lookup, or return a Boolean for filtering legal documents. Any Throwable, including
 * a checked exception, leaves `invoke` unchanged through `rethrow`.
 */
package max;

import androidx.collection.ArrayMap;
import android.content.res.Resources;
import android.view.View;

import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.login.frontend.ConfigureBusinessSimFragment;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;
import com.cysadex.settings.frontend.SettingsView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class ActionInvoker2 implements Function1 {

    /**
     * Selects the branch in `invoke`; values 0 to 10 have their own case, and every other value
     * falls to the legal-document filter in `default`.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen branch casts it to, or the call fails with
     * ClassCastException.
     */
    public final Object delegate;

    public ActionInvoker2(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object p1Object) {
        // The whole switch sits in one try so that checked exceptions thrown inside the branches
        // reach the caller without being declared.
        try {
            switch (kind) {
                /* MainActivity */
                case 8:
                    MainActivity mainActivity = (MainActivity) delegate;
                    Integer notRead = (Integer) p1Object;
                    // The badge is only touched while the activity is resumed; calls in any other
                    // lifecycle state leave it as it was.
                    if (mainActivity.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
                        ImFrontend imFrontend = mainActivity.getImFrontend();
                        // When IM is unavailable the badge is forced to 0 rather than showing the
                        // count, so 3 unread messages with IM unavailable display as 0.
                        boolean isConfigAvailable = imFrontend.isImAvailable(true);
                        if (isConfigAvailable) {
                            mainActivity.updateChatBadge(notRead);
                        } else {
                            mainActivity.updateChatBadge(0);
                        }
                    }
                    return Unit.INSTANCE;

                case 5:
                    EmergencyCallingActivity ca = (EmergencyCallingActivity) delegate;
                    boolean AllIsCorrect = (Boolean) p1Object;
                    ca.dismissScreen();
                    return Unit.INSTANCE;

                case 10:
                    TopBarViews topBarViewState = (TopBarViews) delegate;
                    String companyName = (String) p1Object;

                    // A null name leaves both the stored value and the view's content description
                    // unchanged.
                    if (companyName != null) {
                        topBarViewState.nameField.setValue(companyName);

                        // The content description mirrors the name so that accessibility services
                        // announce the same text that is shown.
                        View view = topBarViewState.nameView;
                        view.setContentDescription(companyName);
                    }
                    return Unit.INSTANCE;

                case 7:
                    CallingViewModel callingViewModel = (CallingViewModel) delegate;
                    String regionNickname = (String) p1Object;
                    if (regionNickname != null) {
                        // runBlocking holds the calling thread until the lookup coroutine finishes
                        // and returns its string result; a null nickname returns null without
                        // starting any lookup.
                        return (String) BuildersKt.runBlocking(
                                    EmptyCoroutineContext.INSTANCE,
                                    new PhoneNumberContactLookup(
                                            callingViewModel,
                                            regionNickname,
                                            null));
                    } else {
                        return null;
                    }

                case 3:
                    IoErrorTracker singleEmitter = (IoErrorTracker) delegate;

                    IOException error = (IOException) p1Object;
                    // Only the fact that an I/O error occurred is recorded; the exception itself
                    // is not kept.
                    singleEmitter.hadIoError = true;
                    return Unit.INSTANCE;

                case 4:
                    {
                        DisplayContactDao dao = (DisplayContactDao) delegate;
                        Database db = (Database) p1Object;
                        // Reads every DisplayContact row and wraps each one with its raw contacts
                        // and presence, which are loaded in bulk between two passes over the same
                        // cursor.
                        SqlCursor _cursor = db.prepare("SELECT * FROM DisplayContact");
                        final List _result;
                        try {
                            final int _cursorIndexOfId = SharedHelpers.getColumnIndex(_cursor, "id");
                            final int _cursorIndexOfDisplayName = SharedHelpers.getColumnIndex(_cursor, "displayName");
                            final int _cursorIndexOfDisplayNameNormalized = SharedHelpers.getColumnIndex(_cursor, "displayNameNormalized");
                            final int _cursorIndexOfHasPhoneNumber = SharedHelpers.getColumnIndex(_cursor, "hasPhoneNumber");
                            final int _cursorIndexOfHasChatAddress = SharedHelpers.getColumnIndex(_cursor, "hasChatAddress");
                            final int _cursorIndexOfIsMergedContact = SharedHelpers.getColumnIndex(_cursor, "isMergedContact");
                            final int _cursorIndexOfIsFavourite = SharedHelpers.getColumnIndex(_cursor, "isFavourite");
                            final int _cursorIndexOfLastUpdated = SharedHelpers.getColumnIndex(_cursor, "lastUpdated");
                            final int _cursorIndexOfAndroidRawContactId = SharedHelpers.getColumnIndex(_cursor, "androidRawContactId");
                            // First pass collects the keys of the related rows
                            final ArrayMap _childLists = new ArrayMap<>();
                            final ArrayMap<String, ContactPresence> _details = new ArrayMap<>();
                            // The first pass gives each id an empty child list and a null presence
                            // slot; an id seen twice keeps its first list.
                            while (_cursor.moveToNext()) {
                                final String _key = _cursor.getString(_cursorIndexOfId);
                                if (!_childLists.containsKey(_key)) {
                                    _childLists.put(_key, new ArrayList<>());
                                }
                                _details.put(_cursor.getString(_cursorIndexOfId), null);
                            }
                            // The cursor is rewound so that the second pass reads the same rows
                            // again, this time to build the results.
                            _cursor.reset();
                            // Both loaders fill the id-keyed maps in place, so they must run
                            // before the second pass reads from those maps.
                            dao.loadRawContacts(db, _childLists);
                            dao.loadContactPresence(db, _details);
                            _result = new ArrayList();
                            while (_cursor.moveToNext()) {
                                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                                final String _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                                final String _tmpDisplayNameNormalized = _cursor.getString(_cursorIndexOfDisplayNameNormalized);
                                // Flags are stored as integers, and any non-zero value counts as
                                // true; for example 2 reads as true.
                                final boolean _tmpHasPhoneNumber = (int) (_cursor.getLong(_cursorIndexOfHasPhoneNumber)) != 0;
                                final boolean _tmpHasChatAddress = (int) (_cursor.getLong(_cursorIndexOfHasChatAddress)) != 0;
                                final boolean _tmpIsMergedContact = (int) (_cursor.getLong(_cursorIndexOfIsMergedContact)) != 0;
                                final boolean _tmpIsFavourite = (int) (_cursor.getLong(_cursorIndexOfIsFavourite)) != 0;
                                final DisplayContact _item = new DisplayContact(_tmpId, _tmpDisplayName, _tmpDisplayNameNormalized,
                                        _tmpHasPhoneNumber, _tmpHasChatAddress, _tmpIsMergedContact, _tmpIsFavourite);
                                final String _tmpLastUpdated;
                                if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                                    _tmpLastUpdated = null;
                                } else {
                                    _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                                }
                                // If the converter returns null, the whole load fails with
                                // IllegalStateException, so every row's lastUpdated must convert
                                // to a Date.
                                final Date _tmpDate = dao.dateConverter.fromString(_tmpLastUpdated);
                                if (_tmpDate == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                }
                                _item.lastUpdated = _tmpDate;
                                if (_cursor.isNull(_cursorIndexOfAndroidRawContactId)) {
                                    _item.androidRawContactId = null;
                                } else {
                                    _item.androidRawContactId = _cursor.getLong(_cursorIndexOfAndroidRawContactId);
                                }
                                // getValue throws when the key is missing; every id was inserted
                                // during the first pass, so each lookup finds its list.
                                final List _children = (List) MapsKt.getValue(_childLists, _cursor.getString(_cursorIndexOfId));
                                // The presence stays null for any id the presence loader left
                                // unfilled.
                                final ContactPresence _detail = _details.get(_cursor.getString(_cursorIndexOfId));
                                _result.add(new DisplayableContact(_item, _children, _detail));
                            }
                        } finally {
                            // The cursor is closed even when a row fails to convert.
                            _cursor.close();
                        }
                        return _result;
                    }

                case 2:
                    // Builds a DisplayableContact from the contact and only those list entries
                    // that the kind-5 CallbackDispatcher predicate accepts, with no presence
                    // attached.
                    List finalWord = (List) delegate;
                    DisplayContact contactSummary = (DisplayContact) p1Object;

                    // The filter is lazy; toList below evaluates it once and copies the matches
                    // into a list.
                    Sequence filteredLetters = SequencesKt.filter(
                            CollectionsKt.asSequence(finalWord),
                            new CallbackDispatcher(contactSummary, 5));

                    return new DisplayableContact(
                            contactSummary,
                            SequencesKt.toList(filteredLetters),
                            null);

                case 9:
                    String group = (String) delegate;
                    // Returns the members of one group, ordered by position and then by directory
                    // number; the group name is bound as parameter 1.
                    SqlCursor _cursor = ((Database) p1Object).prepare("SELECT * FROM mlhg_members WHERE group_name=?\n"
                        + "        ORDER BY memberPosition ASC, member_directory_number ASC");
                    try {
                        _cursor.bindString(1, group);
                        final int _cursorIndexOfGroupName = SharedHelpers.getColumnIndex(_cursor, "group_name");
                        final int _cursorIndexOfMemberDirectoryNumber = SharedHelpers.getColumnIndex(_cursor, "member_directory_number");
                        final int _cursorIndexOfLoginLogoutSupported = SharedHelpers.getColumnIndex(_cursor, "login_logout_supported");
                        final int _cursorIndexOfLoggedIn = SharedHelpers.getColumnIndex(_cursor, "logged_in");
                        final int _cursorIndexOfSubscriberType = SharedHelpers.getColumnIndex(_cursor, "subscriber_type");
                        final int _cursorIndexOfIntercomDialingCode = SharedHelpers.getColumnIndex(_cursor, "intercom_dialing_Code");
                        final int _cursorIndexOfName = SharedHelpers.getColumnIndex(_cursor, "name");
                        final int _cursorIndexOfDepartment = SharedHelpers.getColumnIndex(_cursor, "department");
                        final int _cursorIndexOfMemberPosition = SharedHelpers.getColumnIndex(_cursor, "memberPosition");
                        final List _result = new ArrayList();
                        while (_cursor.moveToNext()) {
                            final String _tmpGroup_name;
                            _tmpGroup_name = _cursor.getString(_cursorIndexOfGroupName);
                            final String _tmpMember_directory_number;
                            _tmpMember_directory_number = _cursor.getString(_cursorIndexOfMemberDirectoryNumber);
                            final boolean _tmpLogin_logout_supported;
                            final int _tmp;
                            // An integer column becomes a boolean, with any non-zero value read as
                            // true.
                            _tmp = (int) (_cursor.getLong(_cursorIndexOfLoginLogoutSupported));
                            _tmpLogin_logout_supported = _tmp != 0;
                            final boolean _tmpLogged_in;
                            final int _tmp_1;
                            _tmp_1 = (int) (_cursor.getLong(_cursorIndexOfLoggedIn));
                            _tmpLogged_in = _tmp_1 != 0;
                            final String _tmpSubscriber_type;
                            _tmpSubscriber_type = _cursor.getString(_cursorIndexOfSubscriberType);
                            final String _tmpIntercom_dialing_Code;
                            // Only the nullable columns are checked with isNull; the others are
                            // read directly.
                            if (_cursor.isNull(_cursorIndexOfIntercomDialingCode)) {
                                _tmpIntercom_dialing_Code = null;
                            } else {
                                _tmpIntercom_dialing_Code = _cursor.getString(_cursorIndexOfIntercomDialingCode);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDepartment;
                            if (_cursor.isNull(_cursorIndexOfDepartment)) {
                                _tmpDepartment = null;
                            } else {
                                _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                            }
                            final int _tmpMemberPosition;
                            // The stored long is narrowed to int, so values outside the int range
                            // wrap.
                            _tmpMemberPosition = (int) (_cursor.getLong(_cursorIndexOfMemberPosition));
                            _result.add(new MlhgMember(_tmpGroup_name,_tmpMember_directory_number,_tmpLogin_logout_supported,_tmpLogged_in,_tmpSubscriber_type,_tmpIntercom_dialing_Code,_tmpName,_tmpDepartment,_tmpMemberPosition));
                        }
                        // The list is complete before the finally block closes the cursor, so
                        // returning here is unaffected by the close.
                        return _result;
                    } finally {
                        _cursor.close();
                    }

                /* CallingModeAdvancedOptionsActivity */
                case 0:
                    CallingModeAdvancedOptionsActivity optionsActivity = (CallingModeAdvancedOptionsActivity) delegate;
                    CallbackNumbersViewModel.Selection items = (CallbackNumbersViewModel.Selection) p1Object;

                    // The selection is first copied into the activity's fields; the lines below
                    // read the count and label back from those fields, so this order matters.
                    optionsActivity.defaultState = items.items;
                    optionsActivity.count = items.lastIndex;
                    optionsActivity.previousValue = items.selectedIndex;
                    optionsActivity.label = items.selectedNumber;

                    CallingModeOptionsViews binding = optionsActivity.getBinding();

                    SettingsView settingsView = binding.callbackNumbersSetting;
                    Resources resources = optionsActivity.getResources();
                    int count = optionsActivity.count;
                    // The count chooses the plural form and is also the format argument, so a
                    // count of 1 selects the singular string with 1 filled in.
                    settingsView.setValue(resources.getQuantityString(
                            com.cysadex.cp.DTAC_16383.R.plurals.callback_numbers_count, count, count));

                    binding.defaultCallbackNumberSetting.setValue(optionsActivity.label);
                    return Unit.INSTANCE;

                case 6:
                    ContactPictureLayoutBinding imgView = (ContactPictureLayoutBinding) delegate;
                    boolean  enabled = (Boolean) p1Object;

                    ImageLoaderUtils.setCircleBackground(imgView.frame, enabled);
                    return Unit.INSTANCE;

                /* ConfigureBusinessSimFragment */
                case 1:
                    ((ConfigureBusinessSimFragment) delegate).selectedPhoneNumber = (String) p1Object;
                    // Stores the chosen number on the fragment.
                    return Unit.INSTANCE;

                default:
                    // Returns true when the document's type has already been marked as seen in
                    // preferences: type 1 checks the app EULA flag, type 2 app privacy, type 3
                    // carrier EULA, type 4 carrier privacy. For example, type 2 with only the EULA
                    // flag set returns false.
                    BaseSettingsController configService = (LegalDocumentsManager) this.delegate;
                    TermsDocument document = (TermsDocument) p1Object;
                    int type = document.type;
                    boolean isEulaEn = configService.getBoolean("com.cysadex.cp.DTAC_16383.PrefsEULA", false);
                    boolean eulaSeen = isEulaEn && type == 1;
                    Logger3 log = LegalDocumentProvider.LOG;
                    // Each category's result is logged, even when it is false.
                    io.sentry.android.core.a.j("Removing App Eula from document list: ", eulaSeen, log, 4);

                    boolean isPrivacyEn = configService.getBoolean("com.cysadex.cp.DTAC_16383.PrefsPrivacyStatement", false);
                    boolean privacySeen = isPrivacyEn && type == 2;
                    log = LegalDocumentProvider.LOG;
                    io.sentry.android.core.a.j("Removing App Privacy from document list: ", privacySeen, log, 4);

                    boolean isCarrierEulaEn = configService.getBoolean("com.cysadex.cp.DTAC_16383.PrefsCarrierEULA", false);
                    boolean carrierEulaSeen = isCarrierEulaEn && type == 3;
                    log = LegalDocumentProvider.LOG;
                    io.sentry.android.core.a.j("Removing Carrier Eula from document list: ", carrierEulaSeen, log, 4);

                    boolean isCarrierPrivacyEn = configService.getBoolean("com.cysadex.cp.DTAC_16383.PrefsCarrierPrivacyStatement", false);
                    boolean carrierpolicySeen = isCarrierPrivacyEn && type == 4;
                    log = LegalDocumentProvider.LOG;
                    io.sentry.android.core.a.j("Removing Carrier Privacy Statement from document list: ",
                            carrierpolicySeen, log, 4);
                    // True if any one of the four checks matched, which means the document is
                    // removed from the list.
                    return eulaSeen || privacySeen || carrierEulaSeen || carrierpolicySeen;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so writing `throw` here only satisfies the compiler's return
            // analysis.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type lets callers write `throw rethrow(...)`.
        throw (T) thrown;
    }
}
