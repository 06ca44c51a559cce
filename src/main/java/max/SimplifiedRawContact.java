/*
 * An immutable snapshot of one raw contact: identifiers, flags, name parts, phone and email
 * fields, and organization details, plus three mutable photo fields. Equality, hashing and the
 * string form cover exactly the 31 constructor values and leave out photoUri, photo and
 * isPhotoLoaded. Two snapshots that differ only in photo state are therefore equal and hash alike.
 * This lets them act as map keys or set members while a photo is loaded later.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class SimplifiedRawContact {
    public final String aadEmailAddress;
    public final String cellPhone;
    public final String chatAddress;
    public final String contactSourceAccount;
    /**
     * Boxed Long, so it can be null. equals compares it by value through areEqual and hashCode
     * counts null as 0.
     */
    public final Long contactGroupId;
    public final ContactType contactType;
    public final String dataHash;
    public final String displayContactId;
    public final String directoryNumber;
    public final String email1;
    public final String email2;
    public final String fax;
    public final String familyName;
    public final String givenName;
    public final String homePhone;
    public final boolean isAdditionalNumber;
    public final boolean isDeleted;
    public final boolean isLargeBGContact;
    public final boolean isLinked;
    public final boolean isPrimaryContact;
    public final String jobTitle;
    public final String nickname;
    public final String organization;
    public final String otherPhone;
    /**
     * Mutable and left null by the constructor. Changing it never alters equals, hashCode or
     * toString.
     */
    public String photoUri;
    public final EmailAddress preferredEmail;
    public final PhoneNumber preferredPhone;
    public final String serverUid;
    public final String sms;
    public final long uid;
    public final String workPhone;
    /**
     * Boxed and nullable like contactGroupId. A null here hashes as 0, the same as any other null
     * field.
     */
    public final Long nativeContactRawId;
    /**
     * Starts null and is not stored by the constructor. Because it is excluded from equality,
     * assigning it to a contact held in a HashSet does not strand the entry.
     */
    public byte[] photo;
    /**
     * Starts false. No code in this class reads or sets it.
     */
    public boolean isPhotoLoaded;

    /**
     * Stores each argument as given, with no null checks and no copies. The parameter order
     * differs from the field declaration order, so positional callers must follow this list, from
     * uid first to isDeleted last.
     */
    public SimplifiedRawContact(
            long uid,
            String serverUid,
            Long nativeContactRawId,
            String chatAddress,
            String displayContactId,
            Long contactGroupId,
            ContactType contactType,
            String dataHash,
            String contactSourceAccount,
            boolean isAdditionalNumber,
            boolean isLargeBGContact,
            boolean isLinked,
            boolean isPrimaryContact,
            String directoryNumber,
            String givenName,
            String familyName,
            String sms,
            EmailAddress preferredEmail,
            String email1,
            String email2,
            String otherPhone,
            String fax,
            String cellPhone,
            String workPhone,
            String homePhone,
            PhoneNumber preferredPhone,
            String organization,
            String jobTitle,
            String nickname,
            String aadEmailAddress,
            boolean isDeleted) {
        this.uid = uid;
        this.serverUid = serverUid;
        this.nativeContactRawId = nativeContactRawId;
        this.chatAddress = chatAddress;
        this.displayContactId = displayContactId;
        this.contactGroupId = contactGroupId;
        this.contactType = contactType;
        this.dataHash = dataHash;
        this.contactSourceAccount = contactSourceAccount;
        this.isAdditionalNumber = isAdditionalNumber;
        this.isLargeBGContact = isLargeBGContact;
        this.isLinked = isLinked;
        this.isPrimaryContact = isPrimaryContact;
        this.directoryNumber = directoryNumber;
        this.givenName = givenName;
        this.familyName = familyName;
        this.sms = sms;
        this.preferredEmail = preferredEmail;
        this.email1 = email1;
        this.email2 = email2;
        this.otherPhone = otherPhone;
        this.fax = fax;
        this.cellPhone = cellPhone;
        this.workPhone = workPhone;
        this.homePhone = homePhone;
        this.preferredPhone = preferredPhone;
        this.organization = organization;
        this.jobTitle = jobTitle;
        this.nickname = nickname;
        this.aadEmailAddress = aadEmailAddress;
        this.isDeleted = isDeleted;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuit that skips the 31 field comparisons when an object is compared
        // with itself.
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) never throws.
        if (!(other instanceof SimplifiedRawContact)) {
            return false;
        }
        SimplifiedRawContact simplifiedRawContact = (SimplifiedRawContact) other;
        // Most object fields use areEqual, which treats two nulls as equal and otherwise calls
        // equals. contactType, preferredEmail and preferredPhone are compared with ==, so they
        // match only when both sides hold the same reference or both are null. The chain stops at
        // the first mismatch.
        return this.uid == simplifiedRawContact.uid
                && Intrinsics.areEqual(this.serverUid, simplifiedRawContact.serverUid)
                && Intrinsics.areEqual(this.nativeContactRawId, simplifiedRawContact.nativeContactRawId)
                && Intrinsics.areEqual(this.chatAddress, simplifiedRawContact.chatAddress)
                && Intrinsics.areEqual(this.displayContactId, simplifiedRawContact.displayContactId)
                && Intrinsics.areEqual(this.contactGroupId, simplifiedRawContact.contactGroupId)
                && this.contactType == simplifiedRawContact.contactType
                && Intrinsics.areEqual(this.dataHash, simplifiedRawContact.dataHash)
                && Intrinsics.areEqual(this.contactSourceAccount, simplifiedRawContact.contactSourceAccount)
                && this.isAdditionalNumber == simplifiedRawContact.isAdditionalNumber
                && this.isLargeBGContact == simplifiedRawContact.isLargeBGContact
                && this.isLinked == simplifiedRawContact.isLinked
                && this.isPrimaryContact == simplifiedRawContact.isPrimaryContact
                && Intrinsics.areEqual(this.directoryNumber, simplifiedRawContact.directoryNumber)
                && Intrinsics.areEqual(this.givenName, simplifiedRawContact.givenName)
                && Intrinsics.areEqual(this.familyName, simplifiedRawContact.familyName)
                && Intrinsics.areEqual(this.sms, simplifiedRawContact.sms)
                && this.preferredEmail == simplifiedRawContact.preferredEmail
                && Intrinsics.areEqual(this.email1, simplifiedRawContact.email1)
                && Intrinsics.areEqual(this.email2, simplifiedRawContact.email2)
                && Intrinsics.areEqual(this.otherPhone, simplifiedRawContact.otherPhone)
                && Intrinsics.areEqual(this.fax, simplifiedRawContact.fax)
                && Intrinsics.areEqual(this.cellPhone, simplifiedRawContact.cellPhone)
                && Intrinsics.areEqual(this.workPhone, simplifiedRawContact.workPhone)
                && Intrinsics.areEqual(this.homePhone, simplifiedRawContact.homePhone)
                && this.preferredPhone == simplifiedRawContact.preferredPhone
                && Intrinsics.areEqual(this.organization, simplifiedRawContact.organization)
                && Intrinsics.areEqual(this.jobTitle, simplifiedRawContact.jobTitle)
                && Intrinsics.areEqual(this.nickname, simplifiedRawContact.nickname)
                && Intrinsics.areEqual(this.aadEmailAddress, simplifiedRawContact.aadEmailAddress)
                && this.isDeleted == simplifiedRawContact.isDeleted;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash to the running total and then multiplies by 31. For
        // example, uid 1 gives Long.hashCode 1, so the result starts at 31.
        int result = Long.hashCode(this.uid) * 31;
        // A null field contributes 0. With uid 1 and serverUid null, the value becomes (31 + 0) *
        // 31 = 961.
        result = (result + (this.serverUid == null ? 0 : this.serverUid.hashCode())) * 31;
        result = (result + (this.nativeContactRawId == null ? 0 : this.nativeContactRawId.hashCode())) * 31;
        result = (result + (this.chatAddress == null ? 0 : this.chatAddress.hashCode())) * 31;
        result = (result + (this.displayContactId == null ? 0 : this.displayContactId.hashCode())) * 31;
        result = (result + (this.contactGroupId == null ? 0 : this.contactGroupId.hashCode())) * 31;
        // contactType has no null guard here, unlike the fields around it, so hashCode needs it
        // non-null even though equals accepts null for it.
        result = (this.contactType.hashCode() + result) * 31;
        result = (result + (this.dataHash == null ? 0 : this.dataHash.hashCode())) * 31;
        // contactSourceAccount and the four flags isAdditionalNumber, isLargeBGContact, isLinked
        // and isPrimaryContact are folded in through nested helper calls. Each call receives the
        // running result and the multiplier 31, and the order here must match the order of fields
        // in equals.
        result = io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(
                HashHelper.hashString(this.contactSourceAccount, result, 31),
                this.isAdditionalNumber, 31), this.isLargeBGContact, 31), this.isLinked, 31), this.isPrimaryContact, 31);
        result = (result + (this.directoryNumber == null ? 0 : this.directoryNumber.hashCode())) * 31;
        result = (result + (this.givenName == null ? 0 : this.givenName.hashCode())) * 31;
        result = (result + (this.familyName == null ? 0 : this.familyName.hashCode())) * 31;
        result = (result + (this.sms == null ? 0 : this.sms.hashCode())) * 31;
        // equals compares preferredEmail by reference, and the same reference always yields the
        // same hashCode. So equal contacts still hash alike.
        result = (result + (this.preferredEmail == null ? 0 : this.preferredEmail.hashCode())) * 31;
        result = (result + (this.email1 == null ? 0 : this.email1.hashCode())) * 31;
        result = (result + (this.email2 == null ? 0 : this.email2.hashCode())) * 31;
        result = (result + (this.otherPhone == null ? 0 : this.otherPhone.hashCode())) * 31;
        result = (result + (this.fax == null ? 0 : this.fax.hashCode())) * 31;
        result = (result + (this.cellPhone == null ? 0 : this.cellPhone.hashCode())) * 31;
        result = (result + (this.workPhone == null ? 0 : this.workPhone.hashCode())) * 31;
        result = (result + (this.homePhone == null ? 0 : this.homePhone.hashCode())) * 31;
        // preferredPhone has the same pairing as preferredEmail: it is hashed through hashCode
        // here and compared by reference in equals.
        result = (result + (this.preferredPhone == null ? 0 : this.preferredPhone.hashCode())) * 31;
        result = (result + (this.organization == null ? 0 : this.organization.hashCode())) * 31;
        result = (result + (this.jobTitle == null ? 0 : this.jobTitle.hashCode())) * 31;
        result = (result + (this.nickname == null ? 0 : this.nickname.hashCode())) * 31;
        result = (result + (this.aadEmailAddress != null ? this.aadEmailAddress.hashCode() : 0)) * 31;
        // The last field is added without a further multiply by 31. Boolean.hashCode gives 1231
        // for true and 1237 for false, and all of this int arithmetic wraps silently on overflow.
        return Boolean.hashCode(this.isDeleted) + result;
    }

    @Override
    public final String toString() {
        // The string lists the constructor fields in parameter order as name=value pairs.
        // StringBuilder.append prints a null field as "null".
        StringBuilder sb = new StringBuilder("SimplifiedRawContact(uid=");
        sb.append(this.uid);
        sb.append(", serverUid=");
        sb.append(this.serverUid);
        sb.append(", nativeContactRawId=");
        sb.append(this.nativeContactRawId);
        sb.append(", chatAddress=");
        sb.append(this.chatAddress);
        sb.append(", displayContactId=");
        sb.append(this.displayContactId);
        sb.append(", contactGroupId=");
        sb.append(this.contactGroupId);
        sb.append(", contactType=");
        sb.append(this.contactType);
        sb.append(", dataHash=");
        sb.append(this.dataHash);
        sb.append(", contactSourceAccount=");
        sb.append(this.contactSourceAccount);
        sb.append(", isAdditionalNumber=");
        sb.append(this.isAdditionalNumber);
        sb.append(", isLargeBGContact=");
        sb.append(this.isLargeBGContact);
        sb.append(", isLinked=");
        sb.append(this.isLinked);
        sb.append(", isPrimaryContact=");
        sb.append(this.isPrimaryContact);
        sb.append(", directoryNumber=");
        sb.append(this.directoryNumber);
        sb.append(", givenName=");
        sb.append(this.givenName);
        sb.append(", familyName=");
        sb.append(this.familyName);
        sb.append(", sms=");
        sb.append(this.sms);
        sb.append(", preferredEmail=");
        sb.append(this.preferredEmail);
        sb.append(", email1=");
        sb.append(this.email1);
        sb.append(", email2=");
        sb.append(this.email2);
        sb.append(", otherPhone=");
        sb.append(this.otherPhone);
        sb.append(", fax=");
        sb.append(this.fax);
        sb.append(", cellPhone=");
        sb.append(this.cellPhone);
        sb.append(", workPhone=");
        sb.append(this.workPhone);
        sb.append(", homePhone=");
        sb.append(this.homePhone);
        sb.append(", preferredPhone=");
        sb.append(this.preferredPhone);
        sb.append(", organization=");
        sb.append(this.organization);
        sb.append(", jobTitle=");
        sb.append(this.jobTitle);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", aadEmailAddress=");
        sb.append(this.aadEmailAddress);
        sb.append(", isDeleted=");
        sb.append(this.isDeleted);
        // The photo fields are never appended, in line with their exclusion from equals and
        // hashCode.
        sb.append(")");
        return sb.toString();
    }
}
