package max;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable phone, trunk and photo fields sit beside final identity fields. No constructor sets
 * photo, photoHash or isPhotoResolved, so they start as null, null and false.
 */
public final class ContactData {

    public final String aadEmailAddress;

    public String cellPhone;

    public String cellPhoneTrunk;

    public final String chatAddress;

    public final String directoryNumber;

    public final String email1;

    public final String email2;

    public String fax;

    public String faxTrunk;

    public final String familyName;

    public final String givenName;

    public String homePhone;

    public String homePhoneTrunk;

    public boolean isDeleted;

    public final String jobTitle;

    public final String nickname;

    public final String organization;

    public String otherPhone;

    public String otherPhoneTrunk;

    public byte[] photo;

    public String photoHash;

    public boolean isPhotoResolved;

    public final EmailAddress preferredEmail;

    public final PhoneNumber preferredPhone;

    public final String sms;

    public String workPhone;

    public String workPhoneTrunk;

    public ContactData() {
        // 16777215 is 0xFFFFFF, which covers every mask bit from 0x2 to 0x200000, so all fields
        // start null and isDeleted starts false.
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
        // directoryNumber and aadEmailAddress are always null here and isDeleted always false. Bit
        // 0x1 is never read, so givenName starts at 0x2. For example, mask 0x6 drops givenName and
        // familyName.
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
        // The bits match the masked constructor: 0x100 otherPhone, 0x400 fax, 0x1000 cellPhone,
        // 0x4000 workPhone, 0x10000 homePhone. Only these five take new values, and every other
        // field except the two preferred ones is copied unchanged.
        String directoryNumber = contactData.directoryNumber;
        String givenName = contactData.givenName;
        String familyName = contactData.familyName;
        String chatAddress = contactData.chatAddress;
        String sms = contactData.sms;
        // No new value exists for preferredEmail or preferredPhone, so a clear 0x20 or 0x40000 bit
        // sets them to null.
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
        // The photo fields are not carried over, so the copy has photo and photoHash null and
        // isPhotoResolved false.
        return new ContactData(directoryNumber, givenName, familyName, chatAddress, sms, preferredEmail, email1, email2, otherPhone, otherPhoneTrunk, fax, faxTrunk, cellPhone, cellPhoneTrunk, workPhone, workPhoneTrunk, homePhone, homePhoneTrunk, preferredPhone, organization, jobTitle, nickname, aadEmailAddress, isDeleted);
    }

    // joins the contact fields into one text
    public final String toSignature() {
        // Neither isDeleted nor the photo fields take part, so two contacts differing only there
        // give the same signature. Changing the field order or the literal separators changes
        // every signature.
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
        return ty3.f(builder.append(this.preferredPhone).append("\n        ").append(this.organization).append(this.jobTitle).append(this.nickname).append(this.aadEmailAddress).toString());
    }

