/*
 * Adapts one Kotlin one-argument callback type to many unrelated jobs, choosing the job by the
 * kind number captured with a target object at construction. Each call to invoke switches on kind,
 * casts target and the argument to the types that branch expects, and acts on them. Most branches
 * update screens or dialogs and return Unit. Kinds 4 and 9 instead read database rows and return
 * them as a list. Any kind outside 0 to 9 falls to the default branch, which opens a terms or
 * privacy document.
 */
package max;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;

import com.cysadex.contacts.frontend.FavouritesFragment;
import com.cysadex.login.frontend.ConfigureBusinessSimFragment;
import com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity;
import com.cysadex.login.frontend.TermsOrPrivacyActivity;
import com.cysadex.settings.frontend.CallingModeActivity;

import org.jxmpp.jid.BareJid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction4 implements Function1 {
    /**
     * Picks the branch in invoke; it is fixed per instance, so the same target must match the type
     * that branch casts it to.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on: an activity, fragment, DAO, list or group name, depending
     * on kind.
     */
    public final Object target;

    public DispatchFunction4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong pairing of kind with target or argument type fails with a ClassCastException at
        // the first cast in the branch.
        switch (this.kind) {
            case 0:
                BaseActivity2 baseActivity = (BaseActivity2) this.target;
                Boolean show = (Boolean) obj;
                // Shows the dialog at most once: menuFlag is set before show, so later true
                // emissions are ignored while it stays set; false emissions do nothing.
                if (show.booleanValue() && !baseActivity.menuFlag) {
                    Logger logger = BaseActivity2.LOG;
                    logger.log(4, "Show SSL pinning failure dialog");
                    baseActivity.menuFlag = true;
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(baseActivity);
                    dialogBuilder.setTitle(com.cysadex.cp.DTAC_16383.R.string.error_dialog_title);
                    dialogBuilder.setMessage(com.cysadex.cp.DTAC_16383.R.string.error_dialog_ssl_pinning_failure);
                    // Non-cancelable, so the dialog is only closed through the OK button wired on
                    // the next line.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton(com.cysadex.cp.DTAC_16383.R.string.global_OK, new DialogClickHandler3(baseActivity, 0));
                    dialogBuilder.show();
                }
                return Unit.INSTANCE;
            case 1:
                CallingModeActivity callingModeActivity = (CallingModeActivity) this.target;
                // The repository is resolved lazily and read twice below, once for the ringtone
                // state and once for the toggle's visibility.
                Object contactsHelper = org.koin.java.KoinJavaComponent.inject(BaseInfoRepository.class);
                Boolean show2 = (Boolean) obj;
                // The internal ringtone shows only if the argument is true and the "is bg line"
                // setting is on; if the setting is off it stays hidden whatever the argument says.
                callingModeActivity.setInternalRingtoneVisible(show2.booleanValue() && ((BaseInfoRepository) ((Lazy) contactsHelper).getValue()).getBoolean("is bg line", false));
                boolean toggleVisible = ((BaseInfoRepository) ((Lazy) contactsHelper).getValue()).getBoolean("is bg line", false);
                CallSettingsBinding binding = callingModeActivity.getBinding();
                io.sentry.android.core.a.j("'Use distinctive ringtones' toggle will be visible: ", toggleVisible,
                        CallingModeActivity.LOG, 4);
                // Visibility 0 is VISIBLE and 8 is GONE; the toggle's visibility follows the
                // setting alone, while its checked state follows the value computed above.
                binding.inCallFeatures.setVisibility(toggleVisible ? 0 : 8);
                binding.inCallFeatures.setChecked(callingModeActivity.getInternalRingtoneVisible());
                callingModeActivity.updateRingtoneTitle();
                return Unit.INSTANCE;
            case 2:
                ((ConfigureBusinessSimFragment) this.target).personas = (List) obj;
                return Unit.INSTANCE;
            case 3:
                ForwardNumberDialogFragment forwardDialog = (ForwardNumberDialogFragment) this.target;
                Editable editable = (Editable) obj;
                Logger2 forwardLog = ForwardNumberDialogFragment.LOG;
                Objects.toString(editable);
                forwardLog.getClass();
                Dialog dialog = forwardDialog.getDialog();
                // The button lookup needs an AlertDialog; if the dialog is absent or of another
                // type, the button state is left unchanged.
                androidx.appcompat.app.AlertDialog alertDialog = dialog instanceof androidx.appcompat.app.AlertDialog ? (androidx.appcompat.app.AlertDialog) dialog : null;
                if (alertDialog != null) {
                    // Button -1 is the positive button; it is enabled only for non-empty text, and
                    // a null Editable counts as length 0.
                    alertDialog.getButton(-1).setEnabled((editable != null ? editable.length() : 0) > 0);
                }
                return Unit.INSTANCE;
            case 4: {
                ContactPresenceDao dao = (ContactPresenceDao) this.target;
                SqlCursor cursor = ((Database) obj).prepare("SELECT * FROM ContactPresence");
                ArrayList presences;
                try {
                    // Columns are looked up by name once, before the loop, so the rows read
                    // correctly whatever column order SELECT * returns.
                    int userIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "user");
                    int typeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "type");
                    int presenceTypeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_type");
                    int presenceModeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_mode");
                    int presenceStatusIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_status");
                    int nameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "name");
                    int statusIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "status");
                    int entryTypeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "entry_type");
                    presences = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        String user = cursor.getString(userIndex);
                        dao.userConverter.getClass();
                        // The stored user string is converted back to a BareJid through the DAO's
                        // converter.
                        BareJid presenceUser = dao.userConverter.toContactId(user);
                        // Integer columns come back as long and are narrowed to int, so values
                        // beyond int range would wrap.
                        int type = (int) cursor.getLong(typeIndex);
                        int presenceType = (int) cursor.getLong(presenceTypeIndex);
                        int presenceMode = (int) cursor.getLong(presenceModeIndex);
                        String presenceStatus = cursor.isNull(presenceStatusIndex) ? null : cursor.getString(presenceStatusIndex);
                        ContactPresence presence = new ContactPresence(presenceUser, type, presenceType, presenceMode, presenceStatus);
                        // The name, status and entry_type columns may be null and map to null
                        // label, statusCode and priority rather than defaults.
                        if (cursor.isNull(nameIndex)) {
                            presence.label = null;
                        } else {
                            presence.label = cursor.getString(nameIndex);
                        }
                        if (cursor.isNull(statusIndex)) {
                            presence.statusCode = null;
                        } else {
                            presence.statusCode = (int) cursor.getLong(statusIndex);
                        }
                        if (cursor.isNull(entryTypeIndex)) {
                            presence.priority = null;
                        } else {
                            presence.priority = (int) cursor.getLong(entryTypeIndex);
                        }
                        presences.add(presence);
                    }
                } finally {
                    // Closing in finally releases the cursor even if a column lookup or row
                    // conversion throws.
                    cursor.close();
                }
                return presences;
            }
            case 5:
                DisplayableContact contact = (DisplayableContact) obj;
                Object next = null;
                // The target here is the list of contacts already held; the first one with an
                // equal contactId (compared null-safely) is the match.
                for (Object candidate : (List) this.target) {
                    if (Intrinsics.areEqual(((DisplayableContact) candidate).displayContact.contactId, contact.displayContact.contactId)) {
                        next = candidate;
                        break;
                    }
                }
                DisplayableContact existingContact = (DisplayableContact) next;
                DisplayContact displayContact = contact.displayContact;
                DisplayContact existingDisplay;
                // Copies the raw contact id and favourite flag from the matching held contact onto
                // the incoming one. For example, incoming id X matched to a held X with raw id 42
                // that is a favourite gets 42 and true. With no match it gets null and false.
                displayContact.androidRawContactId = (existingContact == null || (existingDisplay = existingContact.displayContact) == null) ? null : existingDisplay.androidRawContactId;
                displayContact.isFavourite = existingContact != null && (existingDisplay = existingContact.displayContact) != null && existingDisplay.isFavourite;
                return Unit.INSTANCE;
            case 6:
                FavouritesFragment favouritesFragment = (FavouritesFragment) this.target;
                List contacts = (List) obj;
                // An empty list hides the list view (8, GONE) and shows the empty-favourites text
                // (0, VISIBLE); a non-empty list does the reverse.
                if (contacts.isEmpty()) {
                    favouritesFragment.getBinding().rvContactsFavourites.setVisibility(8);
                    favouritesFragment.getBinding().tvEmptyFavourites.setVisibility(0);
                } else {
                    favouritesFragment.getBinding().rvContactsFavourites.setVisibility(0);
                    favouritesFragment.getBinding().tvEmptyFavourites.setVisibility(8);
                }
                favouritesFragment.adapter.submitList(contacts);
                FavouritesLoadedListenerWrapper favouritesLoadedListenerWrapper = favouritesFragment.selection;
                if (favouritesLoadedListenerWrapper != null) {
                    // An attached listener is told how many favourites were loaded after the
                    // adapter has the new list.
                    favouritesLoadedListenerWrapper.onLoaded.invoke(Integer.valueOf(contacts.size()));
                }
                Logger3 logger2 = new Logger3(FavouritesFragment.class);
                io.sentry.android.core.r0.i("Displaying ", contacts.size(), " favourites", logger2, 4);
                return Unit.INSTANCE;
            case 7:
                LocationPermissions locationPermissions = (LocationPermissions) this.target;
                ((Integer) obj).intValue();
                // The integer argument is not used; any value runs the pending action.
                locationPermissions.pendingAction.invoke();
                return Unit.INSTANCE;
            case 8:
                LoginFieldsBinder loginFieldsBinder = (LoginFieldsBinder) this.target;
                String ccmPassword = (String) obj;
                Editable text = loginFieldsBinder.passwordLayout.getEditText().getText();
                // Writes the password only when it is non-null and differs from the field's text.
                // This avoids needless setText calls, which would fire text watchers again; a null
                // password leaves the field as it is.
                if (!Intrinsics.areEqual(text != null ? text.toString() : null, ccmPassword) && ccmPassword != null) {
                    loginFieldsBinder.passwordLayout.getEditText().setText(ccmPassword);
                }
                return Unit.INSTANCE;
            case 9: {
                String groupName = (String) this.target;
                SqlCursor cursor = ((Database) obj)
                        .prepare("SELECT * FROM mlhg_members WHERE group_name=?\n        ORDER BY memberPosition ASC, member_directory_number ASC");
                ArrayList members;
                try {
                    // Binds the group name to the query's single placeholder, index 1 since
                    // binding is 1-based.
                    cursor.bindString(1, groupName);
                    int groupNameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "group_name");
                    int memberDirectoryNumberIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "member_directory_number");
                    int loginLogoutSupportedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "login_logout_supported");
                    int loggedInIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "logged_in");
                    int subscriberTypeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "subscriber_type");
                    int intercomDialingCodeIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "intercom_dialing_Code");
                    int nameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "name");
                    int departmentIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "department");
                    int memberPositionIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "memberPosition");
                    members = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        MlhgMember element = new MlhgMember(
                                cursor.getString(groupNameIndex),
                                cursor.getString(memberDirectoryNumberIndex),
                                ((int) cursor.getLong(loginLogoutSupportedIndex)) != 0,
                                ((int) cursor.getLong(loggedInIndex)) != 0,
                                cursor.getString(subscriberTypeIndex),
                                cursor.isNull(intercomDialingCodeIndex) ? null : cursor.getString(intercomDialingCodeIndex),
                                cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                                cursor.isNull(departmentIndex) ? null : cursor.getString(departmentIndex),
                                (int) cursor.getLong(memberPositionIndex)
                        );
                        members.add(element);
                    }
                } finally {
                    cursor.close();
                }
                return members;
            }
            default:
                TermsAndPrivacyDocumentListActivity documentListActivity = (TermsAndPrivacyDocumentListActivity) this.target;
                TermsDocument document = (TermsDocument) obj;
                // The chosen document and both screen flags are passed as extras to the activity
                // that shows a single document.
                Intent intent = new Intent(documentListActivity, TermsOrPrivacyActivity.class);
                intent.putExtra("ShowDocumentName", document);
                intent.putExtra("LaunchedFromSettings", documentListActivity.getLaunchedFromSettings());
                intent.putExtra("IsUpdateScreen", documentListActivity.isUpdate());
                documentListActivity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
