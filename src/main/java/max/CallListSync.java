/*
 * Turns a server call-history response into local call-list rows. processResponse deletes rows
 * with is_server 0 and finds the latest end time among the stored rows. It then reads each known
 * call category from the JSON and skips calls that end at or before that time or start at or
 * before the mailbox's last clear time. Each remaining call becomes a ContentValues row, and
 * isDuplicateCall checks it against the rows collected so far; this can drop the new row or remove
 * an earlier one. The collected rows are inserted in one call, old rows are pruned, and a local
 * broadcast is sent. The DAO, number decoder and broadcast manager are resolved lazily from Koin.
 */
package max;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.io.CloseableKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CallListSync extends SyncTask {

	public static final Logger2 LOG = new Logger2(CallListSync.class);

	/**
	 * Supplies the mailbox values that each processResponse run reads: the timezone for parsing
	 * call times and last_call_list_clear.
	 */
	public final MailboxRepository mailboxDatabase;

	// Lazy CallListDao
	public final Object db;
	// Lazy ContactFieldDecoder
	public final Object formatter;
	// Lazy LocalBroadcastManager
	public final Object broadcaster;

	/**
	 * isAnonymous only chooses the name handed to SyncTask: Meta_Subscriber_CallLists when true,
	 * CallList otherwise.
	 */
	public CallListSync(MailboxRepository mailboxDatabase, boolean isAnonymous) {
		super(
			isAnonymous
				? "Meta_Subscriber_CallLists"
				: "CallList"
		);
		this.mailboxDatabase = mailboxDatabase;
		// Each producer resolves from this object's own Koin scope when it implements
		// KoinScopeComponent, and otherwise from the global root scope. The lookup runs on the
		// first getValue, not during construction.
		Producer dbProducer = new Producer() {
			@Override
			public final Object invoke() {
				CallListSync sync = CallListSync.this;
				return ((Object) sync instanceof KoinScopeComponent
						? ((KoinScopeComponent) (Object) sync).getScope()
						: (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
					.get(Reflection.getOrCreateKotlinClass(CallListDao.class), null, null);
			}
		};
		// SYNCHRONIZED makes each Lazy run its producer at most once, even when several threads
		// ask for the value at the same time.
		LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
		db = LazyKt.lazy(mode, dbProducer);
		formatter = LazyKt.lazy(mode, new Producer() {
			@Override
			public final Object invoke() {
				CallListSync sync = CallListSync.this;
				return ((Object) sync instanceof KoinScopeComponent
						? ((KoinScopeComponent) (Object) sync).getScope()
						: (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
					.get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
			}
		});
		broadcaster = LazyKt.lazy(mode, new Producer() {
			@Override
			public final Object invoke() {
				CallListSync sync = CallListSync.this;
				return ((Object) sync instanceof KoinScopeComponent
						? ((KoinScopeComponent) (Object) sync).getScope()
						: (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
					.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
			}
		});
	}

	/**
	 * Checks a new call against the calls already collected with the same number. Two calls match
	 * when their end times are within two seconds of each other, or when one has zero duration and
	 * starts inside the other. For a match:
	 * <p>
	 * - a new answered call matching a collected dialed call is a CTD duplicate and is not logged;
	 * <p>
	 * - a collected answered call matching a new dialed call is a CTD duplicate and is removed.
	 * <p>
	 * *"CTD":call to desk
	 *
	 * @return whether the new call should not be logged
	 */
	public static boolean isDuplicateCall(HashSet hashSet, ContentValues contentValues) {
		LOG.getClass();
		Object object = contentValues.get("type");
		int typeValue = object instanceof Integer ? (Integer) object : null;

		Object remoteNumber = contentValues.get("dn_dial");
		String remoteNumber2 = null;
		if (remoteNumber instanceof String) {
			remoteNumber2 = (String) remoteNumber;
		}
		boolean skipNew = false;
		// Only answered (1) and dialed (2) calls with a non-empty dn_dial number take part in
		// matching. Any other call is kept and leaves the set untouched.
		if ((typeValue != 1 && typeValue != 2) || remoteNumber2 == null || remoteNumber2.length() == 0) {
			return false;
		}

		Object startTime = contentValues.get("datetime");
		long startTimeValue = startTime instanceof Long ? (Long) startTime : null;
		Object duration = contentValues.get("duration");
		int durationValue = duration instanceof Integer ? (Integer) duration : null;
		// endTime is datetime plus duration, so duration is used in the same unit as the
		// millisecond start time.
		CallEntry entry = new CallEntry(startTimeValue, typeValue, durationValue);
		entry.toString();

		// An explicit Iterator is used so that a matching earlier answered row can be removed
		// during the loop without a ConcurrentModificationException.
		Iterator iterator = hashSet.iterator();
		while (iterator.hasNext()) {
			ContentValues next = (ContentValues) iterator.next();
			Object eRemoteNumber = next.get("dn_dial");
			String eRemoteNumberValue = null;
			if (eRemoteNumber instanceof String) {
				eRemoteNumberValue = (String) eRemoteNumber;
			}
			// Rows for another number, or rows with no number, never match.
			if (!remoteNumber2.equals(eRemoteNumberValue)) {
				continue;
			}

			Object eTypeOb = next.get("type");
			int eTypeV = eTypeOb instanceof Integer ? (Integer) eTypeOb : null;

			Object eStartOb = next.get("datetime");
			long eStartValue = eStartOb instanceof Long ? (Long) eStartOb : null;

			Object eDurationOb = next.get("duration");
			int eDurationValue = eDurationOb instanceof Integer ? (Integer) eDurationOb : null;

			CallEntry eEntry = new CallEntry(eStartValue, eTypeV, eDurationValue);
			eEntry.toString();

			// Example: a new dialed call starts at t and lasts 30000, so it ends at t+30000. A
			// collected answered call starts at t+1500 and lasts 29000, so it ends at t+30500. The
			// end times differ by 500, which is at most 2000, so the two calls match. The other
			// two clauses match a zero-duration call whose start lies strictly inside the other
			// call's span.
			if (Math.abs(entry.endTime - eEntry.endTime) <= 2000
				|| (eDurationValue == 0 && eStartValue > entry.startTime && eStartValue < entry.endTime)
				|| (entry.duration == 0 && entry.startTime > eStartValue && entry.startTime < eEntry.endTime)) {
				Object callId = next.get("cp_message_id");
				Object id = contentValues.get("cp_message_id");
				Objects.toString(callId);
				Objects.toString(id);
				// A new answered call that matches a collected dialed call marks the new row as
				// skipped. The loop still goes on, so the new row can also remove other rows. Two
				// matching calls of the same type change nothing.
				if (entry.type == 1 && eTypeV == 2) {
					CallListSync.LOG.log(4, "Don't log incoming call - it's a CTD duplicate");
					skipNew = true;
				} else if (entry.type == 2 && eTypeV == 1) {
					CallListSync.LOG.log(4, "Delete incoming call log - it's a CTD duplicate");
					iterator.remove();
				}
			}
		}
		// Returns true only if some collected dialed call matched. Removing answered rows from the
		// set happens whatever this returns.
		return skipNew;
	}

	@Override
	public void processResponse(JSONObject json, JSONObject extraJson, boolean isBulkResponse) throws IOException {
		// Under the lock that clearing the call list takes, so a clear lands before or after a whole sync,
		// never between its read of the last clear time and its inserts (which would bring cleared calls back).
		synchronized (CallListDao.class) {
			CallListSync.LOG.log(4, "Extracting call history from JSON");
			String.valueOf(LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, json));

			ContentValues preferences = mailboxDatabase.getMailboxValues();
			// The pattern reads a day, a US-English month abbreviation, a two-digit year and a kk
			// hour (1–24). TimeZone.getTimeZone falls back to GMT for an ID it does not know.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yy kk:mm:ss", Locale.US);
			simpleDateFormat.setTimeZone(
				TimeZone.getTimeZone(preferences.getAsString("timezone")));
			long lastClearTime = preferences.getAsLong("last_call_list_clear");
			// This stays 0 when no rows remain after the delete below, and then only lastClearTime
			// filters calls.
			long latestEndTime = 0;
			HashMap callTypes = new HashMap<>();

			// Rows with is_server 0 are deleted before the scan below, so latestEndTime comes only
			// from the rows that are left.
			int itemToDelete = ((CallListDao) ((Lazy) db).getValue()).database.getDatabase()
				.delete("call_list", "is_server = ?", new String[]{"0"});
			if (itemToDelete > 0) {
				io.sentry.android.core.r0.i("Remove ", itemToDelete, " rows containing local call list entries",
					CallListDao.LOG, 4);
			}
			// Maps each JSON category to the stored type. HashMap iteration order is unspecified,
			// but with the rules in isDuplicateCall the dialed row survives a match whichever
			// category is read first.
			callTypes.put("AnsweredCalls", Integer.valueOf(1));
			callTypes.put("DialedCalls", Integer.valueOf(2));
			callTypes.put("MissedCalls", Integer.valueOf(3));
			callTypes.put("RejectedCalls", Integer.valueOf(4));

			Iterator iterator = callTypes.keySet().iterator();
			HashSet hashSet = new HashSet();

			// Find the latest end time of the calls already stored
			Cursor cursor = ((CallListDao) ((Lazy) db).getValue()).queryRecent(Integer.MAX_VALUE);
			// On failure, closeFinally closes the cursor, attaches any close failure to the
			// original exception, and the exception is rethrown. On success, the cursor is closed
			// after the try.
			try {
				if (cursor.moveToFirst()) {
					int datetimeStart = cursor.getColumnIndexOrThrow("datetime");
					int durationStart = cursor.getColumnIndexOrThrow("duration");
					do {
						long datetime = cursor.getLong(datetimeStart);
						long duration = cursor.getLong(durationStart);
						long totalTime = datetime + duration;
						if (totalTime > latestEndTime) {
							latestEndTime = totalTime;
						}
					} while (cursor.moveToNext());
				}
			} catch (Throwable ex) {
				try {
					throw ex;
				} finally {
					CloseableKt.closeFinally(cursor, ex);
				}
			}
			cursor.close();

			// Counts every call seen in the JSON, including skipped, unparsable and duplicate
			// ones, so the final log can report more than were inserted.
			int entries = 0;
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				try {
					// A missing category is skipped. A JSONException, such as a missing Call
					// array, is logged and ends only that category.
					if (!json.has(key)) {
						continue;
					}
					JSONArray calls = json.getJSONObject(key).getJSONArray("Call");
					int length = calls.length();
					for (int i = 0; i < length; i++) {
						entries++;
						JSONObject tempCallJO = calls.getJSONObject(i);

						// A call with no Duration counts as 00:00:00, which gives a duration of
						// zero.
						int jsonDurationString = CallLogUtil.Companion.parseDuration(tempCallJO.optString("Duration", "00:00:00"));
						try {
							long dateTime = simpleDateFormat.parse(tempCallJO.getString("DateTime")).getTime();

							long totalTime = dateTime + jsonDurationString;
							// Example: if the latest stored end is E, a call ending exactly at E
							// is skipped as already stored. A call ending at E+1 is kept, as long
							// as it also starts after lastClearTime.
							if (totalTime <= latestEndTime ||
								dateTime <= lastClearTime) {
								continue;
							}

							String optString = tempCallJO.optString("DirectoryNumber");
							String number = ((ContactFieldDecoder) ((Lazy) formatter).getValue()).normalizeNumber(optString);
							// is_server 1 marks the row as coming from the server, so the
							// is_server 0 delete on the next run keeps it.
							ContentValues tempCallContentValues = new ContentValues(8);
							tempCallContentValues.put("mailbox_id", Long.valueOf(0));
							tempCallContentValues.put("dn_dial",
								ContactFieldDecoder.toDialNumber((ContactFieldDecoder) ((Lazy) formatter).getValue(), number));
							Object optString2 = tempCallJO.optString("Name");
							tempCallContentValues.put("cp_name", ((String) optString2));
							optString2 = tempCallJO.optString("MessageUID");
							tempCallContentValues.put("cp_message_id", ((String) optString2));
							tempCallContentValues.put("datetime", Long.valueOf(dateTime));
							tempCallContentValues.put("duration", Integer.valueOf(jsonDurationString));
							tempCallContentValues.put("type", (Integer) callTypes.get(key));
							tempCallContentValues.put("is_server", Integer.valueOf(1));

							// isDuplicateCall may already have removed an earlier answered row
							// from the set even when it returns false here.
							if (!isDuplicateCall(hashSet, tempCallContentValues)) {
								hashSet.add(tempCallContentValues);
							}
						} catch (ParseException ex) {
							LOG.exception("Exception parsing call list entry", ex);
						}
					}
				} catch (JSONException ex) {
					LOG.error("Error parsing JSON for " + key + ": " + ex);
				}
			}
			CallListDao dao = ((CallListDao) ((Lazy) db).getValue());
			dao.insertAll(hashSet);

			// Drop entries older than one year
			Calendar instance = Calendar.getInstance();
			// Field 1 is Calendar.YEAR, so the cutoff is one year before now in the default time
			// zone.
			instance.add(1, -1);
			long timeInMillis = instance.getTimeInMillis();
			((CallListDao) ((Lazy) db).getValue()).deleteOlderThan(timeInMillis);
			// The broadcast is sent on every run, including runs that add no rows.
			CallListSync.LOG.log(4, "Call list has changed - broadcast, new entries: " + hashSet.size());
			Intent intent = new Intent("com.cysadex.cp.DTAC_16383.CALL_LIST_CHANGED");
			LocalBroadcastManager broadcaster = ((LocalBroadcastManager) ((Lazy) this.broadcaster).getValue());
			broadcaster.sendBroadcast(intent);
			CallListSync.LOG.log(4, "Extracted call history from JSON, entries: " + entries);
		}
	}

	/**
	 * Holds one call's type, start, duration and derived end for the match test. equals and
	 * hashCode leave out endTime because it follows from the start and the duration.
	 */
	public static final class CallEntry {
		public final int type;
		public final long startTime;
		public final int duration;
		public final long endTime;

		public CallEntry(long startTime, int type, int duration) {
			this.type = type;
			this.startTime = startTime;
			this.duration = duration;
			this.endTime = startTime + duration;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (!(object instanceof CallListSync.CallEntry)) {
				return false;
			}
			CallListSync.CallEntry entry = (CallListSync.CallEntry) object;
			if (this.type != entry.type) {
				return false;
			}
			if (this.startTime != entry.startTime) {
				return false;
			}
			if (this.duration != entry.duration) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return Integer.hashCode(this.duration) + KeyTypeSupplier.combineHash(this.startTime, Integer.hashCode(this.type) * 31, 31);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("Call(type=");
			sb.append(this.type);
			sb.append(", startTimeInMillis=");
			sb.append(this.startTime);
			sb.append(", durationInMillis=");
			sb.append(this.duration);
			sb.append(")");
			return sb.toString();
		}
	}

}
