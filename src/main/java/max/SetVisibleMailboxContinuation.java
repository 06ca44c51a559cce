/*
 * Runs a mailbox visibility change as a coroutine body inside one MailboxRepository transaction,
 * updating the session's cachedId and cacheDirty flags. create copies the captured repository,
 * mailbox ID and visibility into a new instance, and invoke runs that copy with Unit. The
 * transaction is marked successful only after all updates, and endTransaction2 runs whether or not
 * they throw.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Records which mailbox is visible. When the visible mailbox is hidden, the cached ID is reset
 * to -1.
 */
@DebugMetadata(c = "com.cysadex.engine.MailboxRepository$setVisibleMailbox$1", f = "MailboxRepository.kt", l = {}, m = "invokeSuspend")
public final class SetVisibleMailboxContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MailboxRepository this$0;
    public final int mailboxId;
    public final boolean visible;

    public SetVisibleMailboxContinuation(MailboxRepository mailboxRepository, int mailboxId, boolean visible, Continuation<? super SetVisibleMailboxContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = mailboxRepository;
        this.mailboxId = mailboxId;
        this.visible = visible;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetVisibleMailboxContinuation setVisibleMailboxContinuation = new SetVisibleMailboxContinuation(this.this$0, this.mailboxId, this.visible, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) setVisibleMailboxContinuation;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetVisibleMailboxContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        MailboxRepository mailboxRepository = this.this$0;
        ContactsDatabaseHelperSession contactsDatabaseHelperSession = mailboxRepository.helper;
        MailboxRepository.LOG.getClass();
        int i = this.mailboxId;
        mailboxRepository.beginTransaction2();
        try {
            // cacheDirty is true only while the last call showed a mailbox, since it is set to the
            // visible flag at the end.
            if (contactsDatabaseHelperSession.cacheDirty && i == 1) {
                // While a mailbox shows, a call for mailbox 1 stamps its last viewed time (NewMessageNotifier's branch).
                mailboxRepository.executeInTransaction();
            }
            if (this.visible) {
                contactsDatabaseHelperSession.cachedId = i;
            } else if (contactsDatabaseHelperSession.cacheDirty && i == contactsDatabaseHelperSession.cachedId) {
                contactsDatabaseHelperSession.cachedId = -1;
            }
            contactsDatabaseHelperSession.cacheDirty = this.visible;
            mailboxRepository.markTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            mailboxRepository.endTransaction2();
        }
    }
}
