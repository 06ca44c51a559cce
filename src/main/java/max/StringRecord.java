/*
 * A contact entry extending ParticipantInfo with a final label and four reassignable phone
 * numbers. equals and hashCode combine these five strings with the superclass's own equals and
 * hashCode.
 */
package max;

/**
 * Contact item with phone details. Only label is final; the other fields can be
 * reassigned.
 */
public final class StringRecord extends ParticipantInfo {
    public final String label;
    /**
     * The mutable phone fields feed equals and hashCode, so changing one while the record is a key
     * in a hash-based collection makes it unfindable there.
     */
    public String otherPhone;
    public String mobile;
    public String work;
    public String home;

    public StringRecord(String firstName, String lastName, boolean checked, String label,
                        String otherPhone, String mobile, String work, String home) {
        super(firstName, lastName, checked);
        this.label = label;
        this.otherPhone = otherPhone;
        this.mobile = mobile;
        this.work = work;
        this.home = home;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringRecord)) {
            return false;
        }
        // The superclass check runs first, so records that differ in inherited state are unequal
        // before any phone is compared.
        if (super.equals(obj)) {
            StringRecord jd = (StringRecord) obj;
            if (StringUtils2.areEqual(this.label, jd.label)
                    && StringUtils2.areEqual(this.otherPhone, jd.otherPhone)
                    && StringUtils2.areEqual(this.mobile, jd.mobile)
                    && StringUtils2.areEqual(this.work, jd.work)
                    && StringUtils2.areEqual(this.home, jd.home)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds with multiplier 31: the superclass hash, then label, otherPhone, mobile, work and
        // home, with null counting as 0. For example, with all five null the result is
        // super.hashCode() times 31 to the fifth power, wrapping on int overflow.
        int hashCode = super.hashCode() * 31;
        String str = this.label;
        int hashCode2 = ((hashCode + (str != null ? str.hashCode() : 0)) * 31);
        String str3 = this.otherPhone;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.mobile;
        int hashCode4 = ((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31);
        String str5 = this.work;
        int hashCode5 = ((hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31);
        String str6 = this.home;
        return hashCode5 + (str6 != null ? str6.hashCode() : 0);
    }
}
