/*
 * Bundles several database and contact-matching jobs into one Function1, chosen by kind; first and
 * second carry the job's inputs and invoke receives the remaining one, usually the Database. Kinds
 * 0 and 1 write through DAO adapters, 2 and 5 run queries and map one row to a model or null, 3
 * and 6 are predicates over contacts, 4 hands a map to the DAO's raw-contact loader, and any other
 * kind inserts or replaces settings. Every branch runs inside one try so thrown exceptions,
 * checked ones included, reach the caller as they are.
 */
package max;

import kotlin.jdk7.AutoCloseableKt;

import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import androidx.collection.ArrayMap;

public final class ContactDbTask implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The meaning and type of first, second and the invoke receiver depend on kind; a mismatch
     * fails with ClassCastException inside invoke.
     */
    public ContactDbTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    /**
     * Always builds a kind 3 task, with list as the contacts to compare against and list2 as the
     * lists passed to the name and number checks.
     */
    public ContactDbTask(List list, ContactMerger contactMerger, List list2) {
        this.kind = 3;
        this.first = list;
        this.second = list2;
    }

    @Override
    public Object invoke(Object receiver) {
        try {
        switch (this.kind) {
            case 0: {
                AdditionalIdentityDao dao = (AdditionalIdentityDao) this.first;
                AdditionalIdentityModel identity = (AdditionalIdentityModel) this.second;
                Database db = (Database) receiver;
                // Kind 0: the receiver is the Database; the identity is handed to the DAO's update
                // adapter on its connection.
                dao.updateAdapter.handle(db.getConnection(), identity);
                return Unit.INSTANCE;
            }

            case 1: {
                CommpDeviceDao dao = (CommpDeviceDao) this.first;
                ArrayList devices = (ArrayList) this.second;
                Database db = (Database) receiver;
                // Kind 1: inserts the whole device list through the DAO's insert adapter in one
                // call.
                dao.insertAdapter.insert(db.getConnection(), devices);
                return Unit.INSTANCE;
            }

            case 2: {
                /* Load ContactPresence by user */
                ContactPresenceDao dao = (ContactPresenceDao) this.first;
                ContactId contactId = (ContactId) this.second;
                Database db = (Database) receiver;
                // Kind 2: the receiver is the Database; the query binds one parameter and at most
                // the first returned row is used.
                SqlCursor cursor = db.prepare("SELECT * FROM ContactPresence WHERE user = ?");
                ContactPresence result;
                try {
                    Converters converters = dao.converters;
                    converters.getClass();
                    // String.valueOf binds a null contactId as the text "null" rather than
                    // throwing.
                    String asString = String.valueOf(contactId);
                    cursor.bindString(1, asString);

                    // Each lookup throws if the column is missing from the result, so a schema
                    // change fails here before any row is read.
                    int userIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "user");
                    int presenceTypeIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "type");
                    int cicPresenceTypeIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_type");
                    int cicPresenceModeIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_mode");
                    int statusTextIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "presence_status");
                    // Mapping by column: label is read from "name", statusCode from "status" and
                    // priority from "entry_type".
                    int statusIconIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "name");
                    int labelIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "status");
                    int statusCodeIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "entry_type");

                    // Only the first row is mapped; with no rows the result is null.
                    if (cursor.moveToNext()) {
                        String userStr = cursor.getString(userIdx);
                        dao.converters.getClass();
                        // The stored user string must parse as a bare JID or this throws.
                        BareJid user = JidCreate.bareFromOrThrowUnchecked(userStr);
                        // Integer columns are read as long and narrowed to int, so values outside
                        // int range wrap.
                        int presenceType = (int) cursor.getLong(presenceTypeIdx);
                        int cicPresenceType = (int) cursor.getLong(cicPresenceTypeIdx);
                        int cicPresenceMode = (int) cursor.getLong(cicPresenceModeIdx);
                        String statusText = cursor.isNull(statusTextIdx) ? null : cursor.getString(statusTextIdx);
                        result = new ContactPresence(user, presenceType, cicPresenceType, cicPresenceMode, statusText);

                        // Each of the three optional columns becomes null when the stored value is
                        // SQL NULL.
                        if (cursor.isNull(statusIconIdx)) {
                            result.label = null;
                        } else {
                            String statusIcon = cursor.getString(statusIconIdx);
                            result.label = statusIcon;
                        }

                        if (cursor.isNull(labelIdx)) {
                            result.statusCode = null;
                        } else {
                            int statusCode = (int) cursor.getLong(labelIdx);
                            result.statusCode = statusCode;
                        }

                        if (cursor.isNull(statusCodeIdx)) {
                            result.priority = null;
                        } else {
                            int priority = (int) cursor.getLong(statusCodeIdx);
                            result.priority = priority;
                        }
                    } else {
                        result = null;
                    }
                } finally {
                    // Closing in finally releases the statement on both the return and the
                    // exception paths.
                    cursor.close();
                }
                return result;
            }

            case 3: {
                List listA = (List) this.first;
                List listB = (List) this.second;
                // Kind 3: the receiver is the candidate contact; it passes if any of the four
                // tests below holds.
                DisplayableContact contact = (DisplayableContact) receiver;

                /* Another distinct contact with the same display contact id */
                boolean sameId = false;
                // Equality is checked as well as the id, so the contact's own entry in listA does
                // not count as a match.
                for (Object o : listA) {
                    DisplayableContact other = (DisplayableContact) o;
                    if (Intrinsics.areEqual(other.displayContact.contactId,
                            contact.displayContact.contactId)
                            && !other.equals(contact)) {
                        sameId = true;
                        break;
                    }
                }

                /* Any raw contact with the primary flag set */
                boolean allowedRawPrimary = false;
                List rawContacts = contact.rawContacts;
                for (Object o : rawContacts) {
                    RawContact raw = (RawContact) o;
                    if (raw.isPrimaryContact) { allowedRawPrimary = true; break; }
                }

                // Both merger checks run on every call, even when an earlier test already passed,
                // because all four values are computed before the final or.
                boolean nameMatch   = ContactMerger.sharesName(contact, listB);
                boolean numberMatch = ContactMerger.sharesNumber(contact, listB);

                return sameId || allowedRawPrimary || nameMatch || numberMatch;
            }

            case 4: {
                DisplayContactDao dao = (DisplayContactDao) this.first;
                // Kind 4: here second is the Database and the receiver is the map passed to the
                // DAO's loadRawContacts.
                Database db = (Database) this.second;
                ArrayMap map = (ArrayMap) receiver;
                dao.loadRawContacts(db, map);
                return Unit.INSTANCE;
            }

            case 5: {
                /* Load DisplayableContact matching a phone/email address */
                String address = (String) this.first;
                DisplayContactDao dao = (DisplayContactDao) this.second;
                Database db = (Database) receiver;

                // Kind 5: the same address is bound to all eleven placeholders, one per phone,
                // trunk and email column, and LIMIT 1 yields at most one contact. Only raw
                // contacts with isDeleted = 0 can match.
                SqlCursor cursor = db.prepare(
                        "SELECT display_contact.* FROM DisplayContact display_contact\n"
                      + "            WHERE id IN (SELECT rc.displayContactId FROM RawContact rc\n"
                      + "            WHERE (rc.cellPhone IN (?)\n"
                      + "            OR rc.homePhone IN (?)\n"
                      + "            OR rc.otherPhone IN (?)\n"
                      + "            OR rc.workPhone IN (?)\n"
                      + "            OR rc.fax IN (?)\n"
                      + "            OR rc.cellPhoneTrunk IN (?)\n"
                      + "            OR rc.homePhoneTrunk IN (?)\n"
                      + "            OR rc.otherPhoneTrunk IN (?)\n"
                      + "            OR rc.workPhoneTrunk IN (?)\n"
                      + "            OR rc.faxTrunk IN (?)\n"
                      + "            OR rc.aadEmailAddress IN (?))\n"
                      + "            AND rc.isDeleted = 0)\n"
                      + "            LIMIT 1");
                DisplayableContact result;
                try {
                    cursor.bindString(1, address);
                    cursor.bindString(2, address);
                    cursor.bindString(3, address);
                    cursor.bindString(4, address);
                    cursor.bindString(5, address);
                    cursor.bindString(6, address);
                    cursor.bindString(7, address);
                    cursor.bindString(8, address);
                    cursor.bindString(9, address);
                    cursor.bindString(10, address);
                    cursor.bindString(11, address);

                    int idIdx              = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                    int displayNameIdx     = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
                    int displayNameNormIdx = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
                    int hasPhoneIdx        = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
                    int hasChatIdx         = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
                    int isMergedIdx        = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
                    int isFavIdx           = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
                    int lastUpdatedIdx     = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
                    int androidRawIdIdx    = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");

                    // Keys are collected first so the DAO's batch loads below receive every id;
                    // rawMap starts each id with an empty list and presenceMap with null.
                    ArrayMap rawMap        = new ArrayMap();
                    ArrayMap presenceMap   = new ArrayMap();

                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIdx);
                        if (!rawMap.containsKey(id)) {
                            rawMap.put(id, new ArrayList());
                        }
                        presenceMap.put(cursor.getString(idIdx), null);
                    }
                    // reset rewinds the cursor so the same row can be read again after the loads,
                    // since the first pass consumed it.
                    cursor.reset();

                    dao.loadRawContacts(db, rawMap);
                    dao.loadContactPresence(db, presenceMap);

                    if (cursor.moveToNext()) {
                        String id              = cursor.getString(idIdx);
                        String displayName     = cursor.getString(displayNameIdx);
                        String displayNameNorm = cursor.getString(displayNameNormIdx);
                        // Boolean columns are stored as integers; any nonzero value reads as true.
                        boolean hasPhone       = ((int) cursor.getLong(hasPhoneIdx)) != 0;
                        boolean hasChat        = ((int) cursor.getLong(hasChatIdx)) != 0;
                        boolean isMerged       = ((int) cursor.getLong(isMergedIdx)) != 0;
                        boolean isFav          = ((int) cursor.getLong(isFavIdx)) != 0;

                        DisplayContact displayContact = new DisplayContact(
                                id, displayName, displayNameNorm, hasPhone, hasChat, isMerged, isFav);

                        String lastUpdatedStr = cursor.isNull(lastUpdatedIdx) ? null : cursor.getString(lastUpdatedIdx);
                        Date lastUpdated = dao.converters.toDate(lastUpdatedStr);
                        // lastUpdated is required: a NULL column, or a value the converter returns
                        // as null, throws IllegalStateException.
                        if (lastUpdated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        displayContact.lastUpdated = lastUpdated;
                        if (cursor.isNull(androidRawIdIdx)) {
                            displayContact.androidRawContactId = null;
                        } else {
                            long androidRawId = cursor.getLong(androidRawIdIdx);
                            displayContact.androidRawContactId = androidRawId;
                        }

                        // getValue throws if the id is absent, but the first pass put this id into
                        // rawMap; presence may still be null.
                        List rawContacts = (List) MapsKt.getValue(rawMap, cursor.getString(idIdx));
                        ContactPresence presence = (ContactPresence) presenceMap.get(cursor.getString(idIdx));

                        result = new DisplayableContact(displayContact, rawContacts, presence);
                    } else {
                        result = null;
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }

            case 6: {
                List rawContacts = (List) this.first;
                ContactRepository repo = (ContactRepository) this.second;
                // Kind 6: returns true only when no raw contact in the list is the same contact as
                // the receiver per ContactRepository.isSameContact; an empty list gives true.
                RawContact raw = (RawContact) receiver;

                boolean noDuplicate = true;
                for (Object o : rawContacts) {
                    RawContact existing = (RawContact) o;
                    if (ContactRepository.isSameContact(repo, existing, raw)) {
                        noDuplicate = false;
                        break;
                    }
                }
                return noDuplicate;
            }

            default: {
                /* Insert or replace the RawCos row */
                CosDao dao = (CosDao) this.first;
                CosSettings cos = (CosSettings) this.second;
                // Any other kind: the receiver is the Database; with a null settings object
                // nothing is written and Unit is still returned.
                Database db = (Database) receiver;

                RowAdapter insertAdapter = dao.insertAdapter;
                if (cos != null) {
                    insertAdapter.getClass();
                    SqlCursor stmt = db.prepare(
                            "INSERT OR REPLACE INTO `RawCos` (`isVoicemailAllowed`,`isVoicemailTranscriptionAllowed`,`isMessageCachingAllowed`,`isTrashAllowed`,`isFaxesAllowed`,`isBCMAllowed`,`isECMAllowed`,`isICMAllowed`,`isPhoneRemoteAllowed`,`isContactsTabAllowed`,`isContactsIntegrationAllowed`,`isVoipAllowed`,`isNativeVoiceAllowed`,`isVideoCallAllowed`,`useNetworkCallHistory`,`isIMAllowed`,`isGroupIMAllowed`,`isIntegratedSmsAllowed`,`isCallJumpAllowed`,`isPushToCellAllowed`,`isAttendedCallTransferAllowed`,`isCallHoldAllowed`,`isThreeWayCallingAllowed`,`isMeetingAllowed`,`supportOver10kLines`,`maxNumContacts`,`maxVoicemailLengthSeconds`,`externalLineCode`,`isTeamsAllowed`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    try {
                        insertAdapter.bind(stmt, cos);
                        // Stepping the statement once runs the insert; INSERT OR REPLACE
                        // overwrites an existing row that conflicts on a unique key.
                        stmt.moveToNext();
                    } catch (Throwable t) {
                        // On failure the statement is closed with the original throwable, so a
                        // failure while closing is attached as suppressed and the original is
                        // rethrown; on success it is closed with no cause.
                        try { throw t; } finally { AutoCloseableKt.closeFinally(stmt, t); }
                    }
                    AutoCloseableKt.closeFinally(stmt, null);
                }
                return Unit.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            // Checked exceptions of the calls (the DAO's loads) leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable is thrown as is without wrapping;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
