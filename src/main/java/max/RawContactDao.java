/*
 * Reads and writes RawContact rows in AppDatabase. The constructor builds three statement
 * adapters: an INSERT OR IGNORE, a full UPDATE and a narrower UPDATE. Each adapter turns a
 * RawContact, or for the narrow update a RawContactUpdateRow, into 1-based parameters in the order
 * its SQL lists the columns. A DeleteAdapter covers the delete. Every overriding method follows
 * the Kotlin suspend calling convention: it takes a Continuation, wraps its work in a block object
 * or lambda, and hands that to SharedHelpers together with __db. Methods that filter on a caller's
 * list first build SQL with one placeholder per element. Several writes then swap a finished
 * result for Unit.INSTANCE but pass the suspension marker through.
 */
package max;

import com.cysadex.database.AppDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All state is held in public final fields set during construction, so block objects that receive
 * this DAO can read the database, converters and adapters, and none of them is reassigned later.
 */
public final class RawContactDao extends BaseRawContactDao {
    /**
     * Set by the field initializer, which runs before the constructor body. The anonymous adapters
     * built there therefore capture a ready instance for their dateToTimestamp calls.
     */
    public final Converters __converters = new Converters();
    /** The same converters, under the name the relation loaders read. */
    public final Converters converters = __converters;
    /** The adapters under the names the query lambdas read. */
    public final RowAdapter insertionAdapter;
    public final RowAdapter updateAdapter;
    public final RowAdapter deletionAdapter;
    /**
     * The database that every block in this class is run against; it is the constructor's only
     * argument.
     */
    public final AppDatabase __db;
    /**
     * This is the only adapter held under its own class type. Its statement matches on uid alone,
     * so only the uid of the contact passed to it matters.
     */
    public final DeleteAdapter __deletionAdapterOfRawContact;
    public final RowAdapter __insertionAdapterOfRawContact;
    /**
     * Unlike the other three adapters it has no alias field, and it binds a RawContactUpdateRow
     * instead of a RawContact.
     */
    public final RowAdapter __partialUpdateAdapterOfRawContact;
    public final RowAdapter __updateAdapterOfRawContact;

