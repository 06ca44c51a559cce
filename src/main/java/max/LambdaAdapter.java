/*
 * Packs several unrelated callbacks into one Callback4 class. The constructor stores a kind number
 * plus two captured objects, and invoke switches on that kind to cast them and the incoming result
 * to the types that branch needs. The branches update contact, login, meeting and entry-field
 * screens, run database inserts, an update with bound arguments or a one-row contact query, or
 * forward a result into a state flow. Every cast happens at call time, and any Throwable raised
 * inside a branch leaves invoke unwrapped through rethrow$.
 */
package max;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.ContactsEntryTextView;
import com.cysadex.login.frontend.LoginActivity;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.appcompat.app.AlertDialog;

/**
 * Behavior is fixed at construction by kind, and the captured pair is final, so repeated calls of
 * invoke always work on the same target and argument.
 */
public final class LambdaAdapter implements Callback4 {
    /**
     * Selects the branch in invoke: 0 to 9 have their own cases, and every other value, including
     * negatives, reaches the state-flow forwarding default.
     */
    public final int kind;
    /**
     * First captured object; its expected type depends on kind, for example a fragment, a DAO, an
     * SQL string, a login binder, a meeting manager or a MutableStateFlow.
     */
    public final Object target;
    /**
     * Second captured object, cast per kind: a dialog, binding, list of rows or strings, activity,
     * meeting id, DAO, fragment, or the Callback4 whose result the default branch publishes.
     */
    public final Object argument;

