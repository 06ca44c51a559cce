/*
 * Holds two unrelated callbacks, chosen by the kind field: kind 0 reacts to text changes in a
 * contact edit row, and every other kind runs a raw-contact query. For kind 0 the three stored
 * objects are the edited entry, the editing activity and the row's view binding. The callback
 * writes the new text into the entry, then recomputes the save button's tint and click handler. It
 * also toggles the row's remove button and adds or removes phone and email rows. For other kinds
 * the objects are the SQL text, the contact types to bind and the DAO whose converters turn
 * columns into SimplifiedRawContact objects.
 */
package max;

import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.contacts.frontend.ContactEditActivity;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One Function1 class serves both roles. Callers must pass objects whose types match the chosen
 * kind, or the casts in invoke throw ClassCastException.
 */
public final class ContactEditCallback implements Function1 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Note the parameter order: the three objects come first and kind comes last, although kind
     * decides how they are read.
     */
    public ContactEditCallback(Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object input) {
        // Only 0 selects the edit-row branch; any other value, not just 1, selects the query
        // branch.
        switch (this.kind) {
            case 0:
                // The entry and the row binding may be null and are checked; the activity is used
                // without a check.
                ContactData contactData = (ContactData) this.firstArg;
                ContactEditActivity activity = (ContactEditActivity) this.secondArg;
                ViewBinding contactEditRowBinding = (ViewBinding) this.thirdArg;
                Editable editable = (Editable) input;
                Logger3 logger3 = ContactEditActivity.LOGGER;
                // The entry's first data slot mirrors the row's text; a null Editable stores null
                // there.
                if (contactData != null) {
                    String string = editable != null ? editable.toString() : null;
                    contactData.data[0] = string;
                }
                ContactEditBinding contentView = activity.getBinding();
                // If the menu has no save item, the tint and listener are left as they were.
                MenuItem saveItem = contentView.toolbar.getMenu().findItem(com.cysadex.cp.DTAC_16383.R.id.contact_edit_save);
                if (saveItem != null) {
                    // Names count when non-empty, even if they are only whitespace, while the
                    // organization counts only after trimming. For example, a first name of one
                    // space enables saving, but an organization of three spaces does not.
                    boolean hasFirstOrLastName = (contentView.firstNameInput.getText().length() > 0) || (contentView.lastNameInput.getText().length() > 0);
                    boolean hasOrganization = StringsKt.trim(contentView.organizationInput.getText().toString()).toString().length() > 0;
                    // The chosen colour resource is kept on the activity and then passed to the
                    // title updater.
                    activity.saveIconColor = (hasFirstOrLastName || hasOrganization) ? com.cysadex.cp.DTAC_16383.R.color.BRAND_ICON_TINT_INVERT : com.cysadex.cp.DTAC_16383.R.color.save_disabled;
                    DimensionUtils dimensionUtils = DimensionUtils.INSTANCE;
                    MaxToolbar toolbar = contentView.toolbar;
                    String string2 = activity.getString(com.cysadex.cp.DTAC_16383.R.string.contacts_save_contact);
                    int i = activity.saveIconColor;
                    dimensionUtils.getClass();
                    // Posting runs the title and tint update later on the toolbar's message queue,
                    // not inside this callback.
                    toolbar.post(new ToolbarTitleUpdater(toolbar, i, string2));
                    // Setting the listener replaces any earlier one, so this runs again on every
                    // text change.
                    saveItem.setOnMenuItemClickListener(new SaveMenuClickListener(activity));
                }
                // With no row binding there is no remove button or input field to update, so the
                // callback stops after the save-state refresh.
                if (contactEditRowBinding == null) {
                    return Unit.INSTANCE;
                }
                // Only two row layouts are handled: any binding that is not the first type is cast
                // to the second.
                View clearButton = contactEditRowBinding instanceof ContactEditRowBinding
                        ? ((ContactEditRowBinding) contactEditRowBinding).removeButton
                        : ((ContactEditRow2Binding) contactEditRowBinding).removeButton;
                String value;
                // The remove button shows only while the entry has focus and holds non-empty text;
                // a null entry hides it.
                clearButton.setVisibility(contactData != null && contactData.hasFocus && (value = contactData.data[0]) != null && value.length() != 0 ? View.VISIBLE : View.GONE);
                // The cursor position is captured before rows change so it can be put back after
                // focus returns to this field.
                int selectionStart = ContactEditActivity.getInputField(contactEditRowBinding).getSelectionStart();
                boolean isEmpty = editable == null || editable.length() == 0;
                // The entry's kind comes from its Android contacts MIME type. A null entry matches
                // neither kind, so for it only the button visibility changes.
                boolean isPhone = Intrinsics.areEqual(contactData != null ? contactData.mimeType : null, "vnd.android.cursor.item/phone_v2");
                boolean isEmail = Intrinsics.areEqual(contactData != null ? contactData.mimeType : null, "vnd.android.cursor.item/email_v2");
                if (isEmpty) {
                    // An emptied entry is removed unless it is the only one of its kind.
                    if (isPhone && activity.phoneEntries.size() > 1) {
                        // The entry leaves both its per-kind list and the combined entries list
                        // before refreshEntries(true) runs, keeping the lists in step.
                        activity.phoneEntries.remove(contactData);
                        activity.entries.remove(contactData);
                        activity.refreshEntries(true);
                    }
                    // An entry has a single MIME type, so at most one of these removal blocks
                    // acts.
                    if (isEmail && activity.emailEntries.size() > 1) {
                        activity.emailEntries.remove(contactData);
                        activity.entries.remove(contactData);
                        activity.refreshEntries(true);
                    }
                } else {
                    // When every entry of a kind holds text, a new empty entry is added.
                    if (isPhone) {
                        // A null or empty value in any phone entry stops the search. For example,
                        // with phones "123" and "", typing into the first adds nothing; once every
                        // row holds text, one new empty row is added.
                        boolean allPhonesFilled = true;
                        for (ContactData entry : activity.phoneEntries) {
                            String entryValue = entry.data[0];
                            if (entryValue == null || entryValue.length() == 0) {
                                allPhonesFilled = false;
                                break;
                            }
                        }
                        if (allPhonesFilled) {
                            // After the new row is added, focus and the saved cursor position go
                            // back to the edited field, so typing continues where it was.
                            activity.addPhoneEntry();
                            ContactEditActivity.getInputField(contactEditRowBinding).requestFocus();
                            ContactEditActivity.getInputField(contactEditRowBinding).setSelection(selectionStart);
                        }
                    }
                    if (isEmail) {
                        // Same rule as for phones, applied to the email list.
                        boolean allEmailsFilled = true;
                        for (ContactData entry : activity.emailEntries) {
                            String entryValue = entry.data[0];
                            if (entryValue == null || entryValue.length() == 0) {
                                allEmailsFilled = false;
                                break;
                            }
                        }
                        if (allEmailsFilled) {
                            activity.addEmailEntry();
                            ContactEditActivity.getInputField(contactEditRowBinding).requestFocus();
                            ContactEditActivity.getInputField(contactEditRowBinding).setSelection(selectionStart);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Query branch: the input is the database, prepared with the stored SQL; the DAO
                // supplies the converters used for the typed columns.
                String sqliteQuery = (String) this.firstArg;
                List<ContactType> types = (List<ContactType>) this.secondArg;
                RawContactDao dao = (RawContactDao) this.thirdArg;
                Converters db = dao.converters;
                // The finally block below closes this statement whether mapping succeeds or
                // throws.
                SqlCursor cursor = ((Database) input).prepare(sqliteQuery);
                try {
                    // Bind parameters start at 1, so three types fill placeholders 1, 2 and 3 in
                    // list order. A null type binds SQL NULL; otherwise its name() string is
                    // bound.
                    int index = 1;
                    for (ContactType type : types) {
                        dao.converters.getClass();
                        String name = type != null ? type.name() : null;
                        if (name == null) {
                            cursor.bindNull(index);
                        } else {
                            cursor.bindString(index, name);
                        }
                        index++;
                    }
                    // Column positions are looked up once by name before any row is read.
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
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        // uid is read as a plain long with no null check.
                        long j = cursor.getLong(columnIndexOrThrow);
                        String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        Long contactGroupId = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                        Long nativeContactRawId = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                        String string3 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        // contactType is required: a NULL column, or a value the converter maps to
                        // null, aborts the whole query with IllegalStateException, and nothing
                        // already read is returned.
                        ContactType contactType = string3 == null ? null : db.toContactType(string3);
                        if (contactType == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                        }
                        String string4 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        // contactSourceAccount is read without an isNull check, unlike the other
                        // text columns.
                        String string5 = cursor.getString(columnIndexOrThrow8);
                        // Flag columns are narrowed from long to int and then compared with zero,
                        // so only the low 32 bits count. For example, 1 or 2 gives true, 0 gives
                        // false, and 4294967296 (2^32) narrows to 0 and gives false.
                        boolean isAdditionalNumber = ((int) cursor.getLong(columnIndexOrThrow9)) != 0;
                        boolean isLargeBGContact = ((int) cursor.getLong(columnIndexOrThrow10)) != 0;
                        boolean isLinked = ((int) cursor.getLong(columnIndexOrThrow11)) != 0;
                        boolean isPrimaryContact = ((int) cursor.getLong(columnIndexOrThrow12)) != 0;
                        String string6 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                        String string7 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                        String string8 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                        String string9 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                        String string10 = cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17);
                        String string11 = cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18);
                        dao.converters.getClass();
                        // Unlike the other text columns, preferredEmail and preferredPhone go
                        // through the converters into typed values before construction.
                        EmailAddress preferredEmail = db.toEmailAddress(string11);
                        String string12 = cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19);
                        String string13 = cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20);
                        String string14 = cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21);
                        String string15 = cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22);
                        String string16 = cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23);
                        String string17 = cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24);
                        String string18 = cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25);
                        String string19 = cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26);
                        dao.converters.getClass();
                        PhoneNumber preferredPhone = db.toPhoneNumber(string19);
                        String string20 = cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27);
                        String string21 = cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28);
                        String string22 = cursor.isNull(columnIndexOrThrow29) ? null : cursor.getString(columnIndexOrThrow29);
                        String string23 = cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30);
                        // The constructor's argument order differs from the column order:
                        // chatAddress is passed fourth and displayContactId fifth, and isDeleted
                        // is read inline as the last argument. Any reordering must follow the
                        // constructor.
                        SimplifiedRawContact simplifiedRawContact = new SimplifiedRawContact(j, string, nativeContactRawId, string9, string2, contactGroupId, contactType, string4, string5, isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, string6, string7, string8, string10, preferredEmail, string12, string13, string14, string15, string16, string17, string18, preferredPhone, string20, string21, string22, string23, ((int) cursor.getLong(columnIndexOrThrow31)) != 0);
                        // The photo fields are assigned after construction instead of being passed
                        // to the constructor.
                        simplifiedRawContact.photo = cursor.isNull(columnIndexOrThrow32) ? null : cursor.getBlob(columnIndexOrThrow32);
                        simplifiedRawContact.photoUri = cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33);
                        simplifiedRawContact.isPhotoLoaded = ((int) cursor.getLong(columnIndexOrThrow34)) != 0;
                        arrayList.add(simplifiedRawContact);
                    }
                    // Rows keep cursor order, and a query with no rows returns an empty list.
                    return arrayList;
                } finally {
                    cursor.close();
                }
        }
    }
}
