/*
 * Picks one phone or email entry of a contact to show, returning its type label and first data
 * value. findPreferred checks each entry four ways using isTypeMatch and isPrimaryMatch, then
 * falls back to matchesMimeType if no entry passes. All three predicates ask
 * CallRecordLookup.isEntryEnabled whether the entry's row id is enabled in the given
 * DisplayableContact. They compare that answer with a wanted flag, so each check picks either
 * enabled or not-enabled entries.
 */
package max;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContactMatcher {

    public static final Logger2 LOG = new Logger2(ContactMatcher.class);

    public final Context context;

    public ContactMatcher(Context context, CallRecordLookup callRecordLookup) {
        this.context = context;
    }

    /**
     * Label and value stay null when the list is empty or no entry passes. The loop stops at the
     * first entry that passes any of its four checks, so list order outranks check order. With
     * types {2, 1}, an enabled non-primary type-1 entry listed before an enabled primary type-2
     * entry is chosen, by the second check.
     */
    public final ContactPriorityData findPreferred(ArrayList<ContactData> arrayList, String mimeType, int[] typesArray, DisplayableContact contactBatch) {
        boolean priorityFound = false;
        String label = null;
        String value = null;
        boolean dataEmpty = arrayList.isEmpty();
        if (!dataEmpty) {
            ContactData e;

            Iterator iterator = arrayList.iterator();
            while (true) {
                // Running off the end leaves e null and priorityFound false, which sends control
                // to the mime-type fallbacks.
                if (!iterator.hasNext()) {
                    e = null;
                    break;
                }
                e = (ContactData) iterator.next();
                // Enabled entries are tried before disabled ones, and a primary entry of a wanted type
                // before any entry of a wanted type
                for (int type : typesArray) {
                    priorityFound = isTypeMatch(mimeType, type, e, true, contactBatch) && isPrimaryMatch(mimeType, e, true, contactBatch);
                    if (priorityFound) {
                        break;
                    }
                }
                if (priorityFound) break;
                for (int type : typesArray) {
                    priorityFound = isTypeMatch(mimeType, type, e, true, contactBatch);
                    if (priorityFound) {
                        break;
                    }
                }
                if (priorityFound) break;
                for (int type : typesArray) {
                    priorityFound = isTypeMatch(mimeType, type, e, false, contactBatch) && isPrimaryMatch(mimeType, e, false, contactBatch);
                    if (priorityFound) {
                        break;
                    }
                }
                if (priorityFound) break;
                for (int type : typesArray) {
                    priorityFound = isTypeMatch(mimeType, type, e, false, contactBatch);
                    if (priorityFound) {
                        break;
                    }
                }
                if (priorityFound) break;
            }

            // Fallback for an empty typesArray and for mime types whose entries never type-match:
            // first the first enabled entry of the mime type, then the first not-enabled one.
            if (!priorityFound) {
                for (ContactData data : arrayList) {
                    priorityFound = matchesMimeType(mimeType, data, true, contactBatch);
                    if (priorityFound) {
                        e = data;
                        break;
                    }
                }
            }
            if (!priorityFound) {
                for (ContactData data : arrayList) {
                    priorityFound = matchesMimeType(mimeType, data, false, contactBatch);
                    if (priorityFound) {
                        e = data;
                        break;
                    }
                }
            }
            if (priorityFound && e != null) {
                label = e.getTypeLabel(this.context);
                value = e.data[0];
                LogRedactor.redact(value);
            }
        }
        return new ContactPriorityData(label, value);
    }

    /**
     * True when the entry has the mime type and its enabled state equals align. An entry without a
     * row id counts as not enabled, so it can match only with align false.
     */
    public final boolean matchesMimeType(String mimeType, ContactData contactData, boolean align, DisplayableContact contactBatch) {
        boolean isIdSelected = false;
        Number id = contactData.rowId;
        if (id != null) {
            isIdSelected = CallRecordLookup.isEntryEnabled(id.longValue(), contactBatch);
        }

        boolean matches = align == isIdSelected && mimeType.equals(contactData.mimeType);
        return matches;
    }

    /**
     * Same enabled and mime-type test as matchesMimeType, and the entry's primary flag must also
     * be set.
     */
    public final boolean isPrimaryMatch(String mimeType, ContactData contactData, boolean align, DisplayableContact contactBatch) {
        boolean cond = false;
        Number id = contactData.rowId;
        if (id != null) {
            cond = CallRecordLookup.isEntryEnabled(id.longValue(), contactBatch);
        }
        boolean cond10 = contactData.primary && mimeType.equals(contactData.mimeType) && align == cond;
        return cond10;
    }

    public final boolean isTypeMatch(String mimeType, int i, ContactData data, boolean z, DisplayableContact contactBatch) {
        boolean typeMatches = false;
        // Only phone and email entries have a comparable type; for any other mime type this stays
        // false, so the method returns false.
        if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
            typeMatches = data.type == i;
        } else if ("vnd.android.cursor.item/email_v2".equals(mimeType)) {
            typeMatches = data.type == i;
        }
        boolean isEnabled = false;
        Number rowId = data.rowId;
        if (rowId != null) {
            isEnabled = CallRecordLookup.isEntryEnabled(rowId.longValue(), contactBatch);
        }
        boolean matches = typeMatches && mimeType.equals(data.mimeType) && z == isEnabled;
        return matches;
    }
}