    /**
     * Nothing is validated here, so the caller must pair kind with target and argument objects of
     * the types that branch casts to.
     */
    public LambdaAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Returns Unit for the UI and state branches, the insert result for kinds 2 and 3, a
     * changed-row count for kind 4, and a RawContact or null for kind 8; res means something
     * different per kind and is ignored by kinds 0 and 5.
     */
    @Override
    public final Object invoke(Object res) {
        // The try wraps the whole switch so that any Throwable, including checked exceptions from
        // database work, is passed on through rethrow$ rather than wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    // Kind 0 ignores res and passes true to updateOkButton for the captured
                    // dialog.
                    ChangePasswordDialogFragment dialogFragment = (ChangePasswordDialogFragment) this.target;
                    AlertDialog dialog = (AlertDialog) this.argument;
                    Logger3 log = ChangePasswordDialogFragment.LOG;
                    dialogFragment.updateOkButton(dialog, true);
                    return Unit.INSTANCE;
                }
                case 1: {
                    AddViewContactsFragment fragment = (AddViewContactsFragment) this.target;
                    AddContactsBinding addContactsBinding = (AddContactsBinding) this.argument;
                    // res must be the list of contacts to show; an empty list still goes to the
                    // adapter and makes the empty-state container visible.
                    var contacts = (List) res;
                    Logger log = AddViewContactsFragment.log;
                    RecyclerView.Adapter adapter = fragment.getContactsAdapter();
                    // Only a ContactSelectAdapter can take the list; any other adapter, or none,
                    // leaves the rows untouched while the views below still update: the progress
                    // bar gets 8 (View.GONE), and the empty container gets 0 (View.VISIBLE) only
                    // for an empty list, so 0 contacts shows it and 3 hide it.
                    ContactSelectAdapter block = (ContactSelectAdapter) (!(adapter instanceof ContactSelectAdapter) ? null : adapter);
                    if (block != null) {
                        block.differ.submitList(contacts);
                    }
                    ((LinearLayout) addContactsBinding.imProgressBar.getRoot()).setVisibility(8);
                    ((RelativeLayout) fragment.binding.emptyContainer.getRoot()).setVisibility(contacts.isEmpty() ? 0 : 8);
                    return Unit.INSTANCE;
                }
                case 2: {
                    // Kind 2 runs on the Database passed as res and inserts the captured
                    // contact-group rows through the DAO's insertAdapter, returning whatever
                    // insert returns.
                    ContactGroupDao contactGroupDao_Impl = (ContactGroupDao) this.target;
                    List contactGroup = (List) this.argument;
                    Database database = (Database) res;
                    return contactGroupDao_Impl.insertAdapter.insert(database, contactGroup);
                }
                case 3: {
                    // Kind 3 works like kind 2 but for display-contact rows, using insertAll on
                    // that DAO's insert adapter.
                    DisplayContactDao displayContactDao_Impl = (DisplayContactDao) this.target;
                    List displayContact = (List) this.argument;
                    Database database2 = (Database) res;
                    return displayContactDao_Impl.insertAdapter.insertAll(database2, displayContact);
                }
                case 4: {
                    // Kind 4 treats target as an SQL statement and the captured list as its
                    // positional arguments, executes it once and returns a changed-row count.
                    var query = (String) this.target;
                    var selectedContactUrinames = (List) this.argument;
                    Database database = (Database) res;
                    // The statement is prepared on the Database passed as res; the finally block
                    // closes it even if binding or stepping throws.
                    SqlCursor stmt = database.prepare(query);
                    int count;
                    try {
                        Iterator iterator = selectedContactUrinames.iterator();
                        // Parameter indexes start at 1, as SQLite requires, so a list ["a", "b"]
                        // binds "a" to the first ? and "b" to the second; list order must match
                        // the placeholders, and each element must be a String.
                        int i = 1;
                        while (iterator.hasNext()) {
                            stmt.bindString(i, (String) iterator.next());
                            i++;
                        }
                        // One step executes the statement; its row result is not used, only its
                        // effect on the database.
                        stmt.moveToNext();
                        // The count comes from the connection through Room's helper and is read
                        // before the statement is closed.
                        count = androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(database.getConnection());
                    } finally {
                        stmt.close();
                    }
                    return count;
                }
                case 5: {
                    // kotlinx-coroutines-android's HandlerContext cancellation lambda (remove the
                    // delayed resume from the handler), which R8 merged in here, is left to the
                    // served library.
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Kind 6 receives a password string as res and copies it into the login form
                    // only when it is non-null and differs from what the password field already
                    // holds.
                    LoginFieldsBinder fieldsBinder = (LoginFieldsBinder) this.target;
                    LoginActivity loginActivity = (LoginActivity) this.argument;
                    String str = (String) res;
                    Logger3 log = LoginActivity.log;
                    Editable text = fieldsBinder.passwordLayout.getEditText().getText();
                    // A null Editable is treated as null text, so a field with no text compared
                    // with a non-null res counts as different and gets filled in.
                    String text2 = text != null ? text.toString() : null;
                    // Equal values are not written back into the field, and a null res never
                    // clears it.
                    if (!Intrinsics.areEqual(text2, str) && str != null) {
                        // When the view model's rememberPassword holds TRUE the value goes through
                        // setSavedPassword; FALSE or null puts it into the edit text directly.
                        if (Intrinsics.areEqual(loginActivity.getViewModel().rememberPassword.getValue(), Boolean.TRUE)) {
                            fieldsBinder.passwordLayout.setSavedPassword(str);
                        } else {
                            fieldsBinder.passwordLayout.getEditText().setText(str);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Kind 7 reacts to a Boolean result for the captured meeting id: true keeps
                    // the meeting and broadcasts its waiting state, false removes it.
                    MeetingManager meetingManager = (MeetingManager) this.target;
                    String meetingId = (String) this.argument;
                    // Unboxing means a null res throws NullPointerException here, which then
                    // leaves invoke through rethrow$.
                    boolean stillNeeded = ((Boolean) res).booleanValue();
                    Logger2 meetingLog = MeetingManager.logger;
                    if (stillNeeded) {
                        meetingLog.log(4, "Meeting invite was handled, update waiting state");
                        meetingManager.broadcastMeetingWaiting();
                    } else {
                        meetingLog.log(4, "Meeting invite was not handled, remove meeting");
                        // removeMeeting is called statically with only the id, so the captured
                        // manager is not involved in the removal.
                        MeetingManager.removeMeeting(meetingId);
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    // Kind 8 looks up one raw contact by chat address on the Database passed as
                    // res and maps the first matching row to a RawContact, or returns null when no
                    // row matches.
                    var uid = (String) this.target;
                    RawContactDao rawContactDao_Impl = (RawContactDao) this.argument;
                    // Only rows with contactType 'IM' and isDeleted = 0 qualify; the finally block
                    // closes the statement whatever the outcome.
                    SqlCursor _stmt = ((Database) res).prepare("SELECT * FROM RawContact\n        WHERE chatAddress = ? AND contactType = 'IM' AND isDeleted = 0");
                    RawContact _tmpResult;
                    try {
                        // A null uid is bound as SQL NULL; because a comparison with NULL is never
                        // true in SQL, such a lookup matches no row and yields null.
                        if (uid == null) {
                            _stmt.bindNull(1);
                        } else {
                            _stmt.bindString(1, uid);
                        }
                        // Column positions are resolved by name once, before any row is read, so
                        // the reads below use indexes.
                        int _columnIndexOfUid = SharedHelpers.getColumnIndexOrThrow(_stmt, "uid");
                        int _columnIndexOfServerUid = SharedHelpers.getColumnIndexOrThrow(_stmt, "serverUid");
                        int _columnIndexOfDisplayContactId = SharedHelpers.getColumnIndexOrThrow(_stmt, "displayContactId");
                        int _columnIndexOfContactGroupId = SharedHelpers.getColumnIndexOrThrow(_stmt, "contactGroupId");
                        int _columnIndexOfNativeContactRawId = SharedHelpers.getColumnIndexOrThrow(_stmt, "nativeContactRawId");
                        int _columnIndexOfContactType = SharedHelpers.getColumnIndexOrThrow(_stmt, "contactType");
                        int _columnIndexOfDataHash = SharedHelpers.getColumnIndexOrThrow(_stmt, "dataHash");
                        int _columnIndexOfContactSourceAccount = SharedHelpers.getColumnIndexOrThrow(_stmt, "contactSourceAccount");
                        int _columnIndexOfIsAdditionalNumber = SharedHelpers.getColumnIndexOrThrow(_stmt, "isAdditionalNumber");
                        int _columnIndexOfIsLargeBGContact = SharedHelpers.getColumnIndexOrThrow(_stmt, "isLargeBGContact");
                        int _columnIndexOfIsLinked = SharedHelpers.getColumnIndexOrThrow(_stmt, "isLinked");
                        int _columnIndexOfIsPrimaryContact = SharedHelpers.getColumnIndexOrThrow(_stmt, "isPrimaryContact");
                        int _columnIndexOfUpdatedFromServer = SharedHelpers.getColumnIndexOrThrow(_stmt, "updatedFromServer");
                        int _columnIndexOfLastUpdated = SharedHelpers.getColumnIndexOrThrow(_stmt, "lastUpdated");
                        int _columnIndexOfDirectoryNumber = SharedHelpers.getColumnIndexOrThrow(_stmt, "directoryNumber");
                        int _columnIndexOfGivenName = SharedHelpers.getColumnIndexOrThrow(_stmt, "givenName");
                        int _columnIndexOfFamilyName = SharedHelpers.getColumnIndexOrThrow(_stmt, "familyName");
                        int _columnIndexOfChatAddress = SharedHelpers.getColumnIndexOrThrow(_stmt, "chatAddress");
                        int _columnIndexOfSms = SharedHelpers.getColumnIndexOrThrow(_stmt, "sms");
                        int _columnIndexOfPreferredEmail = SharedHelpers.getColumnIndexOrThrow(_stmt, "preferredEmail");
                        int _columnIndexOfEmail1 = SharedHelpers.getColumnIndexOrThrow(_stmt, "email1");
                        int _columnIndexOfEmail2 = SharedHelpers.getColumnIndexOrThrow(_stmt, "email2");
                        int _columnIndexOfOtherPhone = SharedHelpers.getColumnIndexOrThrow(_stmt, "otherPhone");
                        int _columnIndexOfOtherPhoneTrunk = SharedHelpers.getColumnIndexOrThrow(_stmt, "otherPhoneTrunk");
                        int _columnIndexOfFax = SharedHelpers.getColumnIndexOrThrow(_stmt, "fax");
                        int _columnIndexOfFaxTrunk = SharedHelpers.getColumnIndexOrThrow(_stmt, "faxTrunk");
                        int _columnIndexOfCellPhone = SharedHelpers.getColumnIndexOrThrow(_stmt, "cellPhone");
                        int _columnIndexOfCellPhoneTrunk = SharedHelpers.getColumnIndexOrThrow(_stmt, "cellPhoneTrunk");
                        int _columnIndexOfWorkPhone = SharedHelpers.getColumnIndexOrThrow(_stmt, "workPhone");
                        int _columnIndexOfWorkPhoneTrunk = SharedHelpers.getColumnIndexOrThrow(_stmt, "workPhoneTrunk");
                        int _columnIndexOfHomePhone = SharedHelpers.getColumnIndexOrThrow(_stmt, "homePhone");
                        int _columnIndexOfHomePhoneTrunk = SharedHelpers.getColumnIndexOrThrow(_stmt, "homePhoneTrunk");
                        int _columnIndexOfPreferredPhone = SharedHelpers.getColumnIndexOrThrow(_stmt, "preferredPhone");
                        int _columnIndexOfOrganization = SharedHelpers.getColumnIndexOrThrow(_stmt, "organization");
                        int _columnIndexOfJobTitle = SharedHelpers.getColumnIndexOrThrow(_stmt, "jobTitle");
                        int _columnIndexOfNickname = SharedHelpers.getColumnIndexOrThrow(_stmt, "nickname");
                        int _columnIndexOfAadEmailAddress = SharedHelpers.getColumnIndexOrThrow(_stmt, "aadEmailAddress");
                        int _columnIndexOfIsDeleted = SharedHelpers.getColumnIndexOrThrow(_stmt, "isDeleted");
                        int _columnIndexOfPhoto = SharedHelpers.getColumnIndexOrThrow(_stmt, "photo");
                        int _columnIndexOfPhotoHash = SharedHelpers.getColumnIndexOrThrow(_stmt, "photoHash");
                        int _columnIndexOfIsPhotoResolved = SharedHelpers.getColumnIndexOrThrow(_stmt, "isPhotoResolved");
                        // Only the first row is read even if several match; an empty result sets
                        // _tmpResult to null.
                        if (_stmt.moveToNext()) {
                            // uid is read as a long without a null check; the nullable text and id
                            // columns that follow each become null when their column is NULL.
                            var _tmpUid = _stmt.getLong(_columnIndexOfUid);
                            String _tmpServerUid;
                            if (_stmt.isNull(_columnIndexOfServerUid)) {
                                _tmpServerUid = null;
                            } else {
                                _tmpServerUid = _stmt.getString(_columnIndexOfServerUid);
                            }
                            String _tmpDisplayContactId;
                            if (_stmt.isNull(_columnIndexOfDisplayContactId)) {
                                _tmpDisplayContactId = null;
                            } else {
                                _tmpDisplayContactId = _stmt.getString(_columnIndexOfDisplayContactId);
                            }
                            // Nullable integer columns are boxed into Long so that NULL stays
                            // distinct from 0.
                            Long _tmpContactGroupId;
                            if (_stmt.isNull(_columnIndexOfContactGroupId)) {
                                _tmpContactGroupId = null;
                            } else {
                                _tmpContactGroupId = Long.valueOf(_stmt.getLong(_columnIndexOfContactGroupId));
                            }
                            Long _tmpNativeContactRawId;
                            if (_stmt.isNull(_columnIndexOfNativeContactRawId)) {
                                _tmpNativeContactRawId = null;
                            } else {
                                _tmpNativeContactRawId = Long.valueOf(_stmt.getLong(_columnIndexOfNativeContactRawId));
                            }
                            ContactType _tmpContactType;
                            String _tmp;
                            if (_stmt.isNull(_columnIndexOfContactType)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getString(_columnIndexOfContactType);
                            }
                            if (_tmp == null) {
                                _tmpContactType = null;
                            } else {
                                // The stored text must be the exact name of a ContactType
                                // constant; Enum.valueOf throws IllegalArgumentException for any
                                // other string.
                                _tmpContactType = ContactType.valueOf(_tmp);
                            }
                            // contactType is required, so a NULL column ends the read with
                            // IllegalStateException instead of building a contact.
                            if (_tmpContactType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                            } else {
                                String _tmpDataHash;
                                if (_stmt.isNull(_columnIndexOfDataHash)) {
                                    _tmpDataHash = null;
                                } else {
                                    _tmpDataHash = _stmt.getString(_columnIndexOfDataHash);
                                }
                                String _tmpContactSourceAccount;
                                _tmpContactSourceAccount = _stmt.getString(_columnIndexOfContactSourceAccount);
                                // Boolean flags are stored as integers: after the int cast any
                                // nonzero value such as 1 or 2 reads as true, and 0 reads as
                                // false.
                                boolean _tmpIsAdditionalNumber = ((int) _stmt.getLong(_columnIndexOfIsAdditionalNumber)) != 0;
                                boolean _tmpIsLargeBGContact = ((int) _stmt.getLong(_columnIndexOfIsLargeBGContact)) != 0;
                                boolean _tmpIsLinked = ((int) _stmt.getLong(_columnIndexOfIsLinked)) != 0;
                                boolean _tmpIsPrimaryContact = ((int) _stmt.getLong(_columnIndexOfIsPrimaryContact)) != 0;
                                String _tmpUpdatedFromServer;
                                if (_stmt.isNull(_columnIndexOfUpdatedFromServer)) {
                                    _tmpUpdatedFromServer = null;
                                } else {
                                    _tmpUpdatedFromServer = _stmt.getString(_columnIndexOfUpdatedFromServer);
                                }
                                // Dates are stored as text and converted by the DAO's converters;
                                // updatedFromServer may stay null, while lastUpdated below must
                                // convert to a non-null Date.
                                Date updatedFromServerDate = rawContactDao_Impl.converters.toDate(_tmpUpdatedFromServer);
                                Date lastUpdatedDate;
                                String _tmpLastUpdated;
                                if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                                    _tmpLastUpdated = null;
                                } else {
                                    _tmpLastUpdated = _stmt.getString(_columnIndexOfLastUpdated);
                                }
                                lastUpdatedDate = rawContactDao_Impl.converters.toDate(_tmpLastUpdated);
                                if (lastUpdatedDate == null) {
                                    // A NULL lastUpdated, or text that the converter turns into
                                    // null, aborts the read with IllegalStateException.
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                } else {
                                    String _tmpDirectoryNumber;
                                    if (_stmt.isNull(_columnIndexOfDirectoryNumber)) {
                                        _tmpDirectoryNumber = null;
                                    } else {
                                        _tmpDirectoryNumber = _stmt.getString(_columnIndexOfDirectoryNumber);
                                    }
                                    String _tmpGivenName;
                                    if (_stmt.isNull(_columnIndexOfGivenName)) {
                                        _tmpGivenName = null;
                                    } else {
                                        _tmpGivenName = _stmt.getString(_columnIndexOfGivenName);
                                    }
                                    String _tmpFamilyName;
                                    if (_stmt.isNull(_columnIndexOfFamilyName)) {
                                        _tmpFamilyName = null;
                                    } else {
                                        _tmpFamilyName = _stmt.getString(_columnIndexOfFamilyName);
                                    }
                                    String _tmpChatAddress;
                                    if (_stmt.isNull(_columnIndexOfChatAddress)) {
                                        _tmpChatAddress = null;
                                    } else {
                                        _tmpChatAddress = _stmt.getString(_columnIndexOfChatAddress);
                                    }
                                    String _tmpSms;
                                    if (_stmt.isNull(_columnIndexOfSms)) {
                                        _tmpSms = null;
                                    } else {
                                        _tmpSms = _stmt.getString(_columnIndexOfSms);
                                    }
                                    String _tmpString_Nullable;
                                    if (_stmt.isNull(_columnIndexOfPreferredEmail)) {
                                        _tmpString_Nullable = null;
                                    } else {
                                        _tmpString_Nullable = _stmt.getString(_columnIndexOfPreferredEmail);
                                    }
                                    // preferredEmail is stored as one text value and turned into
                                    // an EmailAddress by Converters.toPreferredEmail;
                                    // preferredPhone below is converted the same way into a
                                    // PhoneNumber.
                                    EmailAddress emailAddress = Converters.toPreferredEmail(_tmpString_Nullable);
                                    String _tmpEmail1;
                                    if (_stmt.isNull(_columnIndexOfEmail1)) {
                                        _tmpEmail1 = null;
                                    } else {
                                        _tmpEmail1 = _stmt.getString(_columnIndexOfEmail1);
                                    }
                                    String _tmpEmail2;
                                    if (_stmt.isNull(_columnIndexOfEmail2)) {
                                        _tmpEmail2 = null;
                                    } else {
                                        _tmpEmail2 = _stmt.getString(_columnIndexOfEmail2);
                                    }
                                    String _tmpOtherPhone;
                                    if (_stmt.isNull(_columnIndexOfOtherPhone)) {
                                        _tmpOtherPhone = null;
                                    } else {
                                        _tmpOtherPhone = _stmt.getString(_columnIndexOfOtherPhone);
                                    }
                                    String _tmpOtherPhoneTrunk;
                                    if (_stmt.isNull(_columnIndexOfOtherPhoneTrunk)) {
                                        _tmpOtherPhoneTrunk = null;
                                    } else {
                                        _tmpOtherPhoneTrunk = _stmt.getString(_columnIndexOfOtherPhoneTrunk);
                                    }
                                    String _tmpFax;
                                    if (_stmt.isNull(_columnIndexOfFax)) {
                                        _tmpFax = null;
                                    } else {
                                        _tmpFax = _stmt.getString(_columnIndexOfFax);
                                    }
                                    String _tmpFaxTrunk;
                                    if (_stmt.isNull(_columnIndexOfFaxTrunk)) {
                                        _tmpFaxTrunk = null;
                                    } else {
                                        _tmpFaxTrunk = _stmt.getString(_columnIndexOfFaxTrunk);
                                    }
                                    String _tmpCellPhone;
                                    if (_stmt.isNull(_columnIndexOfCellPhone)) {
                                        _tmpCellPhone = null;
                                    } else {
                                        _tmpCellPhone = _stmt.getString(_columnIndexOfCellPhone);
                                    }
                                    String _tmpCellPhoneTrunk;
                                    if (_stmt.isNull(_columnIndexOfCellPhoneTrunk)) {
                                        _tmpCellPhoneTrunk = null;
                                    } else {
                                        _tmpCellPhoneTrunk = _stmt.getString(_columnIndexOfCellPhoneTrunk);
                                    }
                                    String _tmpWorkPhone;
                                    if (_stmt.isNull(_columnIndexOfWorkPhone)) {
                                        _tmpWorkPhone = null;
                                    } else {
                                        _tmpWorkPhone = _stmt.getString(_columnIndexOfWorkPhone);
                                    }
                                    String _tmpWorkPhoneTrunk;
                                    if (_stmt.isNull(_columnIndexOfWorkPhoneTrunk)) {
                                        _tmpWorkPhoneTrunk = null;
                                    } else {
                                        _tmpWorkPhoneTrunk = _stmt.getString(_columnIndexOfWorkPhoneTrunk);
                                    }
                                    String _tmpHomePhone;
                                    if (_stmt.isNull(_columnIndexOfHomePhone)) {
                                        _tmpHomePhone = null;
                                    } else {
                                        _tmpHomePhone = _stmt.getString(_columnIndexOfHomePhone);
                                    }
                                    String _tmpHomePhoneTrunk;
                                    if (_stmt.isNull(_columnIndexOfHomePhoneTrunk)) {
                                        _tmpHomePhoneTrunk = null;
                                    } else {
                                        _tmpHomePhoneTrunk = _stmt.getString(_columnIndexOfHomePhoneTrunk);
                                    }
                                    String _tmpString_Nullable2;
                                    if (_stmt.isNull(_columnIndexOfPreferredPhone)) {
                                        _tmpString_Nullable2 = null;
                                    } else {
                                        _tmpString_Nullable2 = _stmt.getString(_columnIndexOfPreferredPhone);
                                    }
                                    PhoneNumber preferredPhone = Converters.toPreferredPhone(_tmpString_Nullable2);
                                    String _tmpOrganization;
                                    if (_stmt.isNull(_columnIndexOfOrganization)) {
                                        _tmpOrganization = null;
                                    } else {
                                        _tmpOrganization = _stmt.getString(_columnIndexOfOrganization);
                                    }
                                    String _tmpJobTitle;
                                    if (_stmt.isNull(_columnIndexOfJobTitle)) {
                                        _tmpJobTitle = null;
                                    } else {
                                        _tmpJobTitle = _stmt.getString(_columnIndexOfJobTitle);
                                    }
                                    String _tmpNickname;
                                    if (_stmt.isNull(_columnIndexOfNickname)) {
                                        _tmpNickname = null;
                                    } else {
                                        _tmpNickname = _stmt.getString(_columnIndexOfNickname);
                                    }
                                    String _tmpAadEmailAddress;
                                    if (_stmt.isNull(_columnIndexOfAadEmailAddress)) {
                                        _tmpAadEmailAddress = null;
                                    } else {
                                        _tmpAadEmailAddress = _stmt.getString(_columnIndexOfAadEmailAddress);
                                    }
                                    boolean _tmpIsDeleted = ((int) _stmt.getLong(_columnIndexOfIsDeleted)) != 0;
                                    // Contact details are grouped into ContactData; the photo
                                    // fields are not constructor arguments, so they are assigned
                                    // after construction.
                                    ContactData contactData = new ContactData(_tmpDirectoryNumber, _tmpGivenName, _tmpFamilyName, _tmpChatAddress, _tmpSms, emailAddress, _tmpEmail1, _tmpEmail2, _tmpOtherPhone, _tmpOtherPhoneTrunk, _tmpFax, _tmpFaxTrunk, _tmpCellPhone, _tmpCellPhoneTrunk, _tmpWorkPhone, _tmpWorkPhoneTrunk, _tmpHomePhone, _tmpHomePhoneTrunk, preferredPhone, _tmpOrganization, _tmpJobTitle, _tmpNickname, _tmpAadEmailAddress, _tmpIsDeleted);
                                    byte[] _tmpPhoto;
                                    if (_stmt.isNull(_columnIndexOfPhoto)) {
                                        _tmpPhoto = null;
                                    } else {
                                        _tmpPhoto = _stmt.getBlob(_columnIndexOfPhoto);
                                    }
                                    contactData.photo = _tmpPhoto;
                                    String _tmpPhotoHash;
                                    if (_stmt.isNull(_columnIndexOfPhotoHash)) {
                                        _tmpPhotoHash = null;
                                    } else {
                                        _tmpPhotoHash = _stmt.getString(_columnIndexOfPhotoHash);
                                    }
                                    contactData.photoHash = _tmpPhotoHash;
                                    // isPhotoResolved follows the same nonzero-means-true rule as
                                    // the other flags.
                                    contactData.isPhotoResolved = ((int) _stmt.getLong(_columnIndexOfIsPhotoResolved)) != 0;
                                    // The finished RawContact combines the identifying columns,
                                    // the ContactData and both dates.
                                    _tmpResult = new RawContact(_tmpUid, _tmpServerUid, _tmpDisplayContactId, _tmpContactGroupId, _tmpNativeContactRawId, _tmpContactType, contactData, _tmpDataHash, _tmpContactSourceAccount, _tmpIsAdditionalNumber, _tmpIsLargeBGContact, _tmpIsLinked, _tmpIsPrimaryContact, updatedFromServerDate, lastUpdatedDate);
                                }
                            }
                        }
                        else _tmpResult = null;
                    } finally {
                        _stmt.close();
                    }
                    return _tmpResult;
                }
                case 9: {
                    // Kind 9 handles an edit of the contacts entry field, with res as its
                    // Editable. It normalises the text typed after the last clickable span so that
                    // the text is set off from the spans by a space, a newline and a space.
                    ContactsEntryTextView entryView = (ContactsEntryTextView) this.target;
                    BaseSelectContactsBarFragment barFragment = (BaseSelectContactsBarFragment) this.argument;
                    Editable s = (Editable) res;
                    Logger log = BaseSelectContactsBarFragment.LOG;
                    // Working on a copy lets the text and spans be inspected and rewritten before
                    // anything is set back on the view.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                    ClickableSpan[] clickableSpans = ssb.getSpans(0, ssb.length(), ClickableSpan.class);
                    // With no clickable spans the rewrite is skipped, and only the highlight and
                    // backspace state at the end is reset.
                    if (clickableSpans.length != 0) {
                        // The end of the last span in the array from getSpans marks where the
                        // typed tail begins; extraCharacters is everything after it.
                        int pos = ssb.getSpanEnd(clickableSpans[clickableSpans.length - 1]);
                        String extraCharacters = ssb.subSequence(pos, ssb.length()).toString();
                        // Trim characters up to ' ' from both ends
                        int endIndex = extraCharacters.length() - 1;
                        int startIndex = 0;
                        boolean startFound = false;
                        // The loop trims from both ends every character whose code is at most 32,
                        // which covers spaces and control characters. The start index moves right
                        // until a visible character appears, then the end index moves left; for "
                        // ab " this leaves start 2 and end 3, giving "ab".
                        while (startIndex <= endIndex) {
                            boolean match = Intrinsics.compare(extraCharacters.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
                            if (!startFound) {
                                if (!match) {
                                    startFound = true;
                                } else {
                                    startIndex++;
                                }
                            } else {
                                if (!match) {
                                    break;
                                }
                                endIndex--;
                            }
                        }
                        // A tail of only blank characters returns here unless it ends with three
                        // spaces; "  " returns, while "   " goes on and is rewritten.
                        if (extraCharacters.subSequence(startIndex, endIndex + 1).toString().length() == 0 && !extraCharacters.endsWith("   ")) {
                            return Unit.INSTANCE;
                        }
                        // A tail that already begins with space-newline-space, or two spaces then
                        // newline and space, is left as it is and falls through to the reset
                        // below.
                        if (!StringUtils2.startsWithMatch(extraCharacters, " \n ", false) && !StringUtils2.startsWithMatch(extraCharacters, "  \n ", false)) {
                            // The ^\s+ pattern replaces only the leading run of whitespace with
                            // space-newline-space, so "  bob" becomes " \n bob"; a tail with no
                            // leading whitespace, such as "bob", is written back unchanged.
                            ssb.replace(pos, ssb.length(), Pattern.compile("^\\s+").matcher(extraCharacters).replaceAll(" \n "));
                            // The cursor is shifted by how much longer the new text is than the
                            // view's current text; rewriting "  bob" to " \n bob" adds 1, so a
                            // cursor at 7 moves to 8.
                            int widthDiff = ssb.length() - entryView.getText().length();
                            int oldCursorPos = entryView.getSelectionStart();
                            int newCursorPost = oldCursorPos + widthDiff;
                            entryView.setText(ssb);
                            // A negative position, or one past the new end, puts the cursor at the
                            // end of the text instead.
                            int safeCursorPost = newCursorPost < 0 || newCursorPost > ssb.length() ? ssb.length() : newCursorPost;
                            entryView.setSelection(safeCursorPost);
                            return Unit.INSTANCE;
                        }
                    }
                    // Reached when there are no spans or the tail already has its separator: the
                    // last chip is un-highlighted, the backspace counter is reset and
                    // setCanBackspaceLastSpan gets false.
                    barFragment.highlightLastChip(false);
                    entryView.backspaceCount = 0;
                    entryView.setCanBackspaceLastSpan(false);
                    return Unit.INSTANCE;
                }
                // Any other kind treats target as a MutableStateFlow and argument as another
                // Callback4, invoking it with res and publishing its return value as the flow's
                // new value.
                default:
                    ((MutableStateFlow) this.target).setValue(((Callback4) this.argument).invoke(res));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow$ never returns, so putting throw in front of the call only tells the
            // compiler this path ends.
            throw rethrow$(thrown);
        }
    }

    /**
     * Casting to the erased type parameter T performs no runtime check, so the original Throwable,
     * even a checked exception, is thrown as is without invoke declaring it. The RuntimeException
     * return type exists only so callers can write throw rethrow$(…).
     */
    private static <T extends Throwable> RuntimeException rethrow$(java.lang.Throwable thrown)
            throws T {
        //noinspection unchecked
        throw (T) thrown;
    }
}
