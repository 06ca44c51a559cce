package max;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function0;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/**
 * Database access for the cached mailbox messages.
 */
public final class MessageDao implements KoinComponent {
	// Logger for this class:
	public static final Logger3 LOG = new Logger3(MessageDao.class);

	public final ContactsDatabaseHelperSession dbHelper;
	public final ContactFieldDecoder phoneFormatter;
	public final MailboxRepository resolver;

	/**
	 * String for starting a mailbox message query
	 */
	public static String msgQueryStringStart;

	/**
	 * String for querying a message for its details
	 */
	public static String msgQueryById;

	/**
	 * List of queries run against the database.
	 */
	public static String msgQueryByFolder;
	public static String msgQueryByFolderAndType;
	public static String msgQueryByFolderExcludingType;

	/**
	 * Once this is true, later instances reuse the query strings built by the first one.
	 */
	public static boolean initialized = false;

	public final Object store;

	public MessageDao(
		final ContactsDatabaseHelperSession dbHelper,
		final MailboxRepository resolver,
		final ContactFieldDecoder phoneFormatter
	) {
		this.dbHelper = dbHelper;
		this.resolver = resolver;
		this.phoneFormatter = phoneFormatter;
		Function0 storeProvider = new Function0() {
			@Override
			public final Object invoke() {
				MessageDao dao = MessageDao.this;
				return ((Object) dao instanceof KoinScopeComponent
						? ((KoinScopeComponent) (Object) dao).getScope()
						: (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
						.get(Reflection.getOrCreateKotlinClass(ContactInfoResolver.class), null, null);
			}
		};
		this.store = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, storeProvider);

		if (!initialized) {
			// The LEFT OUTER JOIN keeps messages that have no mailbox row. Their mailbox columns
			// come back null.
			msgQueryStringStart = io.sentry.android.core.r0.g(new StringBuilder("SELECT mailboxes.stale,"),
				ArraysKt.joinToString(MailboxDbHelper.mailboxColumns, ", ", "", "", -1, "...", new DatabaseOperation(3)),
				" FROM messages LEFT OUTER JOIN mailboxes ON messages.mailbox_id = mailboxes._id");

			msgQueryById = msgQueryStringStart + " WHERE (messages._id=?)";
			msgQueryByFolder = msgQueryStringStart +
				" WHERE (deleted = 0) " +
				"AND(undeleted = 0) " +
				"AND(NOT stale) " +
				"AND(folder = ?) " +
				"ORDER BY date DESC";
			msgQueryByFolderAndType = msgQueryStringStart +
					" WHERE (deleted = 0) " +
					"AND(undeleted = 0) " +
					"AND(NOT stale) " +
					"AND(folder = ?) " +
					"AND(type = ?) " +
					"ORDER BY date DESC";
			msgQueryByFolderExcludingType =
					msgQueryStringStart +
					" WHERE (deleted = 0) " +
					"AND(undeleted = 0) " +
					"AND(NOT stale) " +
					"AND(folder = ?) " +
					"AND(type != ?) " +
					"ORDER BY date DESC";
			initialized = true;
		}
	}

	/**
	 * Add a row to the messages table in its own transaction, and return its ID
	 *
	 * @param msg            data to be added to the row
	 * @param otherInvolved the non-user address involved in the message
	 */
	public final long insertMessage(final ContentValues msg, final String otherInvolved) {
		// Logs only a redacted form of the address.
		io.sentry.util.o.j(LogRedactor.INSTANCE, otherInvolved, LOG);

		// Make the changes in the DB
		final long id;
		dbHelper.getDatabase().beginTransaction();
		try {
			// A null or empty address inserts the row without dial or display numbers.
			if (otherInvolved != null && otherInvolved.length() != 0) {
				// Calculate dial and display phone numbers
				msg.put("dial_number", phoneFormatter.formatNumber(otherInvolved,
					ContactFieldDecoder.Formats.E164, null));
				msg.put("display_number", phoneFormatter.formatForDisplay(otherInvolved));
			}
			id = dbHelper.getDatabase().insert("messages", null, msg);
			// insert() reports failure as -1. Throwing skips setTransactionSuccessful, so the
			// transaction rolls back and the caller never sees -1.
			if (id == -1L) {
				throw new SQLiteDoneException("Failed to add message to table");
			}
			dbHelper.getDatabase().setTransactionSuccessful();
		} finally {
			dbHelper.getDatabase().endTransaction();
		}
		return id;
	}

	/**
	 * Find a message in the database by id.
	 * Note that the returned Cursor is not closed - it is up to the caller to ensure that it is closed appropriately
	 *
	 * @param id message id
	 */
	public final Cursor queryMessageById(final long id) {
		// The caller must close this cursor.
		return dbHelper.getDatabase().query("messages",
			new String[]{
				"_id",
				"commportal_id",
				"mailbox_id",
				"body_downloaded",
				"body_location",
				"folder",
				"type",
				"deleted",
				"undeleted",
				"duration"},
			"_id=?",
			new String[]{String.valueOf(id)},
			null,
			null,
			null);
	}

	/**
	 * Run the prepared lookup statement with the given values and return its result.
	 * <p>A database transaction must be in progress and the DB locked by the current thread.</p>
	 */
	public final long countMessages(final int count, final String d) {
		// The prepared statement in dbHelper is shared, so binding and running it is allowed only
		// inside a transaction held by this thread.
		if (!dbHelper.getDatabase().inTransaction()) {
			throw new IllegalArgumentException("Not in transaction");
		}
		if (!dbHelper.getDatabase().isDbLockedByCurrentThread()) {
			throw new IllegalArgumentException("DB not locked");
		}
		final SQLiteStatement countingStatement = dbHelper.findIdStatement;
		countingStatement.bindLong(1, count);
		countingStatement.bindString(2, d);
		// Binds count as the first parameter and d as the second. Returns the first column of the
		// first result row.
		return countingStatement.simpleQueryForLong();
	}

	/**
	 * Query a cursor over the cached, not deleted messages in folder 1 with type 2, newest first.
	 * Note that the returned Cursor is not closed - it is up to the caller to ensure that it is closed appropriately.
	 */
	public final Cursor queryMessagesWithType() {
		LOG.getClass();
		final SQLiteDatabase database = dbHelper.getDatabase();

		final Cursor cursor;

		// Folder 1 and type 2 are bound as strings. Column indexes are cached on the cursor before
		// it is returned, so callers can rely on them.
		cursor = database.rawQuery(msgQueryByFolderAndType,
			new String[]{
				String.valueOf(1),
				String.valueOf(2)});

		// Cache the column indices in the cursor.
		VoicemailColumns.INSTANCE.getClass();
	    VoicemailColumns.initColumnIndexes(cursor);
		return cursor;
	}

	/**
	 * Query a cursor over the cached, not deleted messages in folder 1 with a type other than 2, newest first.
	 * Note that the returned Cursor is not closed - it is up to the caller to ensure that it is closed appropriately.
	 */
	public final Cursor queryMessagesWithoutType() {
		LOG.getClass();
		final SQLiteDatabase database = dbHelper.getDatabase();

		final Cursor cursor;

		// Same binding as queryMessagesWithType. Only the type test is inverted.
		cursor = database.rawQuery(msgQueryByFolderExcludingType,
			new String[]{
				String.valueOf(1),
				String.valueOf(2)});

		// Cache the column indices in the cursor.
		VoicemailColumns.INSTANCE.getClass();
	    VoicemailColumns.initColumnIndexes(cursor);
		return cursor;
	}

	/**
	 * Return a cursor over the commportal ids of the selected messages, and mark those messages
	 * as having a command outstanding.
	 */
	public final Cursor queryAndMarkSending(
		final String prefix,
		final String[] updates) {
		dbHelper.getDatabase().beginTransaction();
		try {
			// The query and the update use the same selection inside one transaction, so the rows
			// marked are the rows whose ids are returned.
			final Cursor cursor = dbHelper.getDatabase().query("messages",
				new String[] {
					"commportal_id"
				},
				prefix,
				updates,
				null,
				null,
				null);
			final ContentValues cv = new ContentValues(1);
			cv.put("cmd_outstanding", 1);
			dbHelper.getDatabase().update("messages", cv, prefix, updates);
			dbHelper.getDatabase().setTransactionSuccessful();
			return cursor;
		} finally {
			dbHelper.getDatabase().endTransaction();
		}
	}

	/**
	 * Return a cursor over the commportal ids of inbox messages with the given read state whose read
	 * state changed on the client or that have a command outstanding, and mark them as having a
	 * command outstanding.
	 */
	public final Cursor queryAndMarkRead(final boolean getRead) {
		dbHelper.getDatabase().beginTransaction();
		try {
			final String[] updates = new String[1];
			// The read column is compared against "1" or "0".
			updates[0] = getRead? "1" : "0";
			final Cursor cursor = dbHelper.getDatabase()
				.query("messages",
					new String[]{
						"commportal_id"
					},
					"(folder = 1) AND (read = ?) AND ((client_changed_read=1) OR (cmd_outstanding=1))",
					updates,
					null,
					null,
					null);
			// Every matched row still matches the selection after this update because
			// cmd_outstanding becomes 1. A row changed only on the client is therefore returned
			// again until the command clears the flag.
			final ContentValues cv = new ContentValues(2);
			cv.put("client_changed_read", 0);
			cv.put("cmd_outstanding", 1);
			dbHelper.getDatabase().update("messages",
				cv,
				"(folder = 1) AND (read = ?) AND ((client_changed_read=1) OR (cmd_outstanding=1))",
				updates);
			dbHelper.getDatabase().setTransactionSuccessful();
			return cursor;
		} finally {
			dbHelper.getDatabase().endTransaction();
		}
	}

	/**
	 * Return a cursor over unread message ids that haven't been downloaded yet
	 */
	public final Cursor queryUnreadUndownloaded() {
		// Returns unread, not yet downloaded messages in folder 1, excluding types 1 and 2, newest
		// first.
		return dbHelper.getDatabase().query("messages",
			new String[]{"_id"},
			"(folder=1) AND (body_downloaded=0) AND (read=0) AND (type!=1) AND (type!=2)",
			null,
			null,
			null,
			"date desc");
	}

	/**
	 * Update the relevant timestamp of a read message
	 *
	 * @param id  message id
	 * @param type message type
	 */
	public final void updateTimestamps(final long id, final long type, final boolean f) {
		LOG.getClass();
		// Does nothing when f is true or type is 0. Type 2 stamps trans_arrival_time, but only
		// once transcription_status is 1. Other types stamp creation_time. Both updates require
		// read=1.
		if (!f && type != 0L) {
			LOG.getClass();
			String i;
			if (type == 2L) {
				LOG.getClass();
				i = "UPDATE messages SET trans_arrival_time = CURRENT_TIMESTAMP WHERE (_id = ?) AND (read=1) AND (transcription_status=1)";
			} else {
				LOG.getClass();
				i = "UPDATE messages SET creation_time = CURRENT_TIMESTAMP WHERE (_id = ?) AND (read=1)";
			}
			dbHelper.getDatabase().execSQL(i, new Object[]{id});
		}
	}

	/**
	 * Set the read state of a message by its ID
	 * <p>A database transaction must be in progress and the DB locked by the current thread.</p>
	 *
	 * @param id message id
	 */
	public final void updateReadState(final long id, final boolean f) {
		if (!dbHelper.getDatabase().inTransaction()) {
			throw new IllegalArgumentException("Not in transaction");
		}
		if (!dbHelper.getDatabase().isDbLockedByCurrentThread()) {
			throw new IllegalArgumentException("DB not locked");
		}

		final SQLiteStatement markingStatement = dbHelper.markReadStatement;
		// The first and third parameters are opposites: f gives 1 then 0, and !f gives 0 then 1.
		markingStatement.bindLong(1, f? 1 : 0);
		markingStatement.bindLong(2, id);
		markingStatement.bindLong(3, f? 0 : 1);
		markingStatement.execute();
	}

	/**
	 * Clear the cache of messages, deleting all rows.
	 */
	public final void clearCache() {
		LOG.log(4, "Discard local cache of message list for mailbox");
		dbHelper.getDatabase().beginTransaction();
		try {
			// A null where clause deletes every row in messages.
			dbHelper.getDatabase().delete("messages", null, null);
			dbHelper.getDatabase().setTransactionSuccessful();
			LOG.getClass();
		} finally {
			dbHelper.getDatabase().endTransaction();
		}
	}

	/**
	 * Update the messages of a folder in the database that are not deleted or undeleted
	 */
	public final void updateFolder(final int folder, final ContentValues msg) {
		// Rows marked deleted or undeleted keep their values.
		io.sentry.android.core.s0.f("Update messages folder ", folder, LOG, 4);
		dbHelper.getDatabase()
			.update("messages",
				msg,
				"(folder=?)AND(deleted=0)AND(undeleted=0)",
				new String[]{String.valueOf(folder)});

	}

	/**
	 * Update details of a message which already has a row in the database
	 */
	public final void updateMessage(final long id, final ContentValues msg) {
		LOG.getClass();
		dbHelper.getDatabase().update("messages", msg, "_id = ?", new String[]{String.valueOf(id)});
	}

	/**
	 * Update the value of a specific field of the messages table
	 */
	public final void updateField(final String s, final long id, final String value) {
		final ContentValues msg = new ContentValues(1);
		msg.put(s, value);
		final Pair<String, String[]> where;
		// Only rows whose value would actually change are updated. An empty or null value matches
		// only rows where the column is not null. Otherwise a row matches when the column is null
		// or different. The column name s is concatenated into the SQL, so it must be a column
		// name. For example, "dial_number" with "123" gives "(_id=?) AND ((dial_number!=?) OR
		// (dial_number IS NULL))".
		if (value == null || value.length() == 0) {
			where = new Pair<String, String[]>("(_id=?) AND (" +s+ " NOT NULL)",
				new String[] {String.valueOf(id)});
		} else {
			where = new Pair<String, String[]>("(_id=?) AND ((" +s+ "!=?) OR (" +s+ " IS NULL))",
				new String[] {String.valueOf(id), value});
		}
		io.sentry.util.o.j(LogRedactor.INSTANCE, value, LOG);
		dbHelper.getDatabase().update("messages", msg, where.getFirst(), where.getSecond());
	}

	/**
	 * Update a message with transcription
	 */
	public final void updateTranscription(
		final long id,
		final int tid,
		final String text,
		final String desc) {
		final ContentValues msg = new ContentValues(3);
		msg.put("transcription_status", tid);
		msg.put("text", text);
		msg.put("rich_text", desc);
		// Skipped when the status already equals tid, so a repeated status leaves the text and
		// rich text untouched.
		dbHelper.getDatabase().update("messages",
			msg,
			"(_id=?)AND(transcription_status!=?)",
			new String[]{String.valueOf(id), String.valueOf(tid)});
	}

	/**
	 * Update the dial and display numbers for a message.
	 */
	public final void updateDialNumber(final long id, final String num) {
		final Pair<String, String> display;
		io.sentry.util.o.j(LogRedactor.INSTANCE, num, LOG);
		// A null or empty number writes null into both fields.
		if (num != null && num.length() != 0) {
			final String dialNumber = phoneFormatter.formatNumber(num, ContactFieldDecoder.Formats.E164, null);
			final String displayNumber = phoneFormatter.formatForDisplay(num);
			display = new Pair<String, String>(dialNumber, displayNumber);
		} else {
			display = new Pair<String, String>(null, null);
		}
		// Two separate updates, with no enclosing transaction in this method.
		updateField("dial_number", id, (String)display.getFirst());
		updateField("display_number", id, (String)display.getSecond());
	}

	@Override
	public final Koin getKoin() {
		return GlobalContext.INSTANCE.get();
	}
}
