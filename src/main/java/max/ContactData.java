package max;

import android.content.Context;
import android.provider.ContactsContract;

import java.util.Arrays;

/**
 * One phone or email data row. data holds five column values, and data[0] is the main value.
 */
public final class ContactData {
    public final String label;
    public final String mimeType;
    public boolean primary;
    public final Long rowId;
    public final boolean superPrimary;
    public int type;
    public final String[] data;

    public ContactData(String str, Long l, boolean z, int i, String str2, boolean z2, String[] strArr) {
        this.mimeType = str;
        this.rowId = l;
        this.primary = z;
        this.type = i;
        this.label = str2;
        this.superPrimary = z2;
        this.data = strArr;
    }

    /**
     * Builds a row with no rowId that is not primary but is superPrimary, with only data[0] set.
     */
    public ContactData(String str, int i, String str2) {
        this(str, null, false, i, null, true, new String[]{str2, null, null, null, null});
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
        // Arrays.equals makes the whole data array part of equality. primary and type are mutable,
        // so changing them alters equals and hashCode; don't change them while the instance sits
        // in a hashed collection.
        return wv1.a(this.mimeType, contactData.mimeType) && wv1.a(this.rowId, contactData.rowId) && this.primary == contactData.primary && this.type == contactData.type && wv1.a(this.label, contactData.label) && this.superPrimary == contactData.superPrimary && wv1.a(this.data[0], contactData.data[0]) && wv1.a(this.data[0], contactData.data[0]) && wv1.a(this.data[1], contactData.data[1]) && wv1.a(this.data[0], contactData.data[0]) && Arrays.equals(this.data, contactData.data);
    }

    /**
     * The phone mime type uses phone labels, and every other mime type uses email labels. label is
     * shown for the custom type.
     */
    public final String getTypeLabel(Context context) {
        String charSequence = "vnd.android.cursor.item/phone_v2".equals(this.mimeType) ? ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), this.type, this.label).toString() : ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), this.type, this.label).toString();
        return charSequence;
    }

    @Override
    public final int hashCode() {
        // mimeType must be non-null here, while rowId and label may be null.
        int hashCode = this.mimeType.hashCode() * 31;
        Long l = this.rowId;
        int m = (io.sentry.android.core.v0.g((hashCode + (l == null ? 0 : l.hashCode())) * 31, this.primary, 31) + this.type) * 31;
        String str = this.label;
        int hashCode2 = (io.sentry.android.core.v0.g((m + (str == null ? 0 : str.hashCode())) * 31, this.superPrimary, 31) + Arrays.hashCode(this.data)) * 31;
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
        String str2 = this.data[0];
        logRedactor.getClass();
        String redactValue = LogRedactor.redactValue(str2);
        return "ContactData(" + str + "," + i + "," + redactValue + "," + this.primary + ")";
    }
}
