/*
 * Declares the storage operations for records keyed by a long id. It covers reading a record's
 * state, name or full record, and changing its flags, state, type or read status. It also covers
 * removing and queuing records, and opening Cursors over all, recent, archived, pending, per-type
 * or per-contact sets.
 */
package max;

import android.database.Cursor;
import android.net.Uri;

public interface MeetingDataStore {
	int getStateById(long id);

	void delete(long id);

	void close();

	void updateFlags(int flags, long id);

	/** Soft-deletes the message with this id from the given folder. */
	void setType(int folder, long id);

	boolean isEmpty();

	AudioBody getRecordById(long id);

	void reset();

	String getNameById(long id);

	void flush();

	void setState(int state, boolean enabled);

	void setFlagEnabled(int flag, boolean enabled);

	Cursor queryAll();

	Cursor queryRecent();

	Cursor queryArchived();

	Cursor queryPending();

	ThresholdDownloadTask getItemById(long id);

	void updateState(int state, long id, boolean enabled);

	void clearType(int type);

	Cursor queryByType(int type);

	void clearAll();

	void removeById(long id);

	void setRead(long id, boolean read);

	long getLastId();

	/**
	 * Builds a Uri from a type and a record id.
	 */
	Uri buildUri(int type, long id);

	Cursor queryByContact(long contactId);

	void addToQueue(int type, long id);
}
