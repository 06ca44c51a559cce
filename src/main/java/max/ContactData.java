/*
 * Models a contact in two separate groups of fields. The row group (mimeType, rowId, primary,
 * type, label, superPrimary, data) describes one phone or email row from the Android contacts
 * provider. The contact group holds names, phones, emails and flags. equals, hashCode and toString
 * look only at the row group. The constructors and copyWith$default fill only the contact group,
 * and some of them null fields chosen by a bit mask. getPhoneNumber picks the preferred number and
 * falls back through the phone fields in a fixed order.
 */
package max;

import android.content.Context;
import android.provider.ContactsContract;

import java.util.Arrays;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ContactData {
    public String label;
    public String mimeType;
    public boolean primary;
    public Long rowId;
    public boolean superPrimary;
    /**
     * Provider type code, read together with label by getTypeLabel.
     */
    public int type;
    /**
     * data[0] holds the row's value, for example the number or address that the three-argument
     * constructor stores there.
     */
    public String[] data;
    /** Whether this entry's row in the contact edit form has input focus (form state, not stored). */
    public boolean hasFocus;

    public String aadEmailAddress;

    public String cellPhone;

    public String cellPhoneTrunk;

    public String chatAddress;

    public String directoryNumber;

    public String email1;

    public String email2;

    public String fax;

    public String faxTrunk;

    public String familyName;

    public String givenName;

    public String homePhone;

    public String homePhoneTrunk;

    public boolean isDeleted;

    public String jobTitle;

    public String nickname;

    public String organization;

    public String otherPhone;

    public String otherPhoneTrunk;

    public byte[] photo;

    /**
     * For device contacts this holds a photo URI instead of a hash; getPhotoUri returns it.
     */
    public String photoHash;

    public boolean isPhotoResolved;

    public EmailAddress preferredEmail;

    public PhoneNumber preferredPhone;

    public String sms;

    public String workPhone;

    public String workPhoneTrunk;

    public ContactData(String str, Long l, boolean z, int i, String str2, boolean z2, String[] strArr) {
        this.mimeType = str;
        this.rowId = l;
        this.primary = z;
        this.type = i;
        this.label = str2;
        this.superPrimary = z2;
        this.data = strArr;
    }

    public ContactData(String str, int i, String str2) {
        // Builds a row that is super-primary but not primary, with no rowId or label. value goes
        // into data[0] and the other four slots stay null.
        this(str, null, false, i, null, true, new String[]{str2, null, null, null, null});
    }

    public ContactData() {
        // 16777215 is 0xFFFFFF, so every mask bit is set and every contact field ends up null. The
        // row fields are never assigned, so they keep their defaults: null, 0 and false.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16777215);
    }

    public ContactData(String directoryNumber, String givenName, String familyName, String chatAddress, String sms, EmailAddress preferredEmail, String email1, String email2, String otherPhone, String otherPhoneTrunk, String fax, String faxTrunk, String cellPhone, String cellPhoneTrunk, String workPhone, String workPhoneTrunk, String homePhone, String homePhoneTrunk, PhoneNumber preferredPhone, String organization, String jobTitle, String nickname, String aadEmailAddress, boolean isDeleted) {
        this.directoryNumber = directoryNumber;
        this.givenName = givenName;
        this.familyName = familyName;
        this.chatAddress = chatAddress;
        this.sms = sms;
        this.preferredEmail = preferredEmail;
        this.email1 = email1;
        this.email2 = email2;
        this.otherPhone = otherPhone;
        this.otherPhoneTrunk = otherPhoneTrunk;
        this.fax = fax;
        this.faxTrunk = faxTrunk;
        this.cellPhone = cellPhone;
        this.cellPhoneTrunk = cellPhoneTrunk;
        this.workPhone = workPhone;
        this.workPhoneTrunk = workPhoneTrunk;
        this.homePhone = homePhone;
        this.homePhoneTrunk = homePhoneTrunk;
        this.preferredPhone = preferredPhone;
        this.organization = organization;
        this.jobTitle = jobTitle;
        this.nickname = nickname;
        this.aadEmailAddress = aadEmailAddress;
        this.isDeleted = isDeleted;
    }

    // each set bit in mask replaces the matching argument with null
    public ContactData(String givenName, String familyName, String chatAddress, String sms, EmailAddress preferredEmail, String email1, String email2, String otherPhone, String otherPhoneTrunk, String fax, String faxTrunk, String cellPhone, String cellPhoneTrunk, String workPhone, String workPhoneTrunk, String homePhone, String homePhoneTrunk, PhoneNumber preferredPhone, String organization, String jobTitle, String nickname, int mask) {
        // Bit 0x2 matches givenName, and each later bit matches the next argument, up to 0x200000
        // for nickname; for example, mask 0x6 nulls givenName and familyName. directoryNumber and
        // aadEmailAddress are always null and isDeleted is always false, whatever the mask.
        this(null, (mask & 2) != 0 ? null : givenName, (mask & 4) != 0 ? null : familyName, (mask & 8) != 0 ? null : chatAddress,
                (mask & 0x10) != 0 ? null : sms, (mask & 0x20) != 0 ? null : preferredEmail, (mask & 0x40) != 0 ? null : email1,
                (mask & 0x80) != 0 ? null : email2, (mask & 0x100) != 0 ? null : otherPhone, (mask & 0x200) != 0 ? null : otherPhoneTrunk,
                (mask & 0x400) != 0 ? null : fax, (mask & 0x800) != 0 ? null : faxTrunk, (mask & 0x1000) != 0 ? null : cellPhone,
                (mask & 0x2000) != 0 ? null : cellPhoneTrunk, (mask & 0x4000) != 0 ? null : workPhone, (0x8000 & mask) != 0 ? null : workPhoneTrunk,
                (0x10000 & mask) != 0 ? null : homePhone, (0x20000 & mask) != 0 ? null : homePhoneTrunk, (0x40000 & mask) != 0 ? null : preferredPhone,
                (0x80000 & mask) != 0 ? null : organization, (0x100000 & mask) != 0 ? null : jobTitle, (mask & 0x200000) != 0 ? null : nickname,
                null, false);
    }

    // a set bit in mask keeps the current value of the matching field
    public static ContactData copyWith$default(ContactData contactData, String newOtherPhone, String newFax, String newCellPhone, String newWorkPhone, String newHomePhone, int mask) {
        // Only preferredEmail, preferredPhone and the five main phone numbers can change. A clear
        // bit gives a phone field its new argument, but sets preferredEmail or preferredPhone to
        // null, since no new value is passed for them. For example, mask 0x20|0x1000|0x40000 keeps
        // preferredEmail, cellPhone and preferredPhone, and the other four phones take the
        // arguments. The copy's row fields are not carried over.
        String directoryNumber = contactData.directoryNumber;
        String givenName = contactData.givenName;
        String familyName = contactData.familyName;
        String chatAddress = contactData.chatAddress;
        String sms = contactData.sms;
        EmailAddress preferredEmail = (mask & 32) != 0 ? contactData.preferredEmail : null;
        String email1 = contactData.email1;
        String email2 = contactData.email2;
        String otherPhone = (mask & 256) != 0 ? contactData.otherPhone : newOtherPhone;
        String otherPhoneTrunk = contactData.otherPhoneTrunk;
        String fax = (mask & 1024) != 0 ? contactData.fax : newFax;
        String faxTrunk = contactData.faxTrunk;
        String cellPhone = (mask & 4096) != 0 ? contactData.cellPhone : newCellPhone;
        String cellPhoneTrunk = contactData.cellPhoneTrunk;
        String workPhone = (mask & 16384) != 0 ? contactData.workPhone : newWorkPhone;
        String workPhoneTrunk = contactData.workPhoneTrunk;
        String homePhone = (65536 & mask) != 0 ? contactData.homePhone : newHomePhone;
        String homePhoneTrunk = contactData.homePhoneTrunk;
        PhoneNumber preferredPhone = (mask & 262144) != 0 ? contactData.preferredPhone : null;
        String organization = contactData.organization;
        String jobTitle = contactData.jobTitle;
        String nickname = contactData.nickname;
        String aadEmailAddress = contactData.aadEmailAddress;
        boolean isDeleted = contactData.isDeleted;
        return new ContactData(directoryNumber, givenName, familyName, chatAddress, sms, preferredEmail, email1, email2, otherPhone, otherPhoneTrunk, fax, faxTrunk, cellPhone, cellPhoneTrunk, workPhone, workPhoneTrunk, homePhone, homePhoneTrunk, preferredPhone, organization, jobTitle, nickname, aadEmailAddress, isDeleted);
    }

    // joins the contact fields into one text
    public final String toSignature() {
        // Values are joined with no separators, and StringBuilder writes a null field as the text
        // "null". The indented line breaks become plain newlines once trimIndent removes their
        // common indentation.
        StringBuilder builder = new StringBuilder();
        builder.append(this.directoryNumber);
        builder.append(this.givenName);
        builder.append(this.familyName);
        builder.append(this.chatAddress);
        builder.append(this.sms);
        builder.append("\n        ");
        builder.append(this.preferredEmail);
        builder.append(this.email1);
        builder.append(this.email2);
        io.sentry.android.core.t0.i(builder, this.otherPhone, this.otherPhoneTrunk, this.fax, this.faxTrunk);
        io.sentry.android.core.t0.i(builder, this.cellPhone, this.cellPhoneTrunk, "\n        ", this.workPhone);
        io.sentry.android.core.t0.i(builder, "$", this.workPhoneTrunk, this.homePhone, this.homePhoneTrunk);
        return StringsKt.trimIndent(builder.append(this.preferredPhone).append("\n        ").append(this.organization).append(this.jobTitle).append(this.nickname).append(this.aadEmailAddress).toString());
    }

    public final void setPhoneNumber(String number, PhoneNumber phoneType) {
        // Each PhoneNumber value sets its own field. Any other constant throws
        // NoWhenBranchMatchedException, and a null phoneType fails on the switch itself.
        switch (phoneType) {
            case WORK:
                this.workPhone = number;
                return;
            case CELL:
                this.cellPhone = number;
                return;
            case HOME:
                this.homePhone = number;
                return;
            case FAX:
                this.fax = number;
                return;
            case OTHER:
                this.otherPhone = number;
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContactData)) {
            return false;
        }
        ContactData contactData = (ContactData) obj;
        // Contact fields such as names and phones are not compared. Two instances with the same
        // row fields are equal even if their names differ.
        return Intrinsics.areEqual(this.mimeType, contactData.mimeType) && Intrinsics.areEqual(this.rowId, contactData.rowId) && this.primary == contactData.primary && this.type == contactData.type && Intrinsics.areEqual(this.label, contactData.label) && this.superPrimary == contactData.superPrimary && Arrays.equals(this.data, contactData.data) && (this.data == null || (Intrinsics.areEqual(this.data[0], contactData.data[0]) && Intrinsics.areEqual(this.data[0], contactData.data[0]) && Intrinsics.areEqual(this.data[1], contactData.data[1]) && Intrinsics.areEqual(this.data[0], contactData.data[0])));
    }

    public final String getMobilePhone() {
        return this.cellPhone;
    }

    /** The business line (directory number). */
    public final String getCompanyPhone() {
        return this.directoryNumber;
    }

    /** A device contact's photo URI, which device contacts keep in the photo hash field. */
    public final String getPhotoUri() {
        return this.photoHash;
    }

    /** The address a linked identity adds to its contact: its directory number. */
    public final String getLinkedAddress() {
        return this.directoryNumber;
    }

    /** The contact's chat/SIP address, user@domain. */
    public final String getSipUri() {
        return this.chatAddress;
    }

    /** The preferred phone number, else the first one set (work, cell, home, other, fax). */
    public final String getPhoneNumber() {
        // A preferred type whose field is empty does not end the search; the fixed order below
        // still applies. Example: preferredPhone CELL with cellPhone and workPhone null and
        // homePhone "123" returns "123".
        if (this.preferredPhone != null) {
            String preferred = getPhoneOfType(this.preferredPhone);
            if (preferred != null) {
                return preferred;
            }
        }
        for (String number : new String[]{this.workPhone, this.cellPhone, this.homePhone, this.otherPhone, this.fax}) {
            if (number != null) {
                return number;
            }
        }
        return null;
    }

    private String getPhoneOfType(PhoneNumber phoneType) {
        switch (phoneType) {
            case WORK:
                return this.workPhone;
            case CELL:
                return this.cellPhone;
            case HOME:
                return this.homePhone;
            case FAX:
                return this.fax;
            default:
                // OTHER, and any constant not listed above, reads otherPhone.
                return this.otherPhone;
        }
    }

    public final boolean isPrimary() {
        return this.primary;
    }

    public final String getTypeLabel(Context context) {
        // Only the phone MIME type uses phone type labels. Every other mimeType, null included, is
        // labelled as an email type. For a custom type the provider uses the stored label.
        String charSequence = "vnd.android.cursor.item/phone_v2".equals(this.mimeType) ? ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), this.type, this.label).toString() : ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), this.type, this.label).toString();
        return charSequence;
    }

    @Override
    public final int hashCode() {
        // mimeType, rowId, label and data may be null.
        int hashCode = (this.mimeType == null ? 0 : this.mimeType.hashCode()) * 31;
        Long l = this.rowId;
        int m = (io.sentry.android.core.v0.g((hashCode + (l == null ? 0 : l.hashCode())) * 31, this.primary, 31) + this.type) * 31;
        String str = this.label;
        int hashCode2 = (io.sentry.android.core.v0.g((m + (str == null ? 0 : str.hashCode())) * 31, this.superPrimary, 31) + Arrays.hashCode(this.data)) * 31;
        if (this.data == null) {
            return hashCode2;
        }
        String[] strArr = this.data;
        int hashCode3 = (hashCode2 + (strArr[0] == null ? 0 : strArr[0].hashCode())) * 31;
        String[] strArr2 = this.data;
        int hashCode4 = (hashCode3 + (strArr2[0] == null ? 0 : strArr2[0].hashCode())) * 31;
        String[] strArr3 = this.data;
        int hashCode5 = (hashCode4 + (strArr3[1] == null ? 0 : strArr3[1].hashCode())) * 31;
        String[] strArr4 = this.data;
        return hashCode5 + (strArr4[0] == null ? 0 : strArr4[0].hashCode());
    }

    @Override
    public final String toString() {
        String str = this.mimeType;
        int i = this.type;
        LogRedactor logRedactor = LogRedactor.INSTANCE;
        String str2 = this.data == null ? null : this.data[0];
        logRedactor.getClass();
        String redactValue = LogRedactor.redactValue(str2);
        // Only the row's type information, a redacted data[0] and the primary flag are printed; no
        // contact field appears.
        return "ContactData(" + str + "," + i + "," + redactValue + "," + this.primary + ")";
    }
}
