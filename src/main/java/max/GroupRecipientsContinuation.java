/*
 * Stores a Kotlin coroutine's state across a suspension while participants are loaded. The open
 * cursor, the Closeable that wraps it, the recipients gathered so far and the group-chat flag are
 * kept in fields, so they survive until invokeSuspend resumes. On resumption, invokeSuspend
 * records the incoming value, flags label and re-enters loadParticipants with this continuation.
 */
package max;

import android.database.Cursor;

import com.cysadex.im.IMParticipantStore;

import java.io.Closeable;
import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.im.GroupChatRepository", f = "GroupChatRepository.kt", l = {449}, m = "getConversationRecipients")
public final class GroupRecipientsContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public Cursor cursor;

    public Closeable cursorResource;

    public ArrayList recipients;

    // Records whether the conversation being read is a group chat, and keeps that value across the
    // suspension.
    public boolean isGroupChat;

    public final IMParticipantStore repository;

    public GroupRecipientsContinuation(IMParticipantStore repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes null and false as placeholders. The values needed after resuming are held in this
        // continuation's fields.
        return repository.loadParticipants(null, false, this);
    }
}
