/*
 * Packs several unrelated callbacks into one Function1 by storing an integer kind, a target and an
 * argument, then branching on kind inside invoke. Each branch casts the target, the argument and
 * the value given to invoke to the types that branch expects, so whoever constructs it must pair
 * each kind with matching objects or invoke fails with a ClassCastException. Some branches update
 * views (a dialog's positive button, a contact search list), some hand off to DAO helpers, and two
 * run SQL on the Database passed to invoke and map each row into contact objects. Any throwable
 * raised inside invoke propagates unchanged through sneakyThrow.
 */
package max;

import kotlin.Unit;

import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.ctd.frontend.CallbackNumbersActivity;
import com.cysadex.util.frontend.ContextMenuRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * kind is fixed at construction: values 0 to 7 select a named case, and any other value, for
 * example 8 or -1, runs the raw-contact query in the default branch.
 */
public final class ContactCallback implements Function1 {
public final int kind;
public final Object target;
public final Object argument;

public ContactCallback(int kind, Object target, Object argument) {
this.kind = kind;
this.target = target;
this.argument = argument;
}

/**
 * Fills the same fields from a differently ordered parameter list: the string becomes argument and
 * the resolver becomes target, so target must suit the branch that kind selects.
 */
public ContactCallback(String argument, IdResolver idAdapter, int kind) {
this.kind = kind;
this.argument = argument;
this.target = idAdapter;
}

@Override
public final Object invoke(Object value) {
try {
Object arg = this.argument;
Object receiver = this.target;
// The casts in each branch run before any work, so a wrongly typed target, argument or value fails
// at the start of that branch.
switch (this.kind) {
case 0:
ByodManager byodManager = (ByodManager) receiver;
String failureReason = (String) arg;
// The cast of value still runs here, so a value that is not a String fails before the handler is
// called with the stored reason.
String byodState = (String) value;
byodManager.handleByodPrepareFailure(failureReason);
return Unit.INSTANCE;
case 1:
androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) receiver;
ScrollDialogBinding scrollDialogBinding = (ScrollDialogBinding) arg;
String changedText = (String) value;
Logger3 callbackLog = CallbackNumbersActivity.LOG;
boolean enabled = true;
// -1 is AlertDialog.BUTTON_POSITIVE. The button is enabled only when both fields hold at least one
// character; for example, a name of "A" with an empty password field falls through to the disabled
// path below.
View okButton = dialog.getButton(-1);
CharSequence text = scrollDialogBinding.phoneNameField.getText();
if (!(text == null || text.length() <= 0)) {
CharSequence otherText = scrollDialogBinding.changePasswordField.getText();
if (!(otherText == null || otherText.length() <= 0)) {
callbackLog.getClass();
okButton.setEnabled(enabled);
return Unit.INSTANCE;
}
}
// Reached when either field's text is null or empty.
enabled = false;
callbackLog.getClass();
okButton.setEnabled(enabled);
return Unit.INSTANCE;
case 2:
ContactListFragment contactListFragment = (ContactListFragment) receiver;
AddContactsBinding addContactsBinding = (AddContactsBinding) arg;
List list = (List) value;
Logger3 listLog = ContactListFragment.LOG;
// Case 2: the list is submitted only when the adapter is a ContactSelectAdapter. With any other
// adapter the rest of the view still updates.
// guess: the search results go to the search list's adapter, the one this scrolls and empties.
RecyclerView.Adapter adapter = contactListFragment.getSearchAdapter();
ContactSelectAdapter contactSelectAdapter = adapter instanceof ContactSelectAdapter ? (ContactSelectAdapter) adapter : null;
if (contactSelectAdapter != null) {
contactSelectAdapter.differ.submitList(list);
}
// 8 is View.GONE: the progress indicator is hidden as soon as any result list arrives, empty or
// not.
LayoutBinding layoutBinding = addContactsBinding.imProgressBar;
ContextMenuRecyclerView contextMenuRecyclerView = addContactsBinding.searchContactRecycler;
((LinearLayout) layoutBinding.view).setVisibility(8);
// previousCount still holds the size from the previous call at this point, so the list jumps to
// the top only when it grew: previousCount 3 with a new list of 5 scrolls, a new list of 2 does
// not.
if (list.size() > contactListFragment.previousCount) {
contextMenuRecyclerView.scrollToPosition(0);
}
TextView textView = addContactsBinding.searchFromListToolbar.resultCountText;
// The result count is written only when the toolbar binding has that text view.
if (textView != null) {
LogUtils.setSearchResultCount(textView, list.size());
}
// 0 is View.VISIBLE. The empty placeholder is toggled only while the results list is showing:
// visible for an empty list, gone otherwise.
if (contextMenuRecyclerView.getVisibility() == 0) {
((RelativeLayout) addContactsBinding.emptyContainer.getRoot()).setVisibility(list.isEmpty() ? 0 : 8);
}
// An empty result also puts the fragment's title text back, if a title view exists.
if (list.isEmpty()) {
TextView titleView = contactListFragment.titleView;
if (titleView != null) {
titleView.setText(contactListFragment.getTitleResId());
}
}
// Stored last so the growth check above compares against the size from the prior call.
contactListFragment.previousCount = list.size();
return Unit.INSTANCE;
case 3:
// Returns whatever the group DAO's update adapter returns, where most other branches return Unit.
return ((ContactGroupDao) receiver).updateAdapter.handle((Database) value, (ArrayList) arg);
// Unlike cases 3 and 5, the stored argument is the Database here and the invoked value is the map
// to fill.
case 4:
((DisplayContactDao) receiver).loadContactPresence((Database) arg, (ArrayMap) value);
return Unit.INSTANCE;
case 5:
// Returns the result of the delete adapter's handleMultiple for the stored list.
return ((DisplayContactDao) receiver).deleteAdapter.handleMultiple((Database) value, (List) arg);
case 6: {
String chatAddress = (String) arg;
DisplayContactDao displayContactDao = (DisplayContactDao) receiver;
Database database = (Database) value;
// Selects display contacts that own a non-deleted IM raw contact whose chatAddress equals the
// bound value; a display contact with two such raw contacts comes back as two rows.
SqlCursor cursor = database.query("SELECT display_contact.* FROM DisplayContact display_contact\n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n            WHERE rc.chatAddress IN (?) \n            AND rc.contactType IS 'IM'\n            AND rc.isDeleted = 0");
try {
// Index 1 is the query's single placeholder, since binding is 1-based.
cursor.bindString(1, chatAddress);
int _columnIndexOfId = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
int _columnIndexOfDisplayname = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
int _columnIndexOfDisplayNameNormalized = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
int _columnIndexOfHasphonenumber = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
int _columnIndexOfHaschataddress = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
int _columnIndexOfIsmergedcontact = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
int _columnIndexOfIsfavourite = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
int _columnIndexOfLastupdated = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
int _columnIndexOfAndroidrawcontactid = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");
ArrayMap mapOfDisplayContactIdToRawContactList = new ArrayMap();
ArrayMap mapOfDisplayContactIdToContactPresence = new ArrayMap();
// First pass only collects ids. The containsKey check keeps the first list, so duplicate rows
// share one list; the presence map just gets a null placeholder, and putting it again for a
// duplicate changes nothing.
while (cursor.moveToNext()) {
String contactKey = cursor.getString(_columnIndexOfId);
if (!mapOfDisplayContactIdToRawContactList.containsKey(contactKey)) {
ArrayList rawContactList = new ArrayList();
mapOfDisplayContactIdToRawContactList.put(contactKey, rawContactList);
}
mapOfDisplayContactIdToContactPresence.put(cursor.getString(_columnIndexOfId), null);
}
// The second loop walks the same cursor after reset(), and the two loaders run in between so each
// built row can look up its raw contacts and presence.
cursor.reset();
displayContactDao.loadRawContacts(database, mapOfDisplayContactIdToRawContactList);
displayContactDao.loadContactPresence(database, mapOfDisplayContactIdToContactPresence);
ArrayList result = new ArrayList();
while (cursor.moveToNext()) {
String contactId = cursor.getString(_columnIndexOfId);
String displayName = cursor.getString(_columnIndexOfDisplayname);
String displayNameNormalized = cursor.getString(_columnIndexOfDisplayNameNormalized);
// Flag columns are stored as integers; any nonzero value, 1 or 2 alike, gives true.
boolean hasPhoneNumber = ((int) cursor.getLong(_columnIndexOfHasphonenumber)) != 0;
boolean hasChatAddress = ((int) cursor.getLong(_columnIndexOfHaschataddress)) != 0;
boolean isMergedContact = ((int) cursor.getLong(_columnIndexOfIsmergedcontact)) != 0;
boolean isFavourite = ((int) cursor.getLong(_columnIndexOfIsfavourite)) != 0;
DisplayContact displayContact = new DisplayContact(contactId, displayName, displayNameNormalized, hasPhoneNumber, hasChatAddress, isMergedContact, isFavourite);
String lastUpdatedText = cursor.isNull(_columnIndexOfLastupdated) ? null : cursor.getString(_columnIndexOfLastupdated);
Date lastUpdated = displayContactDao.converters.toDate(lastUpdatedText);
// lastUpdated is required: a null column or a value the converter turns into null aborts the whole
// query with this exception.
if (lastUpdated == null) {
throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
}
displayContact.lastUpdated = lastUpdated;
// androidRawContactId stays nullable and is set after construction.
if (cursor.isNull(_columnIndexOfAndroidrawcontactid)) {
displayContact.androidRawContactId = null;
} else {
displayContact.androidRawContactId = Long.valueOf(cursor.getLong(_columnIndexOfAndroidrawcontactid));
}
// getValue throws when a key is missing; each id read here was also read in the first pass, so it
// finds the list that was put there.
List rawContacts = (List) MapsKt.getValue(mapOfDisplayContactIdToRawContactList, cursor.getString(_columnIndexOfId));
// Presence may be null when the loader left the placeholder unset.
ContactPresence contactPresence = (ContactPresence) mapOfDisplayContactIdToContactPresence.get(cursor.getString(_columnIndexOfId));
result.add(new DisplayableContact(displayContact, rawContacts, contactPresence));
}
return result;
} finally {
// Closes the cursor even when a row throws partway through.
cursor.close();
}
}
case 7:
ViewParticipantsFragment viewParticipantsFragment = (ViewParticipantsFragment) receiver;
ParticipantsAdapter participantsAdapter = (ParticipantsAdapter) arg;
int intValue = ((Integer) value).intValue();
Logger3 participantsLog = ViewParticipantsFragment.LOG;
// Passes the clicked position from the invoked value, together with the adapter and fragment, to a
// new handler and starts it.
new ParticipantClickHandler(participantsAdapter, intValue, viewParticipantsFragment).launch();
return Unit.INSTANCE;
// Any kind outside 0 to 7 lands here and loads the non-deleted raw contacts of one display contact
// id.
default: {
String displayContactId = (String) arg;
RawContactDao rawContactDao = (RawContactDao) receiver;
SqlCursor rawCursor = ((Database) value).query("SELECT * FROM RawContact\n        WHERE displayContactId = ?\n        AND isDeleted = 0");
ArrayList rawContactResult;
try {
rawCursor.bindString(1, displayContactId);
int _columnIndexOfUid = SharedHelpers.getColumnIndexOrThrow(rawCursor, "uid");
int _columnIndexOfServerUid = SharedHelpers.getColumnIndexOrThrow(rawCursor, "serverUid");
int _columnIndexOfDisplayContactId = SharedHelpers.getColumnIndexOrThrow(rawCursor, "displayContactId");
int _columnIndexOfContactGroupId = SharedHelpers.getColumnIndexOrThrow(rawCursor, "contactGroupId");
int _columnIndexOfNativeContactRawId = SharedHelpers.getColumnIndexOrThrow(rawCursor, "nativeContactRawId");
int _columnIndexOfContactType = SharedHelpers.getColumnIndexOrThrow(rawCursor, "contactType");
int _columnIndexOfDataHash = SharedHelpers.getColumnIndexOrThrow(rawCursor, "dataHash");
int _columnIndexOfContactSourceAccount = SharedHelpers.getColumnIndexOrThrow(rawCursor, "contactSourceAccount");
int _columnIndexOfIsAdditionalNumber = SharedHelpers.getColumnIndexOrThrow(rawCursor, "isAdditionalNumber");
int _columnIndexOfIsLargeBGContact = SharedHelpers.getColumnIndexOrThrow(rawCursor, "isLargeBGContact");
int _columnIndexOfIsLinked = SharedHelpers.getColumnIndexOrThrow(rawCursor, "isLinked");
int _columnIndexOfIsPrimaryContact = SharedHelpers.getColumnIndexOrThrow(rawCursor, "isPrimaryContact");
int _columnIndexOfUpdatedFromServer = SharedHelpers.getColumnIndexOrThrow(rawCursor, "updatedFromServer");
int _columnIndexOfLastUpdated = SharedHelpers.getColumnIndexOrThrow(rawCursor, "lastUpdated");
int _columnIndexOfDirectoryNumber = SharedHelpers.getColumnIndexOrThrow(rawCursor, "directoryNumber");
int _columnIndexOfGivenName = SharedHelpers.getColumnIndexOrThrow(rawCursor, "givenName");
int _columnIndexOfFamilyName = SharedHelpers.getColumnIndexOrThrow(rawCursor, "familyName");
int _columnIndexOfChatAddress = SharedHelpers.getColumnIndexOrThrow(rawCursor, "chatAddress");
int _columnIndexOfSms = SharedHelpers.getColumnIndexOrThrow(rawCursor, "sms");
int _columnIndexOfPreferredEmail = SharedHelpers.getColumnIndexOrThrow(rawCursor, "preferredEmail");
int _columnIndexOfEmail1 = SharedHelpers.getColumnIndexOrThrow(rawCursor, "email1");
int _columnIndexOfEmail2 = SharedHelpers.getColumnIndexOrThrow(rawCursor, "email2");
int _columnIndexOfOtherPhone = SharedHelpers.getColumnIndexOrThrow(rawCursor, "otherPhone");
int _columnIndexOfOtherPhoneTrunk = SharedHelpers.getColumnIndexOrThrow(rawCursor, "otherPhoneTrunk");
int _columnIndexOfFax = SharedHelpers.getColumnIndexOrThrow(rawCursor, "fax");
int _columnIndexOfFaxTrunk = SharedHelpers.getColumnIndexOrThrow(rawCursor, "faxTrunk");
int _columnIndexOfCellPhone = SharedHelpers.getColumnIndexOrThrow(rawCursor, "cellPhone");
int _columnIndexOfCellPhoneTrunk = SharedHelpers.getColumnIndexOrThrow(rawCursor, "cellPhoneTrunk");
int _columnIndexOfWorkPhone = SharedHelpers.getColumnIndexOrThrow(rawCursor, "workPhone");
int _columnIndexOfWorkPhoneTrunk = SharedHelpers.getColumnIndexOrThrow(rawCursor, "workPhoneTrunk");
int _columnIndexOfHomePhone = SharedHelpers.getColumnIndexOrThrow(rawCursor, "homePhone");
int _columnIndexOfHomePhoneTrunk = SharedHelpers.getColumnIndexOrThrow(rawCursor, "homePhoneTrunk");
int _columnIndexOfPreferredPhone = SharedHelpers.getColumnIndexOrThrow(rawCursor, "preferredPhone");
int _columnIndexOfOrganization = SharedHelpers.getColumnIndexOrThrow(rawCursor, "organization");
int _columnIndexOfJobTitle = SharedHelpers.getColumnIndexOrThrow(rawCursor, "jobTitle");
int _columnIndexOfNickname = SharedHelpers.getColumnIndexOrThrow(rawCursor, "nickname");
int _columnIndexOfAadEmailAddress = SharedHelpers.getColumnIndexOrThrow(rawCursor, "aadEmailAddress");
int _columnIndexOfIsDeleted = SharedHelpers.getColumnIndexOrThrow(rawCursor, "isDeleted");
int _columnIndexOfPhoto = SharedHelpers.getColumnIndexOrThrow(rawCursor, "photo");
int _columnIndexOfPhotoHash = SharedHelpers.getColumnIndexOrThrow(rawCursor, "photoHash");
int _columnIndexOfIsPhotoResolved = SharedHelpers.getColumnIndexOrThrow(rawCursor, "isPhotoResolved");
rawContactResult = new ArrayList();
// Each row becomes one RawContact; an exception on any row discards the partial list.
while (rawCursor.moveToNext()) {
long uid = rawCursor.getLong(_columnIndexOfUid);
String serverUid = rawCursor.isNull(_columnIndexOfServerUid) ? null : rawCursor.getString(_columnIndexOfServerUid);
String ownerDisplayContactId = rawCursor.isNull(_columnIndexOfDisplayContactId) ? null : rawCursor.getString(_columnIndexOfDisplayContactId);
// The group and native ids are nullable columns, boxed to Long only when present.
Long contactGroupId = rawCursor.isNull(_columnIndexOfContactGroupId) ? null : Long.valueOf(rawCursor.getLong(_columnIndexOfContactGroupId));
Long nativeContactRawId = rawCursor.isNull(_columnIndexOfNativeContactRawId) ? null : Long.valueOf(rawCursor.getLong(_columnIndexOfNativeContactRawId));
String contactTypeText;
if (rawCursor.isNull(_columnIndexOfContactType)) {
contactTypeText = null;
} else {
contactTypeText = rawCursor.getString(_columnIndexOfContactType);
}
ContactType contactType;
if (contactTypeText == null) {
contactType = null;
} else {
rawContactDao.converters.getClass();
contactType = rawContactDao.converters.toContactType(contactTypeText);
}
// contactType is required: a null column and a string the converter cannot map both end the query
// here.
if (contactType == null) {
throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
}
String dataHash = rawCursor.isNull(_columnIndexOfDataHash) ? null : rawCursor.getString(_columnIndexOfDataHash);
String contactSourceAccount = rawCursor.getString(_columnIndexOfContactSourceAccount);
boolean isAdditionalNumber = ((int) rawCursor.getLong(_columnIndexOfIsAdditionalNumber)) != 0;
boolean isLargeBGContact = ((int) rawCursor.getLong(_columnIndexOfIsLargeBGContact)) != 0;
boolean isLinked = ((int) rawCursor.getLong(_columnIndexOfIsLinked)) != 0;
boolean isPrimaryContact = ((int) rawCursor.getLong(_columnIndexOfIsPrimaryContact)) != 0;
String updatedFromServerText = rawCursor.isNull(_columnIndexOfUpdatedFromServer) ? null : rawCursor.getString(_columnIndexOfUpdatedFromServer);
Converters converters = rawContactDao.converters;
// updatedFromServer may stay null, unlike lastUpdated just below, which must convert to a Date.
Date updatedFromServer = converters.toDate(updatedFromServerText);
String rawLastUpdatedText;
if (rawCursor.isNull(_columnIndexOfLastUpdated)) {
rawLastUpdatedText = null;
} else {
rawLastUpdatedText = rawCursor.getString(_columnIndexOfLastUpdated);
}
Date rawLastUpdated = converters.toDate(rawLastUpdatedText);
if (rawLastUpdated == null) {
throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
}
String directoryNumber = rawCursor.isNull(_columnIndexOfDirectoryNumber) ? null : rawCursor.getString(_columnIndexOfDirectoryNumber);
String givenName = rawCursor.isNull(_columnIndexOfGivenName) ? null : rawCursor.getString(_columnIndexOfGivenName);
String familyName = rawCursor.isNull(_columnIndexOfFamilyName) ? null : rawCursor.getString(_columnIndexOfFamilyName);
String rawChatAddress = rawCursor.isNull(_columnIndexOfChatAddress) ? null : rawCursor.getString(_columnIndexOfChatAddress);
String sms = rawCursor.isNull(_columnIndexOfSms) ? null : rawCursor.getString(_columnIndexOfSms);
// The preferred email and, below, the preferred phone go through static Converters methods rather
// than the DAO's converters instance.
EmailAddress preferredEmail = Converters.toPreferredEmail(rawCursor.isNull(_columnIndexOfPreferredEmail) ? null : rawCursor.getString(_columnIndexOfPreferredEmail));
String email1 = rawCursor.isNull(_columnIndexOfEmail1) ? null : rawCursor.getString(_columnIndexOfEmail1);
String email2 = rawCursor.isNull(_columnIndexOfEmail2) ? null : rawCursor.getString(_columnIndexOfEmail2);
String otherPhone = rawCursor.isNull(_columnIndexOfOtherPhone) ? null : rawCursor.getString(_columnIndexOfOtherPhone);
String otherPhoneTrunk = rawCursor.isNull(_columnIndexOfOtherPhoneTrunk) ? null : rawCursor.getString(_columnIndexOfOtherPhoneTrunk);
String fax = rawCursor.isNull(_columnIndexOfFax) ? null : rawCursor.getString(_columnIndexOfFax);
String faxTrunk = rawCursor.isNull(_columnIndexOfFaxTrunk) ? null : rawCursor.getString(_columnIndexOfFaxTrunk);
String cellPhone = rawCursor.isNull(_columnIndexOfCellPhone) ? null : rawCursor.getString(_columnIndexOfCellPhone);
String cellPhoneTrunk = rawCursor.isNull(_columnIndexOfCellPhoneTrunk) ? null : rawCursor.getString(_columnIndexOfCellPhoneTrunk);
String workPhone = rawCursor.isNull(_columnIndexOfWorkPhone) ? null : rawCursor.getString(_columnIndexOfWorkPhone);
String workPhoneTrunk = rawCursor.isNull(_columnIndexOfWorkPhoneTrunk) ? null : rawCursor.getString(_columnIndexOfWorkPhoneTrunk);
String homePhone = rawCursor.isNull(_columnIndexOfHomePhone) ? null : rawCursor.getString(_columnIndexOfHomePhone);
String homePhoneTrunk = rawCursor.isNull(_columnIndexOfHomePhoneTrunk) ? null : rawCursor.getString(_columnIndexOfHomePhoneTrunk);
PhoneNumber preferredPhone = Converters.toPreferredPhone(rawCursor.isNull(_columnIndexOfPreferredPhone) ? null : rawCursor.getString(_columnIndexOfPreferredPhone));
String organization = rawCursor.isNull(_columnIndexOfOrganization) ? null : rawCursor.getString(_columnIndexOfOrganization);
String jobTitle = rawCursor.isNull(_columnIndexOfJobTitle) ? null : rawCursor.getString(_columnIndexOfJobTitle);
String nickname = rawCursor.isNull(_columnIndexOfNickname) ? null : rawCursor.getString(_columnIndexOfNickname);
String aadEmailAddress;
if (rawCursor.isNull(_columnIndexOfAadEmailAddress)) {
aadEmailAddress = null;
} else {
aadEmailAddress = rawCursor.getString(_columnIndexOfAadEmailAddress);
}
boolean isDeleted = ((int) rawCursor.getLong(_columnIndexOfIsDeleted)) != 0;
// The photo fields are not constructor parameters, so they are set on the built ContactData
// afterwards.
ContactData details = new ContactData(directoryNumber, givenName, familyName, rawChatAddress, sms, preferredEmail, email1, email2, otherPhone, otherPhoneTrunk, fax, faxTrunk, cellPhone, cellPhoneTrunk, workPhone,
workPhoneTrunk, homePhone, homePhoneTrunk, preferredPhone, organization, jobTitle, nickname, aadEmailAddress, isDeleted);
if (rawCursor.isNull(_columnIndexOfPhoto)) {
details.photo = null;
} else {
details.photo = rawCursor.getBlob(_columnIndexOfPhoto);
}
if (rawCursor.isNull(_columnIndexOfPhotoHash)) {
details.photoHash = null;
} else {
details.photoHash = rawCursor.getString(_columnIndexOfPhotoHash);
}
details.isPhotoResolved = ((int) rawCursor.getLong(_columnIndexOfIsPhotoResolved)) != 0;
rawContactResult.add(new RawContact(uid, serverUid, ownerDisplayContactId, contactGroupId, nativeContactRawId, contactType, details, dataHash, contactSourceAccount, isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, rawLastUpdated));
}
} finally {
// The cursor is closed before the result is returned, whether or not the loop finished.
rawCursor.close();
}
return rawContactResult;
}
}
} catch (Throwable thrown) {
// Rethrows any failure, checked or not, as it was; the throw keyword is there only because
// sneakyThrow never returns.
throw sneakyThrow(thrown);
}
}

// Rethrows checked exceptions (such as from close()) without declaring them.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
// The cast to T is unchecked and has no effect at run time, so the original throwable leaves
// unchanged.
throw (T) thrown;
}
}
