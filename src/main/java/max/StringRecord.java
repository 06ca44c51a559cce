package max;

/**
 * Contact item with phone details. Only primaryNumber is final; the other fields can be
 * reassigned.
 */
public final class StringRecord extends ContactDetailItem {
    public final String primaryNumber;
    public String secondaryNumber;
    public String label;
    public String country;
    public String extension;

    public StringRecord(String firstName, String lastName, boolean checked, String primaryNumber,
                        String secondaryNumber, String label, String country, String extension) {
        super(firstName, lastName, checked);
        this.primaryNumber = primaryNumber;
        this.secondaryNumber = secondaryNumber;
        this.label = label;
        this.country = country;
        this.extension = extension;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringRecord)) {
            return false;
        }
        // Equal only when the superclass fields and all five string fields match.
        if (super.equals(obj)) {
            StringRecord jd = (StringRecord) obj;
            if (StringUtils2.areEqual(this.primaryNumber, jd.primaryNumber)
                    && StringUtils2.areEqual(this.secondaryNumber, jd.secondaryNumber)
                    && StringUtils2.areEqual(this.label, jd.label)
                    && StringUtils2.areEqual(this.country, jd.country)
                    && StringUtils2.areEqual(this.extension, jd.extension)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the superclass hash with each field using 31 as the multiplier, and a null field
        // adds 0. Because mutable fields take part, changing them after insertion into a hash set
        // changes the hash.
        int hashCode = super.hashCode() * 31;
        String str = this.primaryNumber;
        int hashCode2 = ((hashCode + (str != null ? str.hashCode() : 0)) * 31);
        String str3 = this.secondaryNumber;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.label;
        int hashCode4 = ((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31);
        String str5 = this.country;
        int hashCode5 = ((hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31);
        String str6 = this.extension;
        return hashCode5 + (str6 != null ? str6.hashCode() : 0);
    }
}
