/*
 * Checks, on each content change, whether any participant of the owner's chat still has value 1 in
 * column 2. If none does, including when the cursor is null or empty, it cancels and clears the
 * owner's timer and calls MessageSyncState.onReadEverywhere; otherwise nothing changes.
 */
package max;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.cysadex.im.IMProvider;

import java.util.Timer;
import kotlin.io.CloseableKt;

/**
 * Observes the participants of the owner's chat and notifies the owner once no participant
 * has status 1 any more.
 */
public final class MessageSyncObserver extends ContentObserver
{
    public final MessageSyncState owner;

    public MessageSyncObserver(MessageSyncState owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange)
    {
        String chatId = owner.conversation.chatId;
        // Without a chat id no participants URI can be built, so the change is ignored and the
        // timer keeps running.
        if (chatId == null)
        {
            return;
        }

        boolean isReadEverywhere = true;
        ContentResolver contentResolver = owner.parent.context.getContentResolver();
        Uri participantsWithIdUri = Uri.withAppendedPath(
            IMProvider.participantsUri,
            chatId);
        Cursor cursor = contentResolver.query(
            participantsWithIdUri,
            ParticipantsSchema.PARTICIPANT_COLUMNS,
            null,
            null,
            null);

        if (cursor != null)
        {
            try
            {
                while (cursor.moveToNext())
                {
                    // The first matching row settles the answer, so the scan stops there.
                    if (cursor.getInt(2) == 1)
                    {
                        isReadEverywhere = false;
                        break;
                    }
                }
            }
            catch (Throwable e)
            {
                // On an error the cursor is closed with any close failure suppressed into e, then
                // e is rethrown and the timer is left alone.
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
        }

        if (isReadEverywhere)
        {
            Timer timer = owner.timer;
            if (timer != null)
            {
                timer.cancel();
            }
            owner.timer = null;

            MessageSyncState.onReadEverywhere(owner);
        }
    }
}
