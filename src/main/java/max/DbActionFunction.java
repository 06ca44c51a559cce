/*
 * Packs several one-argument callbacks into one Function1: action selects the body, first and
 * second are captured values, and the invoke argument is the input. Codes 0, 1 and 3 run SQL on a
 * Database argument: a batch insert-or-replace of presences returning row ids, loading one display
 * contact with its related rows, and one statement with numeric parameters. Code 2 pairs an
 * Integer with a LiveData value, and any other code handles text changes in a sender fragment. Any
 * throwable leaves invoke unchecked through sneakyThrow.
 */
package max;

import kotlin.jdk7.AutoCloseableKt;

import androidx.collection.ArrayMap;

import android.text.Editable;

import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.cp.DTAC_16383.databinding.TextSenderFragmentBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class DbActionFunction implements Function1 {

    public final int action;
    public final Object first;
    public final Object second;

    public DbActionFunction(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            int action = this.action;
            // SQLite parameter positions start at 1; only action 3 advances this.
            int index = 1;
            Object second = this.second;
            Object first = this.first;
            switch (action) {
                case 0:
                    {
                        ContactPresenceDao dao = (ContactPresenceDao) first;
                        Iterable presences = (List) second;
                        Database db = (Database) argument;
                        RowAdapter adapter = dao.insertAdapter;
                        Object ids;
                        // A null list yields an empty result without preparing a statement.
                        if (presences == null) {
                            ids = EmptyList.INSTANCE;
                        } else {
                            ListBuilder builder = new ListBuilder();
                            // One prepared statement serves every row, so each row costs a bind, a
                            // step and a reset.
                            StatementCursor statement = db.prepare("INSERT OR REPLACE INTO `ContactPresence` (`user`,`type`,`presence_type`,`presence_mode`,`presence_status`,`name`,`status`,`entry_type`) VALUES (?,?,?,?,?,?,?,?)");
                            try {
                                for (Object presence : presences) {
                                    if (presence != null) {
                                        adapter.bind(statement, presence);
                                        statement.step();
                                        // Resetting does not change the connection's last inserted
                                        // rowid, so the id read next still belongs to this row.
                                        statement.reset();
                                        builder.add(Long.valueOf(SQLiteConnectionUtil.getLastInsertedRowId(db.getConnection())));
                                        continue;
                                    }
                                    // Null entries are reported with an id of -1
                                    builder.add(Long.valueOf(-1L));
                                }
                            } catch (Throwable t) {
                                // On failure the statement is closed with the cause attached
                                // before rethrowing; the success path closes it below before
                                // building the id list.
                                AutoCloseableKt.closeFinally(statement, t);
                                throw t;
                            }
                            AutoCloseableKt.closeFinally(statement, null);
                            // Ids line up with input positions, so a three-element list yields
                            // three ids.
                            ids = builder.build();
                        }
                        return ids;
                    }
                case 1:
                    {
                        String contactId = (String) first;
                        DisplayContactDao dao = (DisplayContactDao) second;
                        Database db = (Database) argument;
                        // Rows are read twice: a first pass collects ids for the relation loaders,
                        // then reset rewinds the query so the first row can be decoded with the
                        // loaded relations.
                        StatementCursor statement = db.prepare("SELECT * FROM DisplayContact WHERE id = ?");
                        DisplayableContact result;
                        try {
                            statement.bindText(1, contactId);
                            int idIndex = SharedHelpers.getColumnIndexOrThrow(statement, "id");
                            int displayNameIndex = SharedHelpers.getColumnIndexOrThrow(statement, "displayName");
                            int displayNameNormalizedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "displayNameNormalized");
                            int hasPhoneNumberIndex = SharedHelpers.getColumnIndexOrThrow(statement, "hasPhoneNumber");
                            int hasChatAddressIndex = SharedHelpers.getColumnIndexOrThrow(statement, "hasChatAddress");
                            int isMergedContactIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isMergedContact");
                            int isFavouriteIndex = SharedHelpers.getColumnIndexOrThrow(statement, "isFavourite");
                            int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(statement, "lastUpdated");
                            int rawContactIdIndex = SharedHelpers.getColumnIndexOrThrow(statement, "androidRawContactId");
                            ArrayMap listRelations = new ArrayMap<>();
                            ArrayMap<String, ContactPresence> detailsRelations = new ArrayMap<>();
                            while (statement.step()) {
                                String key = statement.getText(idIndex);
                                // Each id gets one empty list even if it repeats; detailsRelations
                                // starts every id at null.
                                if (!listRelations.containsKey(key)) {
                                    listRelations.put(key, new ArrayList<>());
                                }
                                detailsRelations.put(statement.getText(idIndex), null);
                            }
                            statement.reset();
                            // Both maps go to the dao loaders before decoding; the entity takes
                            // its list and presence from them afterwards.
                            dao.loadRawContacts(db, listRelations);
                            dao.loadContactPresence(db, detailsRelations);
                            if (statement.step()) {
                                String id = statement.getText(idIndex);
                                String displayName = statement.getText(displayNameIndex);
                                String displayNameNormalized = statement.getText(displayNameNormalizedIndex);
                                // Booleans are stored as integers; any non-zero value reads as
                                // true.
                                boolean hasPhoneNumber = (int) statement.getLong(hasPhoneNumberIndex) != 0;
                                boolean hasChatAddress = (int) statement.getLong(hasChatAddressIndex) != 0;
                                boolean isMergedContact = (int) statement.getLong(isMergedContactIndex) != 0;
                                boolean isFavourite = (int) statement.getLong(isFavouriteIndex) != 0;
                                DisplayContact contact = new DisplayContact(id, displayName, displayNameNormalized, hasPhoneNumber, hasChatAddress, isMergedContact, isFavourite);
                                // A null column passes null to the converter; a null Date then
                                // fails with IllegalStateException because lastUpdated is
                                // required.
                                String lastUpdatedText = statement.isNull(lastUpdatedIndex) ? null : statement.getText(lastUpdatedIndex);
                                Date date = dao.dateConverter.toDate(lastUpdatedText);
                                if (date == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                }
                                contact.lastUpdated = date;
                                if (statement.isNull(rawContactIdIndex)) {
                                    contact.androidRawContactId = null;
                                } else {
                                    contact.androidRawContactId = statement.getLong(rawContactIdIndex);
                                }
                                // MapsKt.getValue throws NoSuchElementException for an absent key;
                                // the first pass put every returned id into listRelations. The
                                // presence lookup may yield null.
                                List list = (List) MapsKt.getValue(listRelations, statement.getText(idIndex));
                                ContactPresence details = detailsRelations.get(statement.getText(idIndex));
                                result = new DisplayableContact(contact, list, details);
                            } else {
                                // No matching row returns null rather than throwing.
                                result = null;
                            }
                        } finally {
                            // Closed on every path, including the exceptions above.
                            statement.close();
                        }
                        return result;
                    }
                case 2:
                    {
                        // The other source; no caller builds this action.
                        androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData) first;
                        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MediatorLiveData) second;
                        Integer value = (Integer) argument;
                        Number current = (Integer) source.getValue();
                        // Nothing is posted until the source holds a value; the pair is (argument,
                        // source value), so argument 3 with source 7 posts (3, 7).
                        if (current != null) {
                            Integer currentInt = current.intValue();
                            liveData.postValue(new Pair<>(value, currentInt));
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        String sql = (String) first;
                        List list = (List) second;
                        StatementCursor statement = ((Database) argument).prepare(sql);
                        try {
                            // Numbers bind as longs in list order: [5, 9] binds 5 to ?1 and 9 to
                            // ?2.
                            for (Number number : (List<Number>) list) {
                                statement.bindLong(index, number.longValue());
                                index++;
                            }
                            // Stepped once for its effect; no row is read, and the statement is
                            // closed afterwards.
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        TextSenderFragment fragment = (TextSenderFragment) first;
                        TextSenderFragmentBinding binding = (TextSenderFragmentBinding) second;
                        CharSequence text = (Editable) argument;
                        // On each text change the hint is refreshed before logging, and the input
                        // height is recomputed after it.
                        fragment.updateHint();
                        Logger log = TextSenderFragment.LOG;
                        // A null Editable logs its length as null.
                        Integer length = text != null ? Integer.valueOf(text.length()) : null;
                        int lineCount = binding.editText.getLineCount();
                        log.log(4, "chars " + length + " lines " + lineCount);
                        fragment.updateInputHeight();
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable t) {
            // Checked exceptions pass through unwrapped although Function1.invoke declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
