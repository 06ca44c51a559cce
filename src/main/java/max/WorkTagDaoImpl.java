/*
 * One class serving two unrelated roles, chosen by the constructor. With a Room work database it
 * reads and inserts work tags; with a voicemail player and a media player it relays playback
 * callbacks. target and delegate hold the database and an insertion adapter in the first role, and
 * the two players in the second. Calling a method of the other role fails on its casts.
 */
package max;

import android.database.Cursor;
import android.media.MediaPlayer;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;

public final class WorkTagDaoImpl implements EntryStore, PlaybackCallback {
    public final Object target;
    public final Object delegate;

    public WorkTagDaoImpl(final WorkDatabase_Impl workDatabase_Impl) {
        this.target = workDatabase_Impl;
        this.delegate = new WorkTagInsertionAdapter(workDatabase_Impl);
        // The WorkStatement is created against the database, but no reference to it is kept.
        new WorkStatement(workDatabase_Impl, 3);
    }

    public WorkTagDaoImpl(VoicemailPlayer voicemailPlayer, MediaPlayer mediaPlayer) {
        this.target = voicemailPlayer;
        this.delegate = mediaPlayer;
    }

    @Override
    public void onPrepare() {
        // Logs the failed download at level 5, then posts the follow-up to the player's handler.
        VoicemailPlayer.LOG.log(5, "Failed to download voicemail while attempting to download whole file");
        VoicemailPlayer player = (VoicemailPlayer) this.target;
        player.handler.post(new io.sentry.android.core.z(player, 9));
    }

    @Override
    public ArrayList getEntries(final String str) {
        // Query with one bind slot. DISTINCT makes each tag appear once even if it is stored
        // several times for the same work spec.
        RoomQuery query = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        query.bindString(1, str);
        RoomDatabaseBase roomDatabase = (WorkDatabase_Impl) this.target;
        // Room rejects this call on the main thread, so callers must run it on a background
        // thread.
        roomDatabase.assertNotMainThread();
        Cursor cursor = SharedHelpers.queryCursor(roomDatabase, query);
        try {
            // The list is presized to the row count, and column 0 holds the tag.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when reading fails.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void put(final WorkTag workTag) {
        RoomDatabaseBase roomDatabase = (WorkDatabase_Impl) this.target;
        roomDatabase.assertNotMainThread();
        // The insert runs inside a transaction. If setTransactionSuccessful is never reached,
        // endTransaction rolls the insert back, so a failed insert leaves no partial write.
        roomDatabase.beginTransaction();
        try {
            ((WorkTagInsertionAdapter) this.delegate).insert(workTag);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public void onRelease() {
        Logger3 logger = VoicemailPlayer.LOG;
        MediaPlayer mediaPlayer = (MediaPlayer) this.delegate;
        logger.log(4, "File has finished downloading with media player: " + mediaPlayer);
        VoicemailPlayer player = (VoicemailPlayer) this.target;
        // The media player is passed to a task posted on the player's handler, which continues the
        // work there.
        player.handler.post(new io.sentry.android.core.internal.util.r(6, player, mediaPlayer));
    }

    /**
     * Both positions are ignored; any seek only triggers refreshProgress.
     */
    @Override
    public void onSeek(long j, long j2) {
        ((VoicemailPlayer) this.target).refreshProgress();
    }
}
