/*
 * Orders objects of several kinds, and the mode given at construction picks the kind. Mode 0 sorts
 * contact data rows, mode 1 sorts list items by their looked-up descriptor name, and mode 2 sorts
 * ranked items; any other mode handles service plugins. Each mode casts both arguments to its own
 * type, so a comparator must only be given objects that match its mode.
 */
package max;

import java.util.Comparator;

public final class ContactComparator implements Comparator {
    /**
     * Earlier entries sort first. A MIME type missing from this list loses to any listed type, and
     * two different unlisted types tie here and fall through to the type comparison.
     */
    public static final String[] MIME_PRIORITY = {"vnd.android.cursor.item/phone_v2", "vnd.com.cysadex.accession.android/im", "vnd.android.cursor.item/email_v2", "vnd.android.cursor.item/nickname", "vnd.android.cursor.item/organization", "vnd.android.cursor.item/note"};
    /**
     * Type codes in sort order for phone rows. A type missing from the table sorts after any
     * listed type.
     */
    public static final int[] PHONE_ORDER = {0, 3, 2, 1, 7, 8, 6, 4, 5};
    public static final int[] SECONDARY_ORDER = {2, 3, 1, 7, 8, 6, 0, 4, 5};
    /**
     * Type codes in sort order for every row whose MIME type is not phone.
     */
    public static final int[] OTHER_ORDER = {0, 2, 4, 1, 3};
    public final int mode;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                ContactData contactData = (ContactData) obj;
                ContactData contactData2 = (ContactData) obj2;
                // A null row sorts after a non-null one, and two nulls are equal.
                if (contactData != null || contactData2 != null) {
                    int i = 1;
                    if (contactData != null) {
                        String[] strArr = contactData.data;
                        String str = contactData.mimeType;
                        if (contactData2 != null) {
                            String[] strArr2 = contactData2.data;
                            String str2 = contactData2.mimeType;
                            boolean a = StringUtils2.areEqual(str, str2);
                            int i2 = 0;
                            // Scans the priority list, and the first entry that matches either
                            // MIME type decides the order. For example, a phone row against an
                            // email row matches at index 0 on the phone side, which gives -1.
                            if (!a) {
                                int i3 = 0;
                                while (true) {
                                    if (i3 < 6) {
                                        String str3 = MIME_PRIORITY[i3];
                                        if (StringUtils2.areEqual(str3, str)) {
                                            i2 = -1;
                                            break;
                                        } else {
                                            if (StringUtils2.areEqual(str3, str2)) {
                                                i2 = 1;
                                                break;
                                            }
                                            i3++;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (i2 != 0) {
                                return i2;
                            }
                            // The table is chosen from the first row's MIME type alone. This point
                            // is reached when the types are equal or when both are unlisted.
                            int[] iArr = "vnd.android.cursor.item/phone_v2".equals(str) ? PHONE_ORDER : OTHER_ORDER;
                            int i4 = contactData.type;
                            int i5 = contactData2.type;
                            // Walks the type table in the same way. For two phone rows of types 3
                            // and 1, index 1 holds 3 before 1 appears at index 3, so the first row
                            // wins with -1.
                            if (i4 != i5) {
                                int length = iArr.length;
                                int i6 = 0;
                                while (true) {
                                    if (i6 < length) {
                                        int i7 = iArr[i6];
                                        if (i7 != i4) {
                                            if (i7 == i5) {
                                                i2 = 1;
                                                break;
                                            }
                                            i6++;
                                        } else {
                                            i2 = -1;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (i2 != 0) {
                                return i2;
                            }
                            // Among rows still tied, a super-primary row sorts before one that is
                            // not super-primary.
                            boolean z = contactData.superPrimary;
                            boolean z2 = contactData2.superPrimary;
                            if (z != z2) {
                                if (z) {
                                    i = -1;
                                }
                            } else {
                                i = 0;
                            }
                            if (i == 0) {
                                // The last tie-break compares the first data value lexically, and
                                // a null on either side counts as equal. Both rows need a data
                                // array with at least one element.
                                String str4 = strArr[0];
                                if (str4 == null || strArr2[0] == null || StringUtils2.areEqual(str4, strArr2[0])) {
                                    return 0;
                                }
                                return strArr[0].compareTo(strArr2[0]);
                            }
                            return i;
                        }
                        return -1;
                    }
                    return 1;
                }
                return 0;
            }
            case 1:
                // Both items go through ItemLookup first, and their descriptor names are compared
                // with ValueComparisons.
                return ValueComparisons.compareValues(ItemLookup.lookup((ListItem) obj).descriptor.name, ItemLookup.lookup((ListItem) obj2).descriptor.name);
            case 2: {
                RankedItem rankedItem = (RankedItem) obj;
                RankedItem rankedItem2 = (RankedItem) obj2;
                // Read for its side effect of initialising RankingDefaults.
                RankingConfig config = RankingDefaults.config;
                // A null result from the rank comparison counts as equal.
                Integer result = RankComparison.compareRanks(rankedItem, rankedItem2);
                return result != null ? result.intValue() : 0;
            }
            // Both casts throw ClassCastException for other types, and getClass throws
            // NullPointerException on null. The comparison itself is between the same boxed zero.
            default:
                ((ServicePlugin) obj2).getClass();
                Integer zero = 0;
                ((ServicePlugin) obj).getClass();
                return ValueComparisons.compareValues(zero, zero);
        }
    }

    public ContactComparator(int i) {
        this.mode = i;
    }
}
