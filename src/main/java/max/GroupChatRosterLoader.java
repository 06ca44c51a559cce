/*
 * Coroutine body that turns one cursor row of group chat roster data into a GroupChatRosterEntry.
 * create stores its first argument as the cursor on a fresh instance, and invoke runs
 * invokeSuspend on that instance straight away, since the body has no suspension point. The row
 * gives the entry id, address, stored name, a non-null flag and presence columns. The address is
 * then matched against groupChats, and a match supplies the display name and chat id.
 */
package max;

import android.content.Context;
import android.database.Cursor;

import com.cysadex.im.JidRosterEntry;
import com.cysadex.im.PresenceStatus;
import com.cysadex.im.frontend.ImFrontend;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.cysadex.im.frontend.IMHelper$getAllRosterEntriesForGroupChats$2", f = "IMHelper.kt", l = {}, m = "invokeSuspend")
public final class GroupChatRosterLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend casts it to Cursor, so the body must be run through invoke
    // or create, not on the instance made by the constructor.
    public Object cursor;
    public final ImFrontend imHelper;
    public final List<ContactNameChat> groupChats;

    public GroupChatRosterLoader(
        final ImFrontend imHelper,
        final List<ContactNameChat> groupChats,
        final Continuation<? super GroupChatRosterLoader> continuation
    ) {
        super(2, (Continuation) continuation);
        this.imHelper = imHelper;
        this.groupChats = groupChats;
    }

    @Override
    public final Continuation<Unit> create(final Object cursor, final Continuation<?> continuation) {
        final GroupChatRosterLoader loader = new GroupChatRosterLoader(this.imHelper, this.groupChats, (Continuation) continuation);
        loader.cursor = cursor;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return ((GroupChatRosterLoader) (Object) this.create((Cursor)o, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final Cursor cursor = (Cursor)this.cursor;
        final Context context = this.imHelper.context;
        final String entryId = cursor.getString(1);
        final String address = cursor.getString(2);
        final String storedName = cursor.getString(4);
        // Only whether column 3 is non-null matters; the flag becomes the fifth JidRosterEntry
        // argument.
        final boolean hasValue = cursor.getString(3) != null;
        String name;
        // A null or empty stored name falls back to the address, so storedName "" with address
        // "a@b" gives "a@b".
        if (storedName == null || storedName.length() == 0) {
            name = address;
        }
        else {
            name = storedName;
        }
        // Linear search for the first ContactNameChat whose chatAddress equals the row's address,
        // with a null-safe comparison; if nothing matches, match is left null.
        final Iterator<ContactNameChat> iterator = this.groupChats.iterator();
        Object match;
        while (true) {
            if (iterator.hasNext()) {
                match = iterator.next();
                if (Intrinsics.areEqual(((ContactNameChat)match).chatAddress, address)) {
                    break;
                }
                continue;
            }
            else {
                match = null;
                break;
            }
        }
        final ContactNameChat contactNameChat = (ContactNameChat)match;
        // Presence is built from columns 5, 6 and 7, with 0 as the last argument.
        final PresenceStatus presence = PresenceStatus.FACTORY.create(context, cursor.getInt(5), cursor.getInt(6), cursor.getString(7), 0);
        String displayName;
        // A matching chat's nameOrAddress takes precedence over the name read from the cursor.
        if (contactNameChat != null) {
            displayName = contactNameChat.nameOrAddress;
        }
        else {
            displayName = name;
        }
        // The chat id is passed only when a match was found, otherwise null, and the last flag is
        // always false.
        return new GroupChatRosterEntry(entryId, new JidRosterEntry(displayName, address, contactNameChat != null ? contactNameChat.id : null, presence, hasValue, false));
    }
}