    /**
     * All four adapters are built before the alias fields at the end. The aliases copy those
     * references, so they must be assigned after them.
     */
    public RawContactDao(final AppDatabase __db) {
        this.__db = __db;
        // In this adapter a column's position in the INSERT list is its bind index, 41 in all. The
        // list, the VALUES placeholders and the bind calls must change together.
        this.__insertionAdapterOfRawContact = new RowAdapter() {
            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a constraint such as a duplicate
                // key, with no error, so the stored row stays as it was. nullif(?, 0) turns a
                // bound uid of 0 into NULL, so 0 is never written as the key.
                return "INSERT OR IGNORE INTO `RawContact` (`uid`,`serverUid`,`displayContactId`,`contactGroupId`,`nativeContactRawId`,`contactType`,`dataHash`,`contactSourceAccount`,`isAdditionalNumber`,`isLargeBGContact`,`isLinked`,`isPrimaryContact`,`updatedFromServer`,`lastUpdated`,`directoryNumber`,`givenName`,`familyName`,`chatAddress`,`sms`,`preferredEmail`,`email1`,`email2`,`otherPhone`,`otherPhoneTrunk`,`fax`,`faxTrunk`,`cellPhone`,`cellPhoneTrunk`,`workPhone`,`workPhoneTrunk`,`homePhone`,`homePhoneTrunk`,`preferredPhone`,`organization`,`jobTitle`,`nickname`,`aadEmailAddress`,`isDeleted`,`photo`,`photoHash`,`isPhotoResolved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SqlCursor stmt, final Object item) {
                // Any item that is not a RawContact fails this cast with ClassCastException before
                // anything is bound.
                final RawContact value = (RawContact) item;
                // The raw uid is bound, 0 included, and the SQL decides what is stored. Example:
                // uid 0 becomes NULL through nullif, while uid 42 stays 42.
                stmt.bindLong(1, value.uid);
                // Each nullable reference field takes this shape: bindNull when null, the typed
                // bind otherwise. These fields therefore never pass null to bindString or
                // bindLong.
                if (value.serverUid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serverUid);
                }
                if (value.displayContactId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.displayContactId);
                }
                if (value.contactGroupId == null) {
                    stmt.bindNull(4);
                } else {
                    // contactGroupId is unboxed for bindLong here. Because of the null check
                    // above, the unboxing cannot throw.
                    stmt.bindLong(4, value.contactGroupId);
                }
                if (value.nativeContactRawId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.nativeContactRawId);
                }
                // An enum is written as its constant name, and a null enum becomes SQL NULL.
                // Renaming a constant changes the text stored for new rows, while existing rows
                // keep the old name.
                final String _tmp = value.contactType != null ? value.contactType.name() : null;
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.dataHash == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.dataHash);
                }
                // contactSourceAccount has no null branch, unlike its neighbours, so its value
                // always goes through bindString.
                stmt.bindString(8, value.contactSourceAccount);
                // Booleans are stored as 1 for true and 0 for false. The isDeleted = 0 filters in
                // fetchSources and saveChanges, and isAdditionalNumber = 1 in updateRoster, rely
                // on this encoding.
                final int _tmp_1 = value.isAdditionalNumber ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                final int _tmp_2 = value.isLargeBGContact ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3 = value.isLinked ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                final int _tmp_4 = value.isPrimaryContact ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
                // Whatever the shared converter returns for the date is bound as text, and a null
                // return becomes SQL NULL.
                final String _tmp_5 = __converters.dateToTimestamp(value.updatedFromServer);
                if (_tmp_5 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_5);
                }
                final String _tmp_6 = __converters.dateToTimestamp(value.lastUpdated);
                if (_tmp_6 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_6);
                }
                // From here to index 41 the values come from value.data, which is read with no
                // null check. A contact whose data is null throws NullPointerException here, and
                // nothing after index 14 is bound.
                if (value.data.directoryNumber == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.data.directoryNumber);
                }
                if (value.data.givenName == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.data.givenName);
                }
                if (value.data.familyName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.data.familyName);
                }
                if (value.data.chatAddress == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.data.chatAddress);
                }
                if (value.data.sms == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.data.sms);
                }
                final String _tmp_7 = value.data.preferredEmail != null ? value.data.preferredEmail.name() : null;
                if (_tmp_7 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_7);
                }
                if (value.data.email1 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.data.email1);
                }
                if (value.data.email2 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.data.email2);
                }
                if (value.data.otherPhone == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.data.otherPhone);
                }
                if (value.data.otherPhoneTrunk == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.data.otherPhoneTrunk);
                }
                if (value.data.fax == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.data.fax);
                }
                if (value.data.faxTrunk == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.data.faxTrunk);
                }
                if (value.data.cellPhone == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.data.cellPhone);
                }
                if (value.data.cellPhoneTrunk == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.data.cellPhoneTrunk);
                }
                if (value.data.workPhone == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.data.workPhone);
                }
                if (value.data.workPhoneTrunk == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.data.workPhoneTrunk);
                }
                if (value.data.homePhone == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.data.homePhone);
                }
                if (value.data.homePhoneTrunk == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.data.homePhoneTrunk);
                }
                final String _tmp_8 = value.data.preferredPhone != null ? value.data.preferredPhone.name() : null;
                if (_tmp_8 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_8);
                }
                if (value.data.organization == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.data.organization);
                }
                if (value.data.jobTitle == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.data.jobTitle);
                }
                if (value.data.nickname == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.data.nickname);
                }
                if (value.data.aadEmailAddress == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.data.aadEmailAddress);
                }
                final int _tmp_9 = value.data.isDeleted ? 1 : 0;
                stmt.bindLong(38, _tmp_9);
                if (value.data.photo == null) {
                    stmt.bindNull(39);
                } else {
                    // The photo bytes go in through bindBlob, the only blob binding in this
                    // statement.
                    stmt.bindBlob(39, value.data.photo);
                }
                if (value.data.photoHash == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.data.photoHash);
                }
                // Index 41 is the last placeholder. A new column needs an entry in the column
                // list, another ? in VALUES, and a bind here at index 42.
                final int _tmp_10 = value.data.isPhotoResolved ? 1 : 0;
                stmt.bindLong(41, _tmp_10);
            }
        };
        // The delete needs no converters because it binds only the uid, so its adapter is a plain
        // separate class rather than an anonymous one.
        this.__deletionAdapterOfRawContact = new DeleteAdapter();
        // This full update uses the same 41 columns, in the same order and at the same bind
        // indices, as the insert adapter, plus the uid again at index 42 for the WHERE clause.
        this.__updateAdapterOfRawContact = new RowAdapter() {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and undo its changes,
                // where the insert would skip the row instead. uid is set to the same value the
                // WHERE clause matches, so the key stays put. With no nullif here, a contact with
                // uid 0 matches only a stored uid of 0.
                return "UPDATE OR ABORT `RawContact` SET `uid` = ?,`serverUid` = ?,`displayContactId` = ?,`contactGroupId` = ?,`nativeContactRawId` = ?,`contactType` = ?,`dataHash` = ?,`contactSourceAccount` = ?,`isAdditionalNumber` = ?,`isLargeBGContact` = ?,`isLinked` = ?,`isPrimaryContact` = ?,`updatedFromServer` = ?,`lastUpdated` = ?,`directoryNumber` = ?,`givenName` = ?,`familyName` = ?,`chatAddress` = ?,`sms` = ?,`preferredEmail` = ?,`email1` = ?,`email2` = ?,`otherPhone` = ?,`otherPhoneTrunk` = ?,`fax` = ?,`faxTrunk` = ?,`cellPhone` = ?,`cellPhoneTrunk` = ?,`workPhone` = ?,`workPhoneTrunk` = ?,`homePhone` = ?,`homePhoneTrunk` = ?,`preferredPhone` = ?,`organization` = ?,`jobTitle` = ?,`nickname` = ?,`aadEmailAddress` = ?,`isDeleted` = ?,`photo` = ?,`photoHash` = ?,`isPhotoResolved` = ? WHERE `uid` = ?";
            }

            @Override
            public final void bind(final SqlCursor stmt, final Object item) {
                // Indices 1 to 41 repeat the insert adapter's binds line for line. A change to the
                // encoding in one adapter must also be made in the other, or updated rows will
                // differ from inserted ones.
                final RawContact value = (RawContact) item;
                stmt.bindLong(1, value.uid);
                if (value.serverUid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serverUid);
                }
                if (value.displayContactId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.displayContactId);
                }
                if (value.contactGroupId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.contactGroupId);
                }
                if (value.nativeContactRawId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.nativeContactRawId);
                }
                final String _tmp = value.contactType != null ? value.contactType.name() : null;
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.dataHash == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.dataHash);
                }
                stmt.bindString(8, value.contactSourceAccount);
                final int _tmp_1 = value.isAdditionalNumber ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                final int _tmp_2 = value.isLargeBGContact ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3 = value.isLinked ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                final int _tmp_4 = value.isPrimaryContact ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
                final String _tmp_5 = __converters.dateToTimestamp(value.updatedFromServer);
                if (_tmp_5 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_5);
                }
                final String _tmp_6 = __converters.dateToTimestamp(value.lastUpdated);
                if (_tmp_6 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_6);
                }
                if (value.data.directoryNumber == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.data.directoryNumber);
                }
                if (value.data.givenName == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.data.givenName);
                }
                if (value.data.familyName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.data.familyName);
                }
                if (value.data.chatAddress == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.data.chatAddress);
                }
                if (value.data.sms == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.data.sms);
                }
                final String _tmp_7 = value.data.preferredEmail != null ? value.data.preferredEmail.name() : null;
                if (_tmp_7 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_7);
                }
                if (value.data.email1 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.data.email1);
                }
                if (value.data.email2 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.data.email2);
                }
                if (value.data.otherPhone == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.data.otherPhone);
                }
                if (value.data.otherPhoneTrunk == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.data.otherPhoneTrunk);
                }
                if (value.data.fax == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.data.fax);
                }
                if (value.data.faxTrunk == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.data.faxTrunk);
                }
                if (value.data.cellPhone == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.data.cellPhone);
                }
                if (value.data.cellPhoneTrunk == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.data.cellPhoneTrunk);
                }
                if (value.data.workPhone == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.data.workPhone);
                }
                if (value.data.workPhoneTrunk == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.data.workPhoneTrunk);
                }
                if (value.data.homePhone == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.data.homePhone);
                }
                if (value.data.homePhoneTrunk == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.data.homePhoneTrunk);
                }
                final String _tmp_8 = value.data.preferredPhone != null ? value.data.preferredPhone.name() : null;
                if (_tmp_8 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_8);
                }
                if (value.data.organization == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.data.organization);
                }
                if (value.data.jobTitle == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.data.jobTitle);
                }
                if (value.data.nickname == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.data.nickname);
                }
                if (value.data.aadEmailAddress == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.data.aadEmailAddress);
                }
                final int _tmp_9 = value.data.isDeleted ? 1 : 0;
                stmt.bindLong(38, _tmp_9);
                if (value.data.photo == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindBlob(39, value.data.photo);
                }
                if (value.data.photoHash == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.data.photoHash);
                }
                final int _tmp_10 = value.data.isPhotoResolved ? 1 : 0;
                stmt.bindLong(41, _tmp_10);
                // Index 42 feeds WHERE uid = ? and binds the same uid as index 1. If no row has
                // that uid, the update changes nothing.
                stmt.bindLong(42, value.uid);
            }
        };
        // Partial update of 26 columns, plus the WHERE uid. The columns it leaves out keep their
        // stored values: displayContactId, contactGroupId, nativeContactRawId,
        // contactSourceAccount, isLinked, isPrimaryContact, the five Trunk numbers, isDeleted,
        // photo, photoHash and isPhotoResolved.
        this.__partialUpdateAdapterOfRawContact = new RowAdapter() {
            @Override
            public final String createQuery() {
                // The SET order is not the table order: dataHash comes after isLargeBGContact, for
                // one. Its bind indices therefore differ from the full adapters' indices, and each
                // one follows this string.
                return "UPDATE OR ABORT `RawContact` SET `uid` = ?,`serverUid` = ?,`contactType` = ?,`isAdditionalNumber` = ?,`isLargeBGContact` = ?,`dataHash` = ?,`updatedFromServer` = ?,`lastUpdated` = ?,`directoryNumber` = ?,`givenName` = ?,`familyName` = ?,`chatAddress` = ?,`sms` = ?,`preferredEmail` = ?,`email1` = ?,`email2` = ?,`otherPhone` = ?,`fax` = ?,`cellPhone` = ?,`workPhone` = ?,`homePhone` = ?,`preferredPhone` = ?,`organization` = ?,`jobTitle` = ?,`nickname` = ?,`aadEmailAddress` = ? WHERE `uid` = ?";
            }

            @Override
            public final void bind(final SqlCursor stmt, final Object item) {
                // The item must be a RawContactUpdateRow; passing a RawContact here fails the
                // cast.
                final RawContactUpdateRow value = (RawContactUpdateRow) item;
                stmt.bindLong(1, value.uid);
                if (value.serverUid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.serverUid);
                }
                // The enum-name and 1/0 encodings are the same as in the full adapters, but at
                // this list's positions: contactType goes to 3 here instead of 6.
                final String _tmp = value.contactType != null ? value.contactType.name() : null;
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final int _tmp_1 = value.isAdditionalNumber ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                final int _tmp_2 = value.isLargeBGContact ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
                if (value.dataHash == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.dataHash);
                }
                final String _tmp_3 = __converters.dateToTimestamp(value.updatedFromServer);
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_3);
                }
                final String _tmp_4 = __converters.dateToTimestamp(value.lastUpdated);
                if (_tmp_4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_4);
                }
                // value.data is read with no null check here too, so an update row with null data
                // throws before index 9 is bound.
                if (value.data.directoryNumber == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.data.directoryNumber);
                }
                if (value.data.givenName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.data.givenName);
                }
                if (value.data.familyName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.data.familyName);
                }
                if (value.data.chatAddress == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.data.chatAddress);
                }
                if (value.data.sms == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.data.sms);
                }
                final String _tmp_5 = value.data.preferredEmail != null ? value.data.preferredEmail.name() : null;
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_5);
                }
                if (value.data.email1 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.data.email1);
                }
                if (value.data.email2 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.data.email2);
                }
                // fax follows otherPhone directly at 18, because none of the Trunk columns appear
                // in this SET list.
                if (value.data.otherPhone == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.data.otherPhone);
                }
                if (value.data.fax == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.data.fax);
                }
                if (value.data.cellPhone == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.data.cellPhone);
                }
                if (value.data.workPhone == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.data.workPhone);
                }
                if (value.data.homePhone == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.data.homePhone);
                }
                final String _tmp_6 = value.data.preferredPhone != null ? value.data.preferredPhone.name() : null;
                if (_tmp_6 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_6);
                }
                if (value.data.organization == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.data.organization);
                }
                if (value.data.jobTitle == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.data.jobTitle);
                }
                if (value.data.nickname == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.data.nickname);
                }
                if (value.data.aadEmailAddress == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.data.aadEmailAddress);
                }
                // Index 27 is the WHERE uid and equals index 1, so the row keeps its key.
                stmt.bindLong(27, value.uid);
            }
        };
        // Each alias points at the same object as its double-underscore field, so both names reach
        // the same statement.
        this.insertionAdapter = __insertionAdapterOfRawContact;
        this.updateAdapter = __updateAdapterOfRawContact;
        this.deletionAdapter = __deletionAdapterOfRawContact;
    }

    @Override
    public final Object findImContact(final String address,
                                      final Continuation $completion) {
        // The result from SharedHelpers is returned unchanged, whether it is the suspension marker
        // or the finished value. The flags true,false are the pair passed by every method here
        // whose SQL is a visible SELECT.
        return SharedHelpers.runTransactionBlock($completion, new ContactQuery(address, 1), __db, true, false);
    }

    @Override
    public final Object insertContact(final long oldUid, final String serverUid, final byte[] photo, final String photoHash,
                                      final boolean isPhotoResolved, final Date updatedFromServer, final Date lastUpdated,
                                      final Continuation $completion) {
        // All inputs, plus this DAO, go into a single block. Note that oldUid is passed last,
        // after the dates, which is not its place in this method's parameter list. The flags
        // false,true are the pair passed by every method here whose SQL is a visible DELETE.
        return SharedHelpers.runTransactionBlock($completion, new InsertContactQuery(serverUid, photo, photoHash, isPhotoResolved,
                this, updatedFromServer, lastUpdated, oldUid), __db, false, true);
    }

    @Override
    public final Object upsertContact(final String serverUid, final boolean isPrimaryContact,
                                      final boolean isAdditionalNumber, final long uid,
                                      final Continuation $completion) {
        // Unlike insertContact, the block gets no DAO reference, only the four values. Here uid
        // goes last.
        return SharedHelpers.runTransactionBlock($completion, new UpsertContactQuery(serverUid, isPrimaryContact,
                isAdditionalNumber, uid), __db, false, true);
    }

    @Override
    public final Object saveContacts(final ArrayList contacts,
            Continuation $completion) {
        // A non-suspended value from the block is thrown away and replaced with Unit.INSTANCE, so
        // callers get no count or ids back.
        final Object _result = SharedHelpers.runTransactionBlock($completion, new SaveContactsQuery(2, this, contacts), __db, false, true);
        // A suspended call hands the marker back; otherwise the write has completed.
        if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object findIndex(final List<? extends RawContact> contacts, final Continuation<? super Integer> $completion) {
        // findIndex and getIds build the same block class from this DAO and a list, and differ
        // only in the trailing number. Their continuations are declared for Integer and long[]
        // respectively.
        return SharedHelpers.runTransactionBlock($completion, new BindingFunction(this, contacts, 0), __db, false, true);
    }

    @Override
    public final Object query(final RawContact rawContact, final Continuation $completion) {
        // query and update build the same ContactWrite block, with 0 here and 1 in update. query
        // takes a RawContact directly, while update casts from Object.
        return SharedHelpers.runTransactionBlock($completion, new ContactWrite(this, rawContact, 0), __db, false, true);
    }

    @Override
    public final Object update(final Object item, final Continuation $completion) {
        // An argument that is not a RawContact throws ClassCastException here, before
        // SharedHelpers is called.
        final RawContact rawContact = (RawContact) item;
        return SharedHelpers.runTransactionBlock($completion, new ContactWrite(this, rawContact, 1), __db, false, true);
    }

    @Override
    public final Object getIds(final List<? extends RawContact> rawContacts, final Continuation<? super long[]> $completion) {
        return SharedHelpers.runTransactionBlock($completion, new BindingFunction(this, rawContacts, 1), __db, false, true);
    }

    @Override
    public final Object resolve(final List piCandidateModels,
                                Continuation $completion) {
        // RawContactDao.super selects the inherited resolve; a plain resolve call would land back
        // in this override and recurse without end. The lambda runs the inherited method with the
        // continuation that SharedHelpers supplies, not with $completion.
        final kotlin.jvm.functions.Function1<Continuation<? super long[]>, Object> _block = __cont -> RawContactDao.super.resolve(piCandidateModels, __cont);
        // This is the only method that calls runInTransaction rather than runTransactionBlock,
        // with __db as the first argument.
        return SharedHelpers.runInTransaction(__db, _block, $completion);
    }

    @Override
    public final Object upsert(final Object item, final Continuation $completion) {
        final RawContact rawContact = (RawContact) item;
        // The same cast as in update, followed by a DispatchFunction block built from this DAO and
        // the contact.
        return SharedHelpers.runTransactionBlock($completion, new DispatchFunction(5, this, rawContact), __db, false, true);
    }

    @Override
    public final Object storeMissing(final ArrayList missingNativeIds,
                                     Continuation $completion) {
        // The list goes to the block as given, after the number 4 and this DAO, with the write
        // flag pair.
        return SharedHelpers.runTransactionBlock($completion, new StatementLambda(4, this, missingNativeIds), __db, false, true);
    }

    @Override
    public final Object fetchContactRecord(final Continuation $completion) {
        // The block, its number and its flags are the same as in clearContacts, so both methods
        // submit identical work and both return Unit.INSTANCE once it completes.
        final Object _result = SharedHelpers.runTransactionBlock($completion, new QueryAction(4), __db, false, true);
        if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object clearContacts(final Continuation<? super Unit> $completion) {
        // Guess: the same whole-table delete as fetchContactRecord, as the name says.
        final Object _result = SharedHelpers.runTransactionBlock($completion, new QueryAction(4), __db, false, true);
        if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object addToRoster(final List jids, final Continuation $completion) {
        // The SQL is built on every call, because it needs one placeholder per element. Example:
        // three jids give DELETE FROM RawContact WHERE chatAddress IN (?,?,?). An empty list gives
        // IN (), which SQLite accepts and which matches no row.
        final StringBuilder _stringBuilder = io.sentry.util.o.g("DELETE FROM RawContact WHERE chatAddress IN (");
        final int _inputSize = jids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The list travels with the SQL so the block can bind the values. It must still hold
        // _inputSize elements at that point, or the number of values and the number of
        // placeholders will not match.
        final Object _result = SharedHelpers.runTransactionBlock($completion, new LambdaAdapter(4, _sql, jids), __db, false, true);
        if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateRoster(final ArrayList contacts,
            Continuation $completion) {
        // Only rows that store isAdditionalNumber as 1 are removed; other rows with a listed
        // serverUid stay. Example: two serverUids give IN (?,?) AND isAdditionalNumber = 1.
        final StringBuilder _stringBuilder = io.sentry.util.o.g("DELETE FROM RawContact WHERE serverUid IN (");
        final int _inputSize = contacts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND isAdditionalNumber = 1");
        final String _sql = _stringBuilder.toString();
        final Object _result = SharedHelpers.runTransactionBlock($completion, new LambdaAdapter(4, _sql, contacts), __db, false, true);
        if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteByIds(final List<Long> ids, Continuation<? super Unit> $completion) {
        // This matches nativeContactRawId, the value the adapters bind at index 5, not uid. It
        // passes a DbActionFunction rather than the LambdaAdapter used by the other two list
        // deletes.
        final StringBuilder _stringBuilder = io.sentry.util.o.g("DELETE FROM RawContact WHERE nativeContactRawId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final Object _result = SharedHelpers.runTransactionBlock($completion, new DbActionFunction(3, _sql, ids), __db, false, true);
        if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteContact(final String contactDirectoryNumber,
                                      final Continuation<? super Unit> $completion) {
        // The block gets only the directory number and the number 1. As in saveContacts, the
        // result is dropped in favour of Unit.INSTANCE.
        final Object _result = SharedHelpers.runTransactionBlock($completion, new ContactDataQuery(contactDirectoryNumber, 1), __db, false, true);
        if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getAllContacts(final Continuation $completion) {
        // getAllContacts and findAccount build the same RawContactReader and differ only in its
        // trailing number, 1 here and 0 there.
        return SharedHelpers.runTransactionBlock($completion, new RawContactReader(this, 1), __db, true, false);
    }

    @Override
    public final Object findAccount(final Continuation<? super List<RawContact>> $completion) {
        return SharedHelpers.runTransactionBlock($completion, new RawContactReader(this, 0), __db, true, false);
    }

    @Override
    public final Object getLocalContacts(final Continuation<? super List<RawContact>> $completion) {
        // A read through a DispatchingLambda built from this DAO and 8. The continuation is
        // declared for a list of RawContact.
        return SharedHelpers.runTransactionBlock($completion, new DispatchingLambda(this, 8), __db, true, false);
    }

    @Override
    public final Object runTransaction(final Continuation $completion) {
        // Takes no input besides the continuation; the block gets only this DAO and the number 5,
        // with the read flag pair.
        return SharedHelpers.runTransactionBlock($completion, new ContactsCallback(this, 5), __db, true, false);
    }

    @Override
    public final Object fetchSources(final List contactType,
            Continuation $completion) {
        // contactType is stored as the enum constant name, so listed values match only when they
        // are bound as those names. isDeleted = 0 keeps the rows whose flag was bound as false.
        // Example: two types give SELECT * FROM RawContact WHERE contactType IN (?,?) AND
        // isDeleted = 0.
        final StringBuilder _stringBuilder = io.sentry.util.o.g("SELECT * FROM RawContact WHERE contactType IN (");
        final int _inputSize = contactType.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND isDeleted = 0");
        final String _sql = _stringBuilder.toString();
        // Returned straight through, without the Unit.INSTANCE replacement the list deletes apply.
        return SharedHelpers.runTransactionBlock($completion, new ContactEditCallback(_sql, contactType, this, 1), __db, true, false);
    }

    @Override
    public final Object findContactByName(final String name, final Continuation $completion) {
        // LambdaAdapter, the block class used by the chatAddress and serverUid deletes, is built
        // here with 8, the name and this DAO.
        return SharedHelpers.runTransactionBlock($completion, new LambdaAdapter(8, name, this), __db, true, false);
    }

    @Override
    public final Object getContactPhoto(final String chatAddress,
                                        final Continuation $completion) {
        // A read whose block gets the chat address and this DAO, with 3 as the first argument.
        return SharedHelpers.runTransactionBlock($completion, new StatementLambda(3, chatAddress, this), __db, true, false);
    }

    @Override
    public final Object findContactByJid(final String jid, final Continuation $completion) {
        // The jid and this DAO go into a ContactCallback, with the read flag pair.
        return SharedHelpers.runTransactionBlock($completion, new ContactCallback(jid, this, 8), __db, true, false);
    }

    @Override
    public final Object getContactById(final long nativeContactRawId,
                                       final Continuation $completion) {
        // The nativeContactRawId is passed as a long, so it cannot be null, unlike the boxed field
        // the adapters null-check.
        return SharedHelpers.runTransactionBlock($completion, new RawContactLoader(nativeContactRawId, this), __db, true, false);
    }

    @Override
    public final Object getContactByAddress(final String address,
                                            final Continuation $completion) {
        // Guess: the chat-address lookup of ContactQuery (kind 0), as the method name says.
        return SharedHelpers.runTransactionBlock($completion, new ContactQuery(address, 0), __db, true, false);
    }

    @Override
    public final Object saveChanges(final List nativeIds, final Continuation $completion) {
        // SQLite ignores the embedded newlines and spaces in this SQL. The query returns only uid,
        // for rows whose nativeContactRawId is in the list and whose isDeleted is 0. Example:
        // three ids give IN (?,?,?) AND isDeleted = 0.
        final StringBuilder _stringBuilder = io.sentry.util.o.g("SELECT uid\n        FROM RawContact \n        WHERE nativeContactRawId IN (");
        final int _inputSize = nativeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND isDeleted = 0");
        final String _sql = _stringBuilder.toString();
        // The statement is a SELECT and the flags are the read pair, so this method reads and does
        // not write.
        return SharedHelpers.runTransactionBlock($completion, new SaveChangesQuery(5, _sql, nativeIds), __db, true, false);
    }
}
