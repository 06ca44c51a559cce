/*
 * Room-based data access for DisplayContact rows, serving the ContactSyncRepository operations
 * through SQL run via SharedHelpers. Writes go through three RowAdapter binders (insert, update,
 * delete) or the private execute helper, each passed to SharedHelpers.runTransactionBlock with the
 * caller's Continuation. One-shot reads hand a query task object to the same call. The observe and
 * search methods build SQL with one placeholder per account and return LiveData or a Flow that
 * re-runs when the listed tables change. loadRawContacts and loadContactPresence fill
 * caller-supplied maps keyed by display contact id, splitting large key sets into chunks.
 */
package max;

import org.jxmpp.jid.impl.JidCreate;

import com.cysadex.database.AppDatabase;

import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import androidx.room.coroutines.FlowUtil;
import kotlinx.coroutines.flow.Flow;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.collection.ArrayMap;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;

public final class DisplayContactDao extends ContactSyncRepository {
    public static final int ZERO;
    /**
     * One instance is shared by the insert and update binders for formatDate and by the two
     * relation loaders for parsing text into dates, contact types, email addresses and phone
     * numbers; the two fields below point at this same object, so any state in it is seen through
     * all three names.
     */
    public final Converters converters = new Converters();
    /** The same converters, under the name the relation loaders read. */
    public final Converters dateConverter = converters;
    /** The same converters, under the name the contact list queries read. */
    public final Converters typeConverters = converters;
    /**
     * Every query and transaction in this class runs on this AppDatabase, the same one handed to
     * the superclass constructor.
     */
    public final AppDatabase database;
    public final RowAdapter insertAdapter;
    public final DisplayContactDeleteAdapter deleteAdapter;
    public final RowAdapter updateAdapter;

    static {
        ZERO = 0;
    }

