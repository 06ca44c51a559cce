/*
 * Serves as one shared single-argument callback for contacts, calling, login and call-state code:
 * the constructor stores a target and a kind, and invoke switches on the kind. Each branch casts
 * the target and the argument to the types it needs and returns either a computed value or Unit.
 * The branches update a contacts list, show a ringtone title, map identities to E.164 numbers,
 * look up a chat address, react to a SIM check, read raw contacts from the database, delegate to a
 * Producer, fill an entry field and test whether a call is disconnected. Every throwable a branch
 * raises, checked or not, is rethrown unchanged through sneakyThrow instead of being wrapped.
 */
package max;

import kotlin.Unit;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import android.app.Dialog;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.contacts.frontend.AbstractContactsListFragment;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.ContactsEntryTextView;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.SettingsView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ContactsCallback implements Callback4 {
    /**
     * Picks the branch in invoke; values 0 to 7 have their own branch, and any other value uses
     * the default call-state lookup.
     */
    public final int kind;
    /**
     * Receiver cast per branch; a mismatch with kind fails with ClassCastException only when
     * invoke runs, not at construction.
     */
    public final Object target;

    public ContactsCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    List it = (List) obj;
                    AbstractContactsListFragment abstractContactsListFragment = (AbstractContactsListFragment) this.target;
                    // The adapter may be null before the list view exists; then the list is not
                    // submitted, but the rest of the branch still runs.
                    androidx.recyclerview.widget.ListAdapter listAdapter = abstractContactsListFragment.primaryAdapter;
                    if (listAdapter != null) {
                        listAdapter.submitList(it);
                    }
                    // The follow-up coroutine runs on the UI state's dispatcher in the fragment's
                    // lifecycle scope, so it is cancelled along with that lifecycle.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(abstractContactsListFragment), abstractContactsListFragment.getUiState().dispatcher, CoroutineStart.DEFAULT, new ContactsObserveCoroutine(abstractContactsListFragment, it, null));
                    // The empty-state views are only hidden here and never shown, so an empty list
                    // leaves them as they already were.
                    if (!it.isEmpty()) {
                        AbstractContactsListFragment.LOG.log(4, "Hide 'no contacts' UI because there is at least one contact");
                        abstractContactsListFragment.hideNoAccountsView();
                        abstractContactsListFragment.hideNoContactsView();
                    }
                    Scope scope;
                    KClass trackerClass;
                    // The FeatureTracker comes from the fragment's own Koin scope when the
                    // fragment is a KoinScopeComponent, and otherwise from the global root scope.
                    // It then records CONTACTS with the list size, for example 42 for 42 contacts.
                    if (abstractContactsListFragment instanceof KoinScopeComponent) {
                        scope = ((KoinScopeComponent) abstractContactsListFragment).getScope();
                        trackerClass = Reflection.getOrCreateKotlinClass(FeatureTracker.class);
                    } else {
                        scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                        trackerClass = Reflection.getOrCreateKotlinClass(FeatureTracker.class);
                    }
                    ((FeatureTracker) scope.get(trackerClass, null, null)).recordFeature(FeatureFlag2.CONTACTS, it.size());
                    RecyclerView recyclerView = abstractContactsListFragment.primaryRecyclerView;
                    // Nested scrolling is on only for a non-empty list; an empty list turns it
                    // off.
                    if (recyclerView != null) {
                        recyclerView.setNestedScrollingEnabled(!it.isEmpty());
                    }
                    return Unit.INSTANCE;
                case 1:
                    CallingModeActivity callingModeActivity = (CallingModeActivity) this.target;
                    // The new URI is stored first and then read back through getRingtoneUri, so
                    // the title comes from what the getter returns, not directly from the
                    // argument.
                    callingModeActivity.setRingtoneUri((String) obj);
                    SettingsView settingsView = callingModeActivity.getBinding().internalCallRingtone;
                    String str = callingModeActivity.getRingtoneUri();
                    Ringtone ringtone;
                    String title;
                    // A null URI, or one that RingtoneManager cannot resolve, falls back to the
                    // localized silent label; otherwise the ringtone's own title is shown.
                    // Example: a null URI shows settings_ringtone_silent.
                    if (str != null && (ringtone = RingtoneManager.getRingtone(callingModeActivity, Uri.parse(str))) != null) {
                        title = ringtone.getTitle(callingModeActivity);
                    } else {
                        title = callingModeActivity.getString(com.cysadex.cp.DTAC_16383.R.string.settings_ringtone_silent);
                    }
                    settingsView.setValue(title);
                    return Unit.INSTANCE;
                case 2:
                    List<AdditionalIdentityModel> secondaryAssociations = (List) obj;
                    IdentityNumbers callingModeState = (IdentityNumbers) this.target;
                    // collectionSizeOrDefault uses the list's size as the initial capacity, or 10
                    // for an iterable that is not a collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(secondaryAssociations, 10));
                    Iterator it2 = secondaryAssociations.iterator();
                    while (it2.hasNext()) {
                        // Order is kept: three identities give three E.164 numbers in the same
                        // order.
                        arrayList.add(((AdditionalIdentityModel) it2.next()).e164Number);
                    }
                    // The same list instance is stored in numbers and returned, so a later change
                    // to one shows in the other.
                    callingModeState.numbers = arrayList;
                    return arrayList;
                case 3:
                    String str2 = (String) obj;
                    CallingViewModel callingViewModel = (CallingViewModel) this.target;
                    String phoneNumber;
                    // A null input skips the lookup and returns null.
                    if (str2 != null) {
                        // runBlocking blocks the calling thread until the lookup coroutine
                        // completes and yields its list of addresses.
                        List<String> list = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ImAddressLookupCoroutine(callingViewModel, str2, null));
                        Logger callingLogger = CallingViewModel.LOG;
                        LogRedactor.INSTANCE.getClass();
                        // Addresses reach the log only through LogRedactor's toLimitedString and
                        // redactValue.
                        callingLogger.log(4, "Chat addresses: ".concat(LogRedactor.toLimitedString(list)));
                        // The first address is used, and an empty list gives null. Example: two
                        // addresses a and b return a.
                        phoneNumber = (String) CollectionsKt.firstOrNull(list);
                        callingLogger.log(4, io.sentry.android.core.r0.e("Chat address: ", LogRedactor.redactValue(phoneNumber), " from ", LogRedactor.redactValue(str2)));
                    } else {
                        phoneNumber = null;
                    }
                    return phoneNumber;
                case 4:
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    Boolean simInvalid = (Boolean) obj;
                    Logger2 loginLogger = LoginActivity.log;
                    // The Boolean has three states here: TRUE forces the invalid-SIM logout, FALSE
                    // hides any stored alert dialog, and null throws AppRuntimeException.
                    if (Intrinsics.areEqual(simInvalid, Boolean.TRUE)) {
                        LoginActivity.log.log(4, "Invalid SIM, doesn't match any of the MCC/MNC values provided by their service provider, force logout");
                        SimCheckScheduler simCheckScheduler = SimCheckScheduler.INSTANCE;
                        simCheckScheduler.getClass();
                        JsonMap jsonMap = new JsonMap();
                        // The event carries mccMncInfo when it has any characters, and otherwise
                        // the mccMncUnavailable value, each paired with its own description.
                        if (SimCheckScheduler.mccMncInfo.length() > 0) {
                            jsonMap.putRounded(SimCheckScheduler.mccMncInfo, "Invalid MCC/MNC");
                        } else {
                            jsonMap.putRounded(SimCheckScheduler.mccMncUnavailable, "Cannot retrieve MCC/MNC values");
                        }
                        Scope analyticsScope;
                        KClass analyticsClass;
                        // Analytics is resolved the same way as the tracker in branch 0: from the
                        // scheduler's Koin scope if it is a KoinScopeComponent, else from the
                        // global root scope.
                        if ((Object) simCheckScheduler instanceof KoinScopeComponent) {
                            analyticsScope = ((KoinScopeComponent) (Object) simCheckScheduler).getScope();
                            analyticsClass = Reflection.getOrCreateKotlinClass(Analytics.class);
                        } else {
                            analyticsScope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                            analyticsClass = Reflection.getOrCreateKotlinClass(Analytics.class);
                        }
                        ((Analytics) analyticsScope.get(analyticsClass, null, null)).logEvent("Not using valid SIM", jsonMap, null, false);
                        loginActivity.showLogoutDialog(LogoutReason.INVALID_SIM);
                    } else {
                        if (!Intrinsics.areEqual(simInvalid, Boolean.FALSE)) {
                            throw new AppRuntimeException();
                        }
                        // With no stored dialog nothing happens; Dialog.hide only hides the window
                        // and does not dismiss the dialog.
                        Dialog dialog = loginActivity.alertDialog;
                        if (dialog != null) {
                            dialog.hide();
                        }
                    }
                    return Unit.INSTANCE;
                case 5:
                    final RawContactDao rawContactDao = (RawContactDao) this.target;
                    // Only rows with isDeleted = 0 are read, so the isDeleted value passed to each
                    // constructor is false for every row returned.
                    SqlCursor cursor = ((Database) obj).prepare("SELECT * FROM RawContact WHERE isDeleted = 0");
                    // The try/finally closes the cursor on every exit, including a missing column
                    // or a null contact type.
                    try {
                        // Column indexes are resolved once by name before the loop, and a column
                        // missing from the result makes getColumnIndexOrThrow fail before any row
                        // is read.
                        int columnIndexOrThrow = SharedHelpers.getColumnIndexOrThrow(cursor, "uid");
                        int columnIndexOrThrow2 = SharedHelpers.getColumnIndexOrThrow(cursor, "serverUid");
                        int columnIndexOrThrow3 = SharedHelpers.getColumnIndexOrThrow(cursor, "displayContactId");
                        int columnIndexOrThrow4 = SharedHelpers.getColumnIndexOrThrow(cursor, "contactGroupId");
                        int columnIndexOrThrow5 = SharedHelpers.getColumnIndexOrThrow(cursor, "nativeContactRawId");
                        int columnIndexOrThrow6 = SharedHelpers.getColumnIndexOrThrow(cursor, "contactType");
                        int columnIndexOrThrow7 = SharedHelpers.getColumnIndexOrThrow(cursor, "dataHash");
                        int columnIndexOrThrow8 = SharedHelpers.getColumnIndexOrThrow(cursor, "contactSourceAccount");
                        int columnIndexOrThrow9 = SharedHelpers.getColumnIndexOrThrow(cursor, "isAdditionalNumber");
                        int columnIndexOrThrow10 = SharedHelpers.getColumnIndexOrThrow(cursor, "isLargeBGContact");
                        int columnIndexOrThrow11 = SharedHelpers.getColumnIndexOrThrow(cursor, "isLinked");
                        int columnIndexOrThrow12 = SharedHelpers.getColumnIndexOrThrow(cursor, "isPrimaryContact");
                        int columnIndexOrThrow13 = SharedHelpers.getColumnIndexOrThrow(cursor, "directoryNumber");
                        int columnIndexOrThrow14 = SharedHelpers.getColumnIndexOrThrow(cursor, "givenName");
                        int columnIndexOrThrow15 = SharedHelpers.getColumnIndexOrThrow(cursor, "familyName");
                        int columnIndexOrThrow16 = SharedHelpers.getColumnIndexOrThrow(cursor, "chatAddress");
                        int columnIndexOrThrow17 = SharedHelpers.getColumnIndexOrThrow(cursor, "sms");
                        int columnIndexOrThrow18 = SharedHelpers.getColumnIndexOrThrow(cursor, "preferredEmail");
                        int columnIndexOrThrow19 = SharedHelpers.getColumnIndexOrThrow(cursor, "email1");
                        int columnIndexOrThrow20 = SharedHelpers.getColumnIndexOrThrow(cursor, "email2");
                        int columnIndexOrThrow21 = SharedHelpers.getColumnIndexOrThrow(cursor, "otherPhone");
                        int columnIndexOrThrow22 = SharedHelpers.getColumnIndexOrThrow(cursor, "fax");
                        int columnIndexOrThrow23 = SharedHelpers.getColumnIndexOrThrow(cursor, "cellPhone");
                        int columnIndexOrThrow24 = SharedHelpers.getColumnIndexOrThrow(cursor, "workPhone");
                        int columnIndexOrThrow25 = SharedHelpers.getColumnIndexOrThrow(cursor, "homePhone");
                        int columnIndexOrThrow26 = SharedHelpers.getColumnIndexOrThrow(cursor, "preferredPhone");
                        int columnIndexOrThrow27 = SharedHelpers.getColumnIndexOrThrow(cursor, "organization");
                        int columnIndexOrThrow28 = SharedHelpers.getColumnIndexOrThrow(cursor, "jobTitle");
                        int columnIndexOrThrow29 = SharedHelpers.getColumnIndexOrThrow(cursor, "nickname");
                        int columnIndexOrThrow30 = SharedHelpers.getColumnIndexOrThrow(cursor, "aadEmailAddress");
                        int columnIndexOrThrow31 = SharedHelpers.getColumnIndexOrThrow(cursor, "isDeleted");
                        int columnIndexOrThrow32 = SharedHelpers.getColumnIndexOrThrow(cursor, "photo");
                        int columnIndexOrThrow33 = SharedHelpers.getColumnIndexOrThrow(cursor, "photoHash");
                        int columnIndexOrThrow34 = SharedHelpers.getColumnIndexOrThrow(cursor, "isPhotoResolved");
                        ArrayList arrayList2 = new ArrayList();
                        while (cursor.moveToNext()) {
                            long j = cursor.getLong(columnIndexOrThrow);
                            // Nullable columns are checked with isNull first, so SQL NULL becomes
                            // null rather than 0 in the Long columns.
                            String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                            String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                            Long lValueOf = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                            Long lValueOf2 = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                            String string3 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                            ContactType contactType;
                            if (string3 == null) {
                                contactType = null;
                            } else {
                                rawContactDao.converters.getClass();
                                contactType = rawContactDao.__converters.toContactType(string3);
                            }
                            // contactType is required: a NULL column, or a null from the
                            // converter, throws IllegalStateException and aborts the whole read.
                            if (contactType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                            }
                            String string4 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                            String string5 = cursor.getString(columnIndexOrThrow8);
                            // Flag columns are stored as integers and mapped with != 0, so 1 gives
                            // true and 0 gives false.
                            boolean z = ((int) cursor.getLong(columnIndexOrThrow9)) != 0;
                            boolean z2 = ((int) cursor.getLong(columnIndexOrThrow10)) != 0;
                            boolean z3 = ((int) cursor.getLong(columnIndexOrThrow11)) != 0;
                            boolean z4 = ((int) cursor.getLong(columnIndexOrThrow12)) != 0;
                            String string6 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                            String string7 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                            String string8 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                            String string9 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                            String string10 = cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17);
                            String string11 = cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18);
                            rawContactDao.converters.getClass();
                            // The preferred email passes through the converter even when its
                            // column is NULL, so the converter receives null in that case; the
                            // preferred phone below is handled the same way.
                            EmailAddress emailAddress = rawContactDao.__converters.toEmailAddress(string11);
                            String string12 = cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19);
                            String string13 = cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20);
                            String string14 = cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21);
                            String string15 = cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22);
                            String string16 = cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23);
                            String string17 = cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24);
                            String string18 = cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25);
                            String string19 = cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26);
                            rawContactDao.converters.getClass();
                            PhoneNumber phoneNumberParsePhoneType = rawContactDao.__converters.toPhoneNumber(string19);
                            String string20 = cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27);
                            String string21 = cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28);
                            String string22 = cursor.isNull(columnIndexOrThrow29) ? null : cursor.getString(columnIndexOrThrow29);
                            // The constructor takes values in its own order, not column order:
                            // after uid and serverUid come nativeContactRawId, chatAddress,
                            // displayContactId and contactGroupId. aadEmailAddress and isDeleted
                            // are read inline as its last two arguments.
                            SimplifiedRawContact simplifiedRawContact = new SimplifiedRawContact(j, string, lValueOf2, string9, string2, lValueOf, contactType, string4, string5, z, z2, z3, z4, string6, string7, string8, string10, emailAddress, string12, string13, string14, string15, string16, string17, string18, phoneNumberParsePhoneType, string20, string21, string22, cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30), ((int) cursor.getLong(columnIndexOrThrow31)) != 0);
                            // photo, photoHash and isPhotoResolved are set on the object after
                            // construction: the photoHash column goes into the photoUri field, and
                            // isPhotoResolved goes into isPhotoLoaded.
                            if (cursor.isNull(columnIndexOrThrow32)) {
                                simplifiedRawContact.photo = null;
                            } else {
                                simplifiedRawContact.photo = cursor.getBlob(columnIndexOrThrow32);
                            }
                            if (cursor.isNull(columnIndexOrThrow33)) {
                                simplifiedRawContact.photoUri = null;
                            } else {
                                simplifiedRawContact.photoUri = cursor.getString(columnIndexOrThrow33);
                            }
                            simplifiedRawContact.isPhotoLoaded = ((int) cursor.getLong(columnIndexOrThrow34)) != 0;
                            arrayList2.add(simplifiedRawContact);
                        }
                        // A query with no matching rows returns an empty list, not null.
                        return arrayList2;
                    } finally {
                        cursor.close();
                    }
                case 6:
                    // Ignores the argument and returns whatever the Producer target yields.
                    return ((Producer) this.target).invoke();
                case 7:
                    ContactsEntryTextView contactsEntryTextView = (ContactsEntryTextView) this.target;
                    String str3 = (String) obj;
                    KProperty<?>[] parentDelegates = BaseSelectContactsBarFragment.PARENT_BINDING_DELEGATES;
                    // The text is replaced only while the cursor is hidden, so once the cursor is
                    // visible further values are ignored. Example: Ann shows the cursor, sets the
                    // text and puts the caret at index 3, after the last character.
                    if (!contactsEntryTextView.isCursorVisible()) {
                        contactsEntryTextView.setCursorVisible(true);
                        contactsEntryTextView.setText(str3);
                        contactsEntryTextView.setSelection(str3.length());
                    }
                    return Unit.INSTANCE;
                default:
                    // The target is a list of CallStatus and the argument is a call id.
                    List list = (List) this.target;
                    String it3 = (String) obj;
                    Iterator it4 = list.iterator();
                    Object found;
                    // Linear search for the first call whose id equals the argument;
                    // Intrinsics.areEqual treats two nulls as equal.
                    do {
                        if (!it4.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it4.next();
                    } while (!Intrinsics.areEqual(((CallStatus) found).id, it3));
                    CallStatus callStatus = (CallStatus) found;
                    // Returns true only when a matching call exists and its state is DISCONNECTED,
                    // and an unknown id gives false. Example: for calls x and y with y
                    // disconnected, y gives true and z gives false.
                    return Boolean.valueOf((callStatus != null ? callStatus.state : null) == CallState.DISCONNECTED);
            }
        } catch (Throwable thrown) {
            // Errors and runtime exceptions come out exactly as they went in; the throw keyword is
            // there because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the callees without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast never fails and the original throwable propagates
        // without wrapping.
        throw (T) thrown;
    }
}
