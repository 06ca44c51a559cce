/*
 * Settings store for a section named from the feature-flag key prefix plus 'Mailbox', built on
 * BaseSettingsController's typed getters and putters. Arrays are flattened into keys: a
 * '<name>.size' entry plus one '<name>[i]' entry per element. Phone numbers use 'key.numbers.size'
 * with '[i].name' and '[i].number' entries under that prefix. The get and put methods at the end
 * only forward to the read and write methods.
 */
package max;

import java.util.ArrayList;

public final class Preferences extends BaseSettingsController {
    public final String mailboxName;

    public Preferences() {
        FeatureFlags.INSTANCE.getClass();
        this.mailboxName = io.sentry.android.core.a.g(FeatureFlags.getKeyPrefix(), "Mailbox");
    }

    @Override // max.BaseSettingsController
    public final String getSectionName() {
        return this.mailboxName;
    }

    public final boolean[] readBooleanArray(String str) {
        int i = getInt(str.concat(".size"), 0);
        // A stored size of 0 and a missing size both read back as null, so an empty array written
        // by writeBooleanArray does not come back as an empty array.
        if (i <= 0) {
            return null;
        }
        boolean[] zArr = new boolean[i];
        for (int i2 = 0; i2 < i; i2++) {
            // Keys like 'flags[2]' must match the ones writeBooleanArray builds with indexedKey; a
            // missing element reads as false.
            zArr[i2] = getBoolean(str + "[" + i2 + "]", false);
        }
        return zArr;
    }

    public final String readString(String str) {
        return getPreferences(false).getString(str, null);
    }

    public final void writeBoolean(String str, boolean z) {
        putBoolean(str.concat(""), z);
    }

    public final void writeBooleanArray(String str, boolean[] zArr) {
        // A null array is stored as size 0. Elements past the new size left by an earlier, longer
        // write stay stored, but readers stop at the stored size.
        int length = zArr != null ? zArr.length : 0;
        writeOptionalInt(str, ".size", Integer.valueOf(length));
        for (int i = 0; i < length; i++) {
            String suffix = HashKt.indexedKey(i, "[", "]");
            boolean z = zArr[i];
            putBoolean(str + suffix, z);
        }
    }

    public final void writeString(String str, String str2) {
        writeStringWithSuffix(str, "", str2);
    }

    public final void writeStringWithSuffix(String str, String str2, String str3) {
        putString(str + str2, str3, false);
    }

    public final void writeOptionalInt(String str, String str2, Integer num) {
        String key = str.concat(str2);
        // A null count removes the key instead of storing a value, so readers fall back to their
        // default, which is 0 in this class.
        if (num != null) {
            putInt(num, key);
        } else {
            remove(key, false);
        }
    }

    public final void writeNumbers(PhoneNumberRecord[] phoneNumberRecordArr) {
        int length = phoneNumberRecordArr != null ? phoneNumberRecordArr.length : 0;
        writeOptionalInt("key.numbers", ".size", Integer.valueOf(length));
        for (int i = 0; i < length; i++) {
            writeStringWithSuffix("key.numbers", HashKt.indexedKey(i, "[", "].name"), phoneNumberRecordArr[i].name);
            writeStringWithSuffix("key.numbers", io.sentry.android.core.u0.h(new StringBuilder("["), i, "].number"), phoneNumberRecordArr[i].number);
        }
    }

    public final PhoneNumberRecord[] readNumbers() {
        int i2 = getInt("key.numbers.size", 0);
        // Each record is read from the '.name' and '.number' keys built from the same prefix and
        // suffix pieces that writeNumbers uses. A missing field becomes null inside the record,
        // and the record is still added.
        if (i2 > 0) {
            ArrayList arrayList = new ArrayList();
            for (int i3 = 0; i3 < i2; i3++) {
                String indexedKey = HashKt.indexedKey(i3, "key.numbers[", "].name");
                String name = getPreferences(false).getString(indexedKey, null);
                String indexedKey2 = HashKt.indexedKey(i3, "key.numbers[", "].number");
                String number = getPreferences(false).getString(indexedKey2, null);
                arrayList.add(new PhoneNumberRecord(name, number));
            }
            return (PhoneNumberRecord[]) arrayList.toArray(new PhoneNumberRecord[0]);
        }
        return null;
    }

    // The names CallSettingsStore reads and writes through.
    public final String getString(String str) {
        return readString(str);
    }

    public final boolean[] getList(String str) {
        return readBooleanArray(str);
    }

    public final void putList(String str, boolean[] zArr) {
        writeBooleanArray(str, zArr);
    }

    public final void putOptionalInt(String str, String str2, Integer num) {
        writeOptionalInt(str, str2, num);
    }

    public final PhoneNumberRecord[] getNumbers() {
        return readNumbers();
    }

    public final void putNumbers(PhoneNumberRecord[] phoneNumberRecordArr) {
        writeNumbers(phoneNumberRecordArr);
    }
}