    /**
     * Only the number field is set, and the matching trunk field is left as it was. Any
     * PhoneNumber outside these five throws uw2, and a null phoneType throws NullPointerException
     * at the switch.
     */
    public final void setPhoneNumber(String number, PhoneNumber phoneType) {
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
                throw new uw2();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class must match, so only a ContactData proper can be equal.
        Class<?> otherClass = other != null ? other.getClass() : null;
        if (!ContactData.class.equals(otherClass)) {
            return false;
        }
        if (!(other instanceof ContactData)) {
            return false;
        }
        ContactData contactData = (ContactData) other;
        // preferredEmail and preferredPhone are compared by reference, and the text fields with
        // Intrinsics.a.
        if (Intrinsics.areEqual(this.directoryNumber, contactData.directoryNumber) && Intrinsics.areEqual(this.givenName, contactData.givenName) && Intrinsics.areEqual(this.familyName, contactData.familyName) && Intrinsics.areEqual(this.chatAddress, contactData.chatAddress) && Intrinsics.areEqual(this.sms, contactData.sms) && this.preferredEmail == contactData.preferredEmail && Intrinsics.areEqual(this.email1, contactData.email1) && Intrinsics.areEqual(this.email2, contactData.email2) && Intrinsics.areEqual(this.otherPhone, contactData.otherPhone) && Intrinsics.areEqual(this.fax, contactData.fax) && Intrinsics.areEqual(this.cellPhone, contactData.cellPhone) && Intrinsics.areEqual(this.workPhone, contactData.workPhone) && Intrinsics.areEqual(this.homePhone, contactData.homePhone) && this.preferredPhone == contactData.preferredPhone && Intrinsics.areEqual(this.organization, contactData.organization) && Intrinsics.areEqual(this.jobTitle, contactData.jobTitle) && Intrinsics.areEqual(this.nickname, contactData.nickname) && this.isDeleted == contactData.isDeleted) {
            byte[] photo = this.photo;
            // Two null photos count as equal, a single null never does, and two arrays are
            // compared by content.
            if (photo != null || contactData.photo != null) {
                if (photo == null) {
                    return false;
                }
                byte[] otherPhoto = contactData.photo;
                if (otherPhoto == null || !Arrays.equals(photo, otherPhoto)) {
                    return false;
                }
            }
            return Intrinsics.areEqual(this.photoHash, contactData.photoHash) && this.isPhotoResolved == contactData.isPhotoResolved && Intrinsics.areEqual(this.aadEmailAddress, contactData.aadEmailAddress);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field folds in as (result + hash) * 31, with null counting as 0, and int overflow
        // just wraps. The last field is added without a final multiply.
        int result = (this.directoryNumber != null ? this.directoryNumber.hashCode() : 0) * 31;
        result = (result + (this.givenName != null ? this.givenName.hashCode() : 0)) * 31;
        result = (result + (this.familyName != null ? this.familyName.hashCode() : 0)) * 31;
        result = (result + (this.chatAddress != null ? this.chatAddress.hashCode() : 0)) * 31;
        result = (result + (this.sms != null ? this.sms.hashCode() : 0)) * 31;
        result = (result + (this.preferredEmail != null ? this.preferredEmail.hashCode() : 0)) * 31;
        result = (result + (this.email1 != null ? this.email1.hashCode() : 0)) * 31;
        result = (result + (this.email2 != null ? this.email2.hashCode() : 0)) * 31;
        result = (result + (this.otherPhone != null ? this.otherPhone.hashCode() : 0)) * 31;
        result = (result + (this.otherPhoneTrunk != null ? this.otherPhoneTrunk.hashCode() : 0)) * 31;
        result = (result + (this.fax != null ? this.fax.hashCode() : 0)) * 31;
        result = (result + (this.faxTrunk != null ? this.faxTrunk.hashCode() : 0)) * 31;
        result = (result + (this.cellPhone != null ? this.cellPhone.hashCode() : 0)) * 31;
        result = (result + (this.cellPhoneTrunk != null ? this.cellPhoneTrunk.hashCode() : 0)) * 31;
        result = (result + (this.workPhone != null ? this.workPhone.hashCode() : 0)) * 31;
        result = (result + (this.workPhoneTrunk != null ? this.workPhoneTrunk.hashCode() : 0)) * 31;
        result = (result + (this.homePhone != null ? this.homePhone.hashCode() : 0)) * 31;
        result = (result + (this.homePhoneTrunk != null ? this.homePhoneTrunk.hashCode() : 0)) * 31;
        result = (result + (this.preferredPhone != null ? this.preferredPhone.hashCode() : 0)) * 31;
        result = (result + (this.organization != null ? this.organization.hashCode() : 0)) * 31;
        result = (result + (this.jobTitle != null ? this.jobTitle.hashCode() : 0)) * 31;
        result = (result + (this.nickname != null ? this.nickname.hashCode() : 0)) * 31;
        result = io.sentry.android.core.v0.g(result, this.isDeleted, 31);
        byte[] photo = this.photo;
        // Hashing the photo by content keeps this consistent with the Arrays.equals check in
        // equals.
        result = (result + (photo != null ? Arrays.hashCode(photo) : 0)) * 31;
        result = (result + (this.photoHash != null ? this.photoHash.hashCode() : 0)) * 31;
        result = io.sentry.android.core.v0.g(result, this.isPhotoResolved, 31);
        String aadEmailAddress = this.aadEmailAddress;
        return result + (aadEmailAddress != null ? aadEmailAddress.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Every text field goes through LogRedactor.redactValue except jobTitle and photoHash,
        // which are printed as they are. A field added here is only redacted if it is passed
        // through redactValue.
        LogRedactor.INSTANCE.getClass();
        String redactedDirectoryNumber = LogRedactor.redactValue(this.directoryNumber);
        String redactedGivenName = LogRedactor.redactValue(this.givenName);
        String redactedFamilyName = LogRedactor.redactValue(this.familyName);
        String redactedChatAddress = LogRedactor.redactValue(this.chatAddress);
        String redactedSms = LogRedactor.redactValue(this.sms);
        String aadEmail = this.aadEmailAddress;
        String redactedEmail1 = LogRedactor.redactValue(this.email1);
        String redactedEmail2 = LogRedactor.redactValue(this.email2);
        String redactedOtherPhone = LogRedactor.redactValue(this.otherPhone);
        String redactedOtherPhoneTrunk = LogRedactor.redactValue(this.otherPhoneTrunk);
        String redactedFax = LogRedactor.redactValue(this.fax);
        String redactedFaxTrunk = LogRedactor.redactValue(this.faxTrunk);
        String redactedCellPhone = LogRedactor.redactValue(this.cellPhone);
        String redactedCellPhoneTrunk = LogRedactor.redactValue(this.cellPhoneTrunk);
        String redactedWorkPhone = LogRedactor.redactValue(this.workPhone);
        String redactedWorkPhoneTrunk = LogRedactor.redactValue(this.workPhoneTrunk);
        String redactedHomePhone = LogRedactor.redactValue(this.homePhone);
        String redactedHomePhoneTrunk = LogRedactor.redactValue(this.homePhoneTrunk);
        String redactedOrganization = LogRedactor.redactValue(this.organization);
        String title = this.jobTitle;
        String redactedNickname = LogRedactor.redactValue(this.nickname);
        boolean deleted = this.isDeleted;
        byte[] photoBytes = this.photo;
        // photo is printed as its full byte list from Arrays.toString, or as null when absent.
        String photoText = photoBytes != null ? Arrays.toString(photoBytes) : null;
        String hash = this.photoHash;
        boolean photoResolved = this.isPhotoResolved;
        String redactedAadEmailAddress = LogRedactor.redactValue(aadEmail);
        StringBuilder sb = new StringBuilder();
        sb.append("ContactData(directoryNumber=");
        sb.append(redactedDirectoryNumber);
        sb.append(", givenName=");
        sb.append(redactedGivenName);
        sb.append(", familyName=");
        sb.append(redactedFamilyName);
        sb.append(", chatAddress=");
        sb.append(redactedChatAddress);
        sb.append(", sms=");
        sb.append(redactedSms);
        sb.append(", preferredEmail=");
        sb.append(this.preferredEmail);
        sb.append(", email1=");
        sb.append(redactedEmail1);
        sb.append(", email2=");
        sb.append(redactedEmail2);
        sb.append(", otherPhone=");
        sb.append(redactedOtherPhone);
        sb.append(", otherPhoneTrunk=");
        sb.append(redactedOtherPhoneTrunk);
        sb.append(", fax=");
        sb.append(redactedFax);
        sb.append(", faxTrunk=");
        sb.append(redactedFaxTrunk);
        sb.append(", cellPhone=");
        sb.append(redactedCellPhone);
        sb.append(", cellPhoneTrunk=");
        sb.append(redactedCellPhoneTrunk);
        sb.append(", workPhone=");
        sb.append(redactedWorkPhone);
        sb.append(", workPhoneTrunk=");
        sb.append(redactedWorkPhoneTrunk);
        sb.append(", homePhone=");
        sb.append(redactedHomePhone);
        sb.append(", homePhoneTrunk=");
        sb.append(redactedHomePhoneTrunk);
        sb.append(", preferredPhone=");
        sb.append(this.preferredPhone);
        sb.append(", organization=");
        sb.append(redactedOrganization);
        sb.append(", jobTitle=");
        sb.append(title);
        sb.append(", nickname=");
        sb.append(redactedNickname);
        sb.append(", isDeleted=");
        sb.append(deleted);
        sb.append(", photo=");
        sb.append(photoText);
        sb.append(", photoHash=");
        sb.append(hash);
        sb.append(", isPhotoResolved=");
        sb.append(photoResolved);
        sb.append(", aadEmailAddress=");
        return io.sentry.android.core.r0.g(sb, redactedAadEmailAddress, ")");
    }
}
