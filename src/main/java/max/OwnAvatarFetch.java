/*
 * Coroutine body that fills the signed-in user's own roster entry from their vCard when no avatar
 * is stored yet. Under the processor's lock it reads the saved avatar path and hash; if either is
 * missing and the connection has a logged-in user, it fetches that user's vCard and writes it,
 * with an entry type, to the roster row for the user's bare JID through the ContentResolver.
 */
package max;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.cysadex.im.RosterProcessor;
import com.cysadex.im.RosterRepository;

import kotlin.jvm.functions.Function2;

import org.jivesoftware.smack.XMPPConnection;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.im.IMRosterProcessor$onCompleteLogin$1", f = "IMRosterProcessor.kt", l = {}, m = "invokeSuspend")
public final class OwnAvatarFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RosterProcessor $processor;

    public OwnAvatarFetch(RosterProcessor rosterProcessor, Continuation<? super OwnAvatarFetch> continuation) {
        // Arity 2 matches the scope and continuation pair taken by invoke.
        super(2, (Continuation) continuation);
        this.$processor = rosterProcessor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each invocation gets a fresh instance bound to the same processor; the scope argument is
        // not kept.
        return (Continuation<Unit>) (Continuation) new OwnAvatarFetch(this.$processor, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body straight away on the new instance, which returns Unit unless it throws.
        return ((OwnAvatarFetch) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with before doing any work.
        ResultKt.throwOnFailure(obj);
        RosterProcessor rosterProcessor = this.$processor;
        synchronized (rosterProcessor.lock) {
            ImAccount account = (ImAccount) ((LazyValue) rosterProcessor.avatarPreferences).getValue();
            Logger3 accountLog = ImAccount.LOG;
            account.getClass();
            // Both values come from AccountSettings; null for either one triggers the fetch.
            String avatarPath = AccountSettings.getString("avatarPath");
            ((ImAccount) ((LazyValue) rosterProcessor.avatarPreferences).getValue()).getClass();
            String avatarHash = AccountSettings.getString("avatarHash");
            if (avatarPath == null || avatarHash == null) {
                XMPPConnection xMPPConnection = rosterProcessor.connection;
                EntityBareJid entityBareJid;
                EntityFullJid user;
                // No connection or no authenticated user leaves the JID null, and nothing more is
                // done.
                if (xMPPConnection != null && (user = xMPPConnection.getUser()) != null) {
                    entityBareJid = user.asEntityBareJid();
                } else {
                    entityBareJid = null;
                }
                if (entityBareJid != null) {
                    RosterProcessor.LOG.log(4, "Fetching own avatar");
                    ContentValues contentValues = rosterProcessor.fetchVCard(entityBareJid);
                    if (contentValues != null) {
                        ContentValues contentValues2 = new ContentValues();
                        // entry_type is put first and the vCard values merged after, so a vCard
                        // column of the same name would overwrite it.
                        contentValues2.put("entry_type", Integer.valueOf(rosterProcessor.getEntryType(entityBareJid)));
                        contentValues2.putAll(contentValues);
                        ContentResolver contentResolver = rosterProcessor.contentResolver;
                        Logger3 repositoryLog = RosterRepository.logger;
                        contentResolver.update(RosterRepository.RosterUris.toRosterUriFromJid(entityBareJid), contentValues2, null, null);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