    /**
     * Builds the three statement binders once per DAO; the anonymous binders read converters
     * through DisplayContactDao.this when bind is called, not when they are constructed.
     */
    public DisplayContactDao(AppDatabase appDatabase) {
        super(appDatabase);
        this.database = appDatabase;
        // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness or primary-key
        // constraint instead of failing or replacing it, so inserting an existing contact leaves
        // the stored row as it was.
        this.insertAdapter = new RowAdapter() {
            @Override // max.AbstractBridge
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `DisplayContact` (`id`,`displayName`,`displayNameNormalized`,`hasPhoneNumber`,`hasChatAddress`,`isMergedContact`,`isFavourite`,`lastUpdated`,`androidRawContactId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // max.AbstractBridge
            public final void bind(SqlCursor sqlCursor, Object obj) {
                DisplayContact displayContact = (DisplayContact) obj;
                // Placeholders are 1-based and are bound in the column order of the INSERT list:
                // id, displayName, displayNameNormalized, then the four flags.
                sqlCursor.bindString(1, displayContact.contactId);
                sqlCursor.bindString(2, displayContact.displayName);
                sqlCursor.bindString(3, displayContact.displayNameNormalized);
                // SQLite has no boolean type, so each flag is stored as 1 or 0; a favourite
                // contact without a phone number binds 0 at index 4 and 1 at index 7.
                sqlCursor.bindLong(4, displayContact.hasPhoneNumber ? 1L : 0L);
                sqlCursor.bindLong(5, displayContact.hasChatAddress ? 1L : 0L);
                sqlCursor.bindLong(6, displayContact.isMergedContact ? 1L : 0L);
                sqlCursor.bindLong(7, displayContact.isFavourite ? 1L : 0L);
                String lastUpdated = DisplayContactDao.this.converters.formatDate(displayContact.lastUpdated);
                // Whenever formatDate returns null the column gets SQL NULL rather than a text
                // value.
                if (lastUpdated == null) {
                    sqlCursor.bindNull(8);
                } else {
                    sqlCursor.bindString(8, lastUpdated);
                }
                Long androidRawContactId = displayContact.androidRawContactId;
                // androidRawContactId is a nullable Long, so the unboxing is guarded; calling
                // longValue on null would throw.
                if (androidRawContactId == null) {
                    sqlCursor.bindNull(9);
                } else {
                    sqlCursor.bindLong(9, androidRawContactId.longValue());
                }
            }
        };
        this.deleteAdapter = new DisplayContactDeleteAdapter();
        // UPDATE OR ABORT makes a constraint conflict undo this statement and raise an error,
        // unlike the insert, which silently skips the row.
        this.updateAdapter = new RowAdapter() {
            @Override // max.AbstractBridge
            public final String createQuery() {
                return "UPDATE OR ABORT `DisplayContact` SET `id` = ?,`displayName` = ?,`displayNameNormalized` = ?,`hasPhoneNumber` = ?,`hasChatAddress` = ?,`isMergedContact` = ?,`isFavourite` = ?,`lastUpdated` = ?,`androidRawContactId` = ? WHERE `id` = ?";
            }

            @Override // max.AbstractBridge
            public final void bind(SqlCursor sqlCursor, Object obj) {
                DisplayContact displayContact = (DisplayContact) obj;
                String contactId = displayContact.contactId;
                // The same contactId fills the SET list here and the WHERE clause at index 10, so
                // the row is found by its current id and that id stays unchanged.
                sqlCursor.bindString(1, contactId);
                sqlCursor.bindString(2, displayContact.displayName);
                sqlCursor.bindString(3, displayContact.displayNameNormalized);
                sqlCursor.bindLong(4, displayContact.hasPhoneNumber ? 1L : 0L);
                sqlCursor.bindLong(5, displayContact.hasChatAddress ? 1L : 0L);
                sqlCursor.bindLong(6, displayContact.isMergedContact ? 1L : 0L);
                sqlCursor.bindLong(7, displayContact.isFavourite ? 1L : 0L);
                String lastUpdated = DisplayContactDao.this.converters.formatDate(displayContact.lastUpdated);
                if (lastUpdated == null) {
                    sqlCursor.bindNull(8);
                } else {
                    sqlCursor.bindString(8, lastUpdated);
                }
                Long androidRawContactId = displayContact.androidRawContactId;
                if (androidRawContactId == null) {
                    sqlCursor.bindNull(9);
                } else {
                    sqlCursor.bindLong(9, androidRawContactId.longValue());
                }
                sqlCursor.bindString(10, contactId);
            }
        };
    }

    /**
     * Reads go through runTransactionBlock with the flags true then false, the pattern the plain
     * queries in this class use; writes pass false then true.
     */
    public final Object findContactsByNumber(String number, String accountId, Continuation numberLookupContinuation) {
        return SharedHelpers.runTransactionBlock(numberLookupContinuation, new DisplayContactLookup(accountId, number, this), this.database, true, false);
    }

    /**
     * Unlike the other one-shot reads, this passes true for both flags.
     */
    public final Object getContactsToDelete(Continuation coroutineContinuationImpl) {
        return SharedHelpers.runTransactionBlock(coroutineContinuationImpl, new ActionInvoker2(this, 4), this.database, true, true);
    }

    /**
     * A COROUTINE_SUSPENDED result is returned untouched so the Kotlin coroutine machinery can
     * resume the caller later; a finished result is dropped and Unit returned instead.
     */
    public final Object insertContact(Continuation insertContactContinuation) {
        Object result = SharedHelpers.runTransactionBlock(insertContactContinuation, new DatabaseOperation(1), this.database, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // max.ContactSyncRepository
    public final Object deleteById(long id, Continuation<? super Integer> continuation) {
        // ContactGroupClearer receives the id and runs as a write; its result passes straight back
        // to the caller.
        return SharedHelpers.runTransactionBlock(continuation, new ContactGroupClearer(id), this.database, false, true);
    }

    @Override // max.ContactSyncRepository
    public final Object deleteByIds(List<String> ids, Continuation<? super Integer> continuation) {
        // The statement clears androidRawContactId for each listed id and leaves the rows in
        // place. One placeholder is added per id, so three ids give IN (?,?,?); an empty list
        // gives IN (), which SQLite accepts and which matches no row.
        StringBuilder builder = io.sentry.util.o.g("UPDATE DisplayContact SET androidRawContactId = NULL\n        WHERE id IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        return SharedHelpers.runTransactionBlock(continuation, new LambdaAdapter(4, sql, ids), this.database, false, true);
    }

    @Override // max.ContactSyncRepository
    public final Object deleteContactsByName(String name, Continuation migrateFavouritesContinuation) {
        // The name goes to ContactQueries with 0 as its last argument; getContactById builds the
        // same class with 1.
        return SharedHelpers.runTransactionBlock(migrateFavouritesContinuation, new ContactQueries(name, this, 0), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Flow findContactsByNumber(String name) {
        // The Flow re-runs the DbActionFunction query whenever RawContact, ContactPresence or
        // DisplayContact change, so collectors see fresh results without polling.
        return FlowUtil.createFlow(this.database, false, new String[]{"RawContact", "ContactPresence", "DisplayContact"}, SharedHelpers.onConnection(new DbActionFunction(1, name, this)));
    }

    @Override // max.ContactSyncRepository
    public final Object getContactsForNumber(String number, Continuation coroutineContinuationImpl) {
        return SharedHelpers.runTransactionBlock(coroutineContinuationImpl, new ContactCallback(number, this, 6), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Object getAllNumbers(Continuation<? super List<ContactNameChat>> continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new DatabaseOperation(1), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Object getContactsByNumber(String number, Continuation coroutineContinuationImpl) {
        return SharedHelpers.runTransactionBlock(coroutineContinuationImpl, new ContactDbTask(5, number, this), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Object getContactById(String id, Continuation<? super DisplayableContact> continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new ContactQueries(id, this, 1), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Object getContactsByName(String name, Continuation<? super List<DisplayableContact>> continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new QueryFunction(3, name, this), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Object getContactsWithNumbers(String number, Continuation<? super List<? extends ParticipantInfo>> continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new ContactQuery(number, 0), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final LiveData observeContacts(List accounts, boolean phoneNumbersOnly) {
        // Only favourites pass. The first two parameters form a switch: binding 0 to the first
        // turns the phone filter off, otherwise hasPhoneNumber must equal the second value. The
        // LEFT JOIN acts as an inner join because rc.contactSourceAccount must be in the account
        // list, so a contact needs at least one non-deleted raw contact from those accounts.
        StringBuilder builder = io.sentry.util.o.g("SELECT display_contact.* FROM DisplayContact display_contact\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        WHERE isFavourite AND \n        (? = 0 OR hasPhoneNumber = ?) AND\n        (rc.contactSourceAccount IN (");
        // One placeholder per account, after the two flag parameters; two accounts give IN (?,?)
        // at parameters 3 and 4.
        StringUtil.appendPlaceholders(builder, accounts.size());
        // GROUP BY display_contact.id collapses the extra rows the RawContact join yields for
        // contacts with several raw contacts, and COLLATE NOCASE sorts names without regard to
        // ASCII letter case.
        String sql = builder.append(") AND rc.isDeleted = 0)").append("\n")
                .append("        GROUP BY display_contact.id ORDER BY displayName COLLATE NOCASE ASC").toString();
        // The LiveData re-runs the ContactLoader query whenever one of the three listed tables
        // changes; true asks Room to run that query inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"RawContact", "ContactPresence", "DisplayContact"}, true, SharedHelpers.onConnection(new ContactLoader(sql, phoneNumbersOnly, accounts, this)));
    }

    @Override // max.ContactSyncRepository
    public final LiveData observeContactsSortedByFirstName(boolean withPhoneNumber, boolean withChatAddress, boolean includeLargeContacts, List accounts) {
        // The account list is used three times: to pick the IM raw contact whose serverUid links
        // to ContactPresence, to pick a raw contact that has a photo, and to filter rc itself.
        // Each use needs its own run of placeholders.
        StringBuilder builder = io.sentry.util.o.g("SELECT display_contact.*, rc2.photo, cp.*, rc.isLargeBGContact\n        FROM DisplayContact display_contact\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        LEFT JOIN RawContact rcIM ON rcIM.displayContactId = display_contact.id \n        AND rcIM.contactSourceAccount IN (");
        // size is taken once and handed to ContactsQuery along with accounts; all three
        // placeholder runs have this same count.
        int size = accounts.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append("\n");
        builder.append("        AND rcIM.contactType = 'IM'");
        io.sentry.android.core.t0.i(builder, "\n",
                "        LEFT JOIN RawContact rc2 ON rc2.displayContactId = display_contact.id AND rc2.photo NOT NULL",
                "\n", "        AND rc2.contactSourceAccount IN (");
        StringUtil.appendPlaceholders(builder, accounts.size());
        builder.append(") AND rc2.photo NOT NULL");
        builder.append("\n");
        // Presence is joined through the IM raw contact, so a contact with no IM raw contact in
        // the listed accounts gets NULL presence columns.
        builder.append("        LEFT JOIN ContactPresence cp ON cp.user = rcIM.serverUid");
        // The flag filter admits a contact when it has a phone number and the first flag is 1, or
        // it has a chat address and the second is 1, or the third and fourth are both 0, or the
        // fifth is 1 and cp.entry_type is 0 or 2, or rc is a BG_ONSWITCH contact and the sixth is
        // true.
        io.sentry.android.core.t0.i(builder, "\n", "        WHERE ((", "?",
                " = 1 AND display_contact.hasPhoneNumber = 1) OR");
        io.sentry.android.core.t0.i(builder, "\n", "        (", "?", " = 1 AND display_contact.hasChatAddress = 1) OR ");
        io.sentry.android.core.t0.i(builder, "\n", "        (", "?", " = 0 AND ");
        io.sentry.android.core.t0.i(builder, "?", " = 0) OR", "\n", "        (");
        io.sentry.android.core.t0.i(builder, "?", " = 1 AND ", "\n",
                "        (cp.entry_type = 0 OR cp.entry_type = 2)) OR");
        io.sentry.android.core.t0.i(builder, "\n", "        (rc.contactType = 'BG_ONSWITCH' AND ", "?", ")) AND ");
        builder.append("\n");
        // A contact must still have a non-deleted raw contact in the listed accounts, and raw
        // contacts marked isLargeBGContact pass only when the last parameter is true.
        builder.append("        ((rc.contactSourceAccount IN (");
        StringUtil.appendPlaceholders(builder, accounts.size());
        io.sentry.android.core.t0.i(builder, ") AND ", "\n", "        rc.isDeleted = 0 AND", "\n");
        io.sentry.android.core.t0.i(builder, "        (rc.isLargeBGContact = 0 OR (rc.isLargeBGContact = 1 AND ", "?",
                "))))", "\n");
        // Grouping by id keeps one row per contact even though three RawContact joins multiply the
        // rows; SQLite picks which joined row supplies the photo, presence and isLargeBGContact
        // columns.
        String sql = builder.append("        GROUP BY display_contact.id ORDER BY display_contact.displayName COLLATE NOCASE ASC")
                .toString();
        return this.database.getInvalidationTracker()
                .createLiveData(new String[]{"DisplayContact", "RawContact", "ContactPresence"}, true,
                SharedHelpers.onConnection(new ContactsQuery(sql, accounts, size, withPhoneNumber, withChatAddress, includeLargeContacts, this)));
    }

    @Override // max.ContactSyncRepository
    public final LiveData observeContactsSortedByLastName(boolean withPhoneNumber, boolean withChatAddress, boolean includeLargeContacts, List accounts) {
        // Builds the same joins and filters as observeContactsSortedByFirstName, but selects only
        // the nine DisplayContact columns and hands the SQL to MessageQuery; its ORDER BY is the
        // same displayName order.
        StringBuilder builder = io.sentry.util.o.g("SELECT display_contact.id,\n        display_contact.displayName,\n        display_contact.displayNameNormalized,\n        display_contact.hasPhoneNumber,\n        display_contact.hasChatAddress,\n        display_contact.isMergedContact,\n        display_contact.isFavourite,\n        display_contact.lastUpdated,\n        display_contact.androidRawContactId \n        FROM DisplayContact display_contact\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        LEFT JOIN RawContact rcIM ON rcIM.displayContactId = display_contact.id \n        AND rcIM.contactSourceAccount IN (");
        int size = accounts.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append("\n");
        builder.append("        AND rcIM.contactType = 'IM'");
        io.sentry.android.core.t0.i(builder, "\n",
                "        LEFT JOIN RawContact rc2 ON rc2.displayContactId = display_contact.id AND rc2.photo NOT NULL",
                "\n", "        AND rc2.contactSourceAccount IN (");
        StringUtil.appendPlaceholders(builder, accounts.size());
        builder.append(") AND rc2.photo NOT NULL");
        builder.append("\n");
        builder.append("        LEFT JOIN ContactPresence cp ON cp.user = rcIM.serverUid");
        io.sentry.android.core.t0.i(builder, "\n", "        WHERE ((", "?",
                " = 1 AND display_contact.hasPhoneNumber = 1) OR");
        io.sentry.android.core.t0.i(builder, "\n", "        (", "?", " = 1 AND display_contact.hasChatAddress = 1) OR ");
        io.sentry.android.core.t0.i(builder, "\n", "        (", "?", " = 0 AND ");
        io.sentry.android.core.t0.i(builder, "?", " = 0) OR", "\n", "        (");
        io.sentry.android.core.t0.i(builder, "?", " = 1 AND ", "\n",
                "        (cp.entry_type = 0 OR cp.entry_type = 2)) OR");
        io.sentry.android.core.t0.i(builder, "\n", "        (rc.contactType = 'BG_ONSWITCH' AND ", "?", ")) AND ");
        builder.append("\n");
        builder.append("        ((rc.contactSourceAccount IN (");
        StringUtil.appendPlaceholders(builder, accounts.size());
        io.sentry.android.core.t0.i(builder, ") AND ", "\n", "        rc.isDeleted = 0 AND", "\n");
        io.sentry.android.core.t0.i(builder, "        (rc.isLargeBGContact = 0 OR (rc.isLargeBGContact = 1 AND ", "?",
                "))))", "\n");
        String sql = builder.append("        GROUP BY display_contact.id ORDER BY display_contact.displayName COLLATE NOCASE ASC")
                .toString();
        return this.database.getInvalidationTracker()
                .createLiveData(new String[]{"RawContact", "ContactPresence", "DisplayContact"}, true,
                SharedHelpers.onConnection(new MessageQuery(sql, accounts, size, withPhoneNumber, withChatAddress, includeLargeContacts, this)));
    }

    @Override // max.ContactSyncRepository
    public final LiveData searchContactsSortedByFirstName(String query, boolean withPhoneNumber, boolean withChatAddress, boolean includeLargeContacts, boolean withPresence, List accounts) {
        // The search value is compared with LIKE against ten phone and trunk columns and
        // displayNameNormalized. That puts 11 search placeholders and 6 flag placeholders before
        // the account list, so with two accounts the accounts take parameters 18 and 19. Unlike
        // the observe queries, the IM and photo joins are not limited to the listed accounts.
        StringBuilder builder = io.sentry.util.o.g("SELECT display_contact.id,\n        display_contact.displayName,\n        display_contact.displayNameNormalized,\n        display_contact.hasPhoneNumber,\n        display_contact.hasChatAddress,\n        display_contact.isMergedContact,\n        display_contact.isFavourite,\n        display_contact.lastUpdated,\n        display_contact.androidRawContactId \n        FROM DisplayContact display_contact\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        LEFT JOIN RawContact rcIM ON rcIM.displayContactId = display_contact.id \n        AND rcIM.contactType = 'IM'\n        LEFT JOIN RawContact rcPhoto ON rcPhoto.displayContactId = display_contact.id \n        AND rcPhoto.photo NOT NULL\n        LEFT JOIN ContactPresence cp ON cp.user = rcIM.serverUid\n        WHERE (rc.workPhone LIKE ? OR rc.homePhone LIKE ? OR \n        rc.cellPhone LIKE ? OR rc.otherPhone LIKE ? OR rc.fax LIKE ? OR\n        rc.workPhoneTrunk LIKE ? OR rc.homePhoneTrunk LIKE ? OR \n        rc.cellPhoneTrunk LIKE ? OR rc.otherPhoneTrunk LIKE ? OR \n        rc.faxTrunk LIKE ? OR display_contact.displayNameNormalized LIKE ?) AND\n        ((? = 1 AND display_contact.hasPhoneNumber = 1) OR\n        (? = 1 AND display_contact.hasChatAddress = 1) OR \n        (? = 0 AND ? = 0) OR\n        (? = 1 AND \n        (cp.entry_type = 0 OR cp.entry_type = 2)) OR\n        (rc.contactType = 'BG_ONSWITCH' AND ?)) AND \n        ((rc.contactSourceAccount IN (");
        int size = accounts.size();
        // The account list appears only once in this query, so size counts every account
        // placeholder.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") AND ");
        builder.append("\n");
        builder.append("        rc.isDeleted = 0 AND");
        io.sentry.android.core.t0.i(builder, "\n", "        (rc.isLargeBGContact = 0 OR (rc.isLargeBGContact = 1 AND ",
                "?", "))))");
        String sql = io.sentry.android.core.r0.g(builder, "\n",
                "        GROUP BY display_contact.id ORDER BY display_contact.displayName COLLATE NOCASE ASC");
        return this.database.getInvalidationTracker()
                .createLiveData(new String[]{"RawContact", "ContactPresence", "DisplayContact"}, true,
                SharedHelpers.onConnection(new ContactsSearchLoader(sql, query, withPhoneNumber, withChatAddress, withPresence, accounts, size, includeLargeContacts, this)));
    }

    @Override // max.ContactSyncRepository
    public final LiveData searchContactsSortedByLastName(String query, boolean withPhoneNumber, boolean withChatAddress, boolean includeLargeContacts, boolean withPresence, List accounts) {
        // MATCH '"'||?||'"' wraps the bound text in double quotes so FTS treats it as one phrase
        // instead of reading its words as query operators; input ann OR bob is searched as the
        // three-word phrase. The inner JOIN on DisplayContactFts drops any contact without an FTS
        // row.
        StringBuilder builder = io.sentry.util.o.g("SELECT display_contact.id,\n        display_contact.displayName,\n        display_contact.displayNameNormalized,\n        display_contact.hasPhoneNumber,\n        display_contact.hasChatAddress,\n        display_contact.isMergedContact,\n        display_contact.isFavourite,\n        display_contact.lastUpdated,\n        display_contact.androidRawContactId \n        FROM DisplayContact display_contact\n        JOIN DisplayContactFts display_contact_fts ON display_contact.id = display_contact_fts.id\n        LEFT JOIN RawContact rc ON rc.displayContactId = display_contact.id\n        LEFT JOIN RawContact rcIM ON rcIM.displayContactId = display_contact.id \n        AND rcIM.contactType = 'IM'\n        LEFT JOIN RawContact rc2 ON rc2.displayContactId = display_contact.id AND rc2.photo NOT NULL\n        LEFT JOIN ContactPresence cp ON cp.user = rcIM.serverUid\n        WHERE DisplayContactFts MATCH '\"'||?||'\"' AND\n        ((? = 1 AND display_contact.hasPhoneNumber = 1) OR\n        (? = 1 AND display_contact.hasChatAddress = 1) OR \n        (? = 0 AND ? = 0) OR\n        (? = 1 AND \n        (cp.entry_type = 0 OR cp.entry_type = 2)) OR\n        (rc.contactType = 'BG_ONSWITCH' AND ?)) AND \n        ((rc.contactSourceAccount IN (");
        int size = accounts.size();
        // The FTS term is parameter 1 and the six flags follow it, so the account placeholders
        // start at parameter 8.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") AND ");
        builder.append("\n");
        builder.append("        rc.isDeleted = 0 AND");
        io.sentry.android.core.t0.i(builder, "\n", "        (rc.isLargeBGContact = 0 OR (rc.isLargeBGContact = 1 AND ",
                "?", "))))");
        String sql = io.sentry.android.core.r0.g(builder, "\n",
                "        GROUP BY display_contact.id ORDER BY display_contact.displayName COLLATE NOCASE ASC");
        // DisplayContactFts is observed as well, so changes to the full-text index also refresh
        // the search.
        return this.database.getInvalidationTracker()
                .createLiveData(new String[]{"RawContact", "ContactPresence", "DisplayContact", "DisplayContactFts"}, true,
                SharedHelpers.onConnection(new ContactsFtsLoader(sql, query, withPhoneNumber, withChatAddress, withPresence, accounts, size, includeLargeContacts, this)));
    }

    @Override // max.ContactSyncRepository
    public final Object syncContactsInTransaction(ArrayList arrayList, List list, Continuation kickAndProcessInsertAndAutoMergeCoroutine) {
        // Calls the inherited implementation through DisplayContactDao.super; a plain call would
        // reach this override again and recurse without end. SharedHelpers.runInTransaction wraps
        // that whole sync with this DAO's database.
        return SharedHelpers.runInTransaction(this.database, (kotlin.jvm.functions.Function1<Continuation<? super SyncResult>, Object>) __cont -> DisplayContactDao.super.syncContactsInTransaction(arrayList, list, __cont), kickAndProcessInsertAndAutoMergeCoroutine);
    }

    public final Object updateContactName(String name, Continuation migrateFavouritesContinuation) {
        return SharedHelpers.runTransactionBlock(migrateFavouritesContinuation, new DatabaseAction(name, 1), this.database, false, true);
    }

    @Override // max.ContactSyncRepository
    public final Object updateContactNumbers(String filter, List accounts, Continuation getAllContactNameNumbersContinuation) {
        // Each phone test pairs LIKE ? with ? IS NULL, so the filter fills ten placeholders before
        // the accounts, and a null filter matches every row. Numbers starting with # are excluded,
        // and a NULL phone column fails its NOT LIKE test. With a null filter and two accounts,
        // every non-deleted raw contact from those accounts is returned, because the name branch
        // is then true.
        StringBuilder builder = io.sentry.util.o.g("SELECT DISTINCT\n            display_contact.displayName as name, \n            display_contact.id as contactId, \n            1 as isCommPortal, \n            rc.familyName as familyName, \n            rc.otherPhone as otherPhone, \n            rc.cellPhone as cellPhone, \n            rc.workPhone as workPhone, \n            rc.homePhone as homePhone \n            FROM DisplayContact display_contact \n            INNER JOIN RawContact rc ON (display_contact.id=rc.displayContactId) \n            WHERE (((rc.workPhone LIKE ? OR ? IS NULL) AND rc.workPhone NOT LIKE '#%') OR\n            ((rc.homePhone LIKE ? OR ? IS NULL) AND rc.homePhone NOT LIKE '#%') OR\n            ((rc.cellPhone LIKE ? OR ? IS NULL) AND rc.cellPhone NOT LIKE '#%') OR\n            ((rc.otherPhone LIKE ? OR ? IS NULL) AND rc.otherPhone NOT LIKE '#%') OR\n            (displayNameNormalized LIKE ? OR ? IS NULL)) AND\n            (rc.contactSourceAccount IN (");
        // SELECT DISTINCT drops only rows that repeat in every selected column, so raw contacts of
        // one contact that carry different numbers stay as separate rows.
        StringUtil.appendPlaceholders(builder, accounts.size());
        String sql = io.sentry.android.core.r0.g(builder.append(")) AND ").append("\n")
                .append("            rc.isDeleted = 0"), "\n", "            ORDER BY displayName COLLATE NOCASE ASC");
        // ContactRowsLoader gets the finished SQL, the filter and the accounts, and runs as a
        // read.
        return SharedHelpers.runTransactionBlock(getAllContactNameNumbersContinuation, new ContactRowsLoader(sql, filter, accounts), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Object loadContactsForSync(Continuation insertContinuation) {
        // Guess: the full load with raw contacts and presence that getContactsToDelete runs too.
        return SharedHelpers.runTransactionBlock(insertContinuation, new ActionInvoker2(this, 4), this.database, true, true);
    }

    @Override // max.ContactSyncRepository
    public final Object fetchContacts(Continuation displayContactsFetcher) {
        return SharedHelpers.runTransactionBlock(displayContactsFetcher, new ActionInvoker3(this, 3), this.database, true, false);
    }

    @Override // max.ContactSyncRepository
    public final Object updateContactsBatch(List ids, Continuation displayableContactsContinuation) {
        // Only reads: it selects whole DisplayContact rows whose id is in the list, one
        // placeholder per id, and ContactCursorMapper turns the rows into the results.
        StringBuilder builder = io.sentry.util.o.g("SELECT * FROM DisplayContact WHERE id IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        return SharedHelpers.runTransactionBlock(displayableContactsContinuation, new ContactCursorMapper(sql, ids, this), this.database, true, false);
    }

    public final Object deleteContacts(List<DisplayContact> list, Continuation<? super Integer> continuation) {
        // Runs ContactCallback with the list as a write; the Integer result comes from that task.
        return SharedHelpers.runTransactionBlock(continuation, new ContactCallback(5, this, list), this.database, false, true);
    }

    @Override // max.ContactSyncRepository
    public final Object getIds(List list, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new LambdaAdapter(3, this, list), this.database, false, true);
    }

    @Override // max.ContactSyncRepository
    public final Object getIndex(DisplayContact obj, Continuation continuation) {
        DisplayContact displayContact = (DisplayContact) obj;
        return SharedHelpers.runTransactionBlock(continuation, new UpsertContactTask(0, this, displayContact), this.database, false, true);
    }

    public final Object upsertContacts(ArrayList arrayList, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, new QueryFunction(2, this, arrayList), this.database, false, true);
    }

    @Override // max.ContactSyncRepository
    public final Object updateContactName(boolean isFavourite, String contactId, Continuation continuation) {
        // The flag is stored as 1 or 0 through execute; (true, c1) sets isFavourite = 1 on the row
        // with id c1, and an unknown id changes nothing.
        return execute(continuation, "UPDATE DisplayContact SET isFavourite = ? WHERE id = ?", isFavourite ? 1L : 0L, contactId);
    }

    @Override // max.ContactSyncRepository
    public final Object deleteByContactId(String contactId, Continuation continuation) {
        // Same DELETE text as DisplayContactDeleteAdapter, but bound from a plain id instead of an
        // entity.
        return execute(continuation, "DELETE FROM `DisplayContact` WHERE `id` = ?", contactId);
    }

    @Override // max.ContactSyncRepository
    public final Object deleteAll(Continuation continuation) {
        // No WHERE clause, so every DisplayContact row is removed.
        return execute(continuation, "DELETE FROM DisplayContact");
    }

    @Override // max.IdResolver
    public final Object getId(DisplayContact item, Continuation continuation) {
        // Inserts through insertAdapter, so an existing id is skipped under INSERT OR IGNORE; the
        // row id from insertAndReturnId becomes the coroutine's result.
        return SharedHelpers.runTransactionBlock(continuation, (kotlin.jvm.functions.Function1<Database, Object>) db -> this.insertAdapter.insertAndReturnId(db, item), this.database, false, true);
    }

    @Override // max.IdResolver
    public final Object findIndex(List list, Continuation continuation) {
        // Updates each contact in the list by its id through updateAdapter and returns
        // handleMultiple's result; storeMissing runs the same update but returns Unit.
        return SharedHelpers.runTransactionBlock(continuation, (kotlin.jvm.functions.Function1<Database, Object>) db -> this.updateAdapter.handleMultiple(db, list), this.database, false, true);
    }

    @Override // max.IdResolver
    public final Object storeMissing(ArrayList list, Continuation continuation) {
        return SharedHelpers.runTransactionBlock(continuation, (kotlin.jvm.functions.Function1<Database, Object>) db -> {
            this.updateAdapter.handleMultiple(db, list);
            return Unit.INSTANCE;
        }, this.database, false, true);
    }

    @Override // max.IdResolver
    public final Object query(DisplayContact item, Continuation continuation) {
        // Deletes the contact's row, matched on its contactId, through deleteAdapter.
        return SharedHelpers.runTransactionBlock(continuation, (kotlin.jvm.functions.Function1<Database, Object>) db -> {
            this.deleteAdapter.handle(db, item);
            return Unit.INSTANCE;
        }, this.database, false, true);
    }

    /** Runs one write statement with the values (Long or String) bound from index 1; Unit. */
    private Object execute(Continuation continuation, String sql, Object... values) {
        // Parameters are 1-based, so values[0] goes to index 1; anything that is not a Long must
        // be a String, or the cast throws ClassCastException.
        return SharedHelpers.runTransactionBlock(continuation, (kotlin.jvm.functions.Function1<Database, Object>) db -> {
            SqlCursor statement = db.compileStatement(sql);
            try {
                for (int i = 0; i < values.length; i++) {
                    if (values[i] instanceof Long) {
                        statement.bindLong(i + 1, (Long) values[i]);
                    } else {
                        statement.bindString(i + 1, (String) values[i]);
                    }
                }
                // One step runs the write; the statement yields no rows to read.
                statement.moveToNext();
            } finally {
                // Closing in finally releases the statement even when binding or the step throws,
                // and the exception still propagates to runTransactionBlock.
                statement.close();
            }
            return Unit.INSTANCE;
        }, this.database, false, true);
    }

    /**
     * The caller puts the wanted display contact ids in as keys, and each key reached through a
     * RawContact whose serverUid matches a presence user gets that ContactPresence as its value.
     */
    public final void loadContactPresence(Database database, ArrayMap<String, ContactPresence> arrayMap) throws Exception {
        Set<String> keySet = arrayMap.keySet();
        // No keys means nothing to look up; the early return also avoids sending an empty IN ()
        // query.
        if (keySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map is split into chunks handed to the ContactCallback, which keeps
        // each IN list within SQLite's classic limit of 999 bound parameters.
        if (arrayMap.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(arrayMap, false, new ContactCallback(4, this, database));
            return;
        }
        StringBuilder builder = io.sentry.util.o.g("SELECT `ContactPresence`.`user` AS `user`,`ContactPresence`.`type` AS `type`,`ContactPresence`.`presence_type` AS `presence_type`,`ContactPresence`.`presence_mode` AS `presence_mode`,`ContactPresence`.`presence_status` AS `presence_status`,`ContactPresence`.`name` AS `name`,`ContactPresence`.`status` AS `status`,`ContactPresence`.`entry_type` AS `entry_type`,_junction.`displayContactId` FROM `RawContact` AS _junction INNER JOIN `ContactPresence` ON (_junction.`serverUid` = `ContactPresence`.`user`) WHERE _junction.`displayContactId` IN (");
        StringUtil.appendPlaceholders(builder, arrayMap.size());
        SqlCursor statement = database.prepare(builder.append(")").toString());
        // Keys are bound in the key set's iteration order starting at index 1, one per
        // placeholder.
        Iterator<String> it = keySet.iterator();
        int index = 1;
        while (it.hasNext()) {
            statement.bindString(index, it.next());
            index++;
        }
        try {
            while (statement.moveToNext()) {
                // Column 8 is the junction's displayContactId, the ninth selected column, and
                // names the map entry this row belongs to.
                String displayContactId = statement.getString(8);
                if (arrayMap.containsKey(displayContactId)) {
                    String user = statement.getString(0);
                    this.converters.getClass();
                    // bareFromOrThrowUnchecked parses the stored user into a bare JID and throws
                    // an unchecked exception if it is not a valid JID, which ends the whole load;
                    // the int casts narrow the stored longs.
                    ContactPresence contactPresence = new ContactPresence(JidCreate.bareFromOrThrowUnchecked(user), (int) statement.getLong(1), (int) statement.getLong(2), (int) statement.getLong(3), statement.isNull(4) ? null : statement.getString(4));
                    if (statement.isNull(5)) {
                        contactPresence.label = null;
                    } else {
                        contactPresence.label = statement.getString(5);
                    }
                    if (statement.isNull(6)) {
                        contactPresence.statusCode = null;
                    } else {
                        contactPresence.statusCode = Integer.valueOf((int) statement.getLong(6));
                    }
                    if (statement.isNull(7)) {
                        contactPresence.priority = null;
                    } else {
                        contactPresence.priority = Integer.valueOf((int) statement.getLong(7));
                    }
                    // A display contact with several matching raw contacts yields several rows,
                    // and each put replaces the previous value, so the last row read wins.
                    arrayMap.put(displayContactId, contactPresence);
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a caller-made map from display contact id to a list of RawContact, appending each
     * matching row to the list already stored under its key.
     */
    public final void loadRawContacts(Database database, ArrayMap<String, List<RawContact>> arrayMap) throws Exception {
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            // Large key sets are chunked as in loadContactPresence; the flag is true here, where
            // each value is a list, and false there, where each value is a single object.
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, new ContactDbTask(4, this, database));
            return;
        }
        StringBuilder builder = io.sentry.util.o.g("SELECT `uid`,`serverUid`,`displayContactId`,`contactGroupId`,`nativeContactRawId`,`contactType`,`dataHash`,`contactSourceAccount`,`isAdditionalNumber`,`isLargeBGContact`,`isLinked`,`isPrimaryContact`,`updatedFromServer`,`lastUpdated`,`directoryNumber`,`givenName`,`familyName`,`chatAddress`,`sms`,`preferredEmail`,`email1`,`email2`,`otherPhone`,`otherPhoneTrunk`,`fax`,`faxTrunk`,`cellPhone`,`cellPhoneTrunk`,`workPhone`,`workPhoneTrunk`,`homePhone`,`homePhoneTrunk`,`preferredPhone`,`organization`,`jobTitle`,`nickname`,`aadEmailAddress`,`isDeleted`,`photo`,`photoHash`,`isPhotoResolved` FROM `RawContact` WHERE `displayContactId` IN (");
        StringUtil.appendPlaceholders(builder, arrayMap.size());
        SqlCursor statement = database.prepare(builder.append(")").toString());
        Iterator<String> it = keySet.iterator();
        int index = 1;
        while (it.hasNext()) {
            statement.bindString(index, it.next());
            index++;
        }
        try {
            // The column is found by name; if it is absent the method returns with the lists
            // untouched, and the finally block still closes the statement.
            int columnIndex = SharedHelpers.getColumnIndex(statement, "displayContactId");
            if (columnIndex == -1) {
                return;
            }
            while (statement.moveToNext()) {
                // Rows with a null displayContactId, or with an id that has no list in the map,
                // are skipped.
                String key = statement.isNull(columnIndex) ? null : statement.getString(columnIndex);
                if (key == null) {
                    continue;
                }
                List<RawContact> list = arrayMap.get(key);
                if (list == null) {
                    continue;
                }
                long uid = statement.getLong(0);
                String serverUid = statement.isNull(1) ? null : statement.getString(1);
                String displayContactId = statement.isNull(2) ? null : statement.getString(2);
                Long contactGroupId = statement.isNull(3) ? null : Long.valueOf(statement.getLong(3));
                Long nativeContactRawId = statement.isNull(4) ? null : Long.valueOf(statement.getLong(4));
                String contactTypeName = statement.isNull(5) ? null : statement.getString(5);
                ContactType contactType;
                if (contactTypeName == null) {
                    contactType = null;
                } else {
                    this.converters.getClass();
                    contactType = this.converters.toContactType(contactTypeName);
                }
                // contactType is required: a NULL stored type, or text the converter maps to null,
                // throws IllegalStateException and stops the whole load.
                if (contactType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.cysadex.contacts.model.local.ContactType', but it was NULL.");
                }
                String dataHash = statement.isNull(6) ? null : statement.getString(6);
                String contactSourceAccount = statement.getString(7);
                // Flag columns hold integers, and any nonzero value reads as true.
                boolean isAdditionalNumber = ((int) statement.getLong(8)) != 0;
                boolean isLargeBGContact = ((int) statement.getLong(9)) != 0;
                boolean isLinked = ((int) statement.getLong(10)) != 0;
                boolean isPrimaryContact = ((int) statement.getLong(11)) != 0;
                Date updatedFromServer = this.converters.parseDate(statement.isNull(12) ? null : statement.getString(12));
                Date lastUpdated = this.converters.parseDate(statement.isNull(13) ? null : statement.getString(13));
                // lastUpdated is required just like contactType, while updatedFromServer may stay
                // null.
                if (lastUpdated == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                String directoryNumber = statement.isNull(14) ? null : statement.getString(14);
                String givenName = statement.isNull(15) ? null : statement.getString(15);
                String familyName = statement.isNull(16) ? null : statement.getString(16);
                String chatAddress = statement.isNull(17) ? null : statement.getString(17);
                String sms = statement.isNull(18) ? null : statement.getString(18);
                EmailAddress preferredEmail = this.converters.toEmailAddress(statement.isNull(19) ? null : statement.getString(19));
                String email1 = statement.isNull(20) ? null : statement.getString(20);
                String email2 = statement.isNull(21) ? null : statement.getString(21);
                String otherPhone = statement.isNull(22) ? null : statement.getString(22);
                String otherPhoneTrunk = statement.isNull(23) ? null : statement.getString(23);
                String fax = statement.isNull(24) ? null : statement.getString(24);
                String faxTrunk = statement.isNull(25) ? null : statement.getString(25);
                String cellPhone = statement.isNull(26) ? null : statement.getString(26);
                String cellPhoneTrunk = statement.isNull(27) ? null : statement.getString(27);
                String workPhone = statement.isNull(28) ? null : statement.getString(28);
                String workPhoneTrunk = statement.isNull(29) ? null : statement.getString(29);
                String homePhone = statement.isNull(30) ? null : statement.getString(30);
                String homePhoneTrunk = statement.isNull(31) ? null : statement.getString(31);
                PhoneNumber preferredPhone = this.converters.toPhoneNumber(statement.isNull(32) ? null : statement.getString(32));
                String organization = statement.isNull(33) ? null : statement.getString(33);
                String jobTitle = statement.isNull(34) ? null : statement.getString(34);
                String nickname = statement.isNull(35) ? null : statement.getString(35);
                String aadEmailAddress = statement.isNull(36) ? null : statement.getString(36);
                boolean isDeleted = ((int) statement.getLong(37)) != 0;
                // ContactData takes columns 14 to 37 in SELECT order; photo, photoHash and
                // isPhotoResolved are set afterwards as fields.
                ContactData contactData2 = new ContactData(directoryNumber, givenName, familyName, chatAddress, sms, preferredEmail, email1, email2, otherPhone, otherPhoneTrunk, fax, faxTrunk, cellPhone, cellPhoneTrunk, workPhone, workPhoneTrunk, homePhone, homePhoneTrunk, preferredPhone, organization, jobTitle, nickname, aadEmailAddress, isDeleted);
                if (statement.isNull(38)) {
                    contactData2.photo = null;
                } else {
                    contactData2.photo = statement.getBlob(38);
                }
                if (statement.isNull(39)) {
                    contactData2.photoHash = null;
                } else {
                    contactData2.photoHash = statement.getString(39);
                }
                contactData2.isPhotoResolved = ((int) statement.getLong(40)) != 0;
                // Each row is added to the list object already in the map, so the caller's lists
                // receive the raw contacts in query order.
                list.add(new RawContact(uid, serverUid, displayContactId, contactGroupId, nativeContactRawId, contactType, contactData2, dataHash, contactSourceAccount, isAdditionalNumber, isLargeBGContact, isLinked, isPrimaryContact, updatedFromServer, lastUpdated));
            }
        } finally {
            statement.close();
        }
    }
}
