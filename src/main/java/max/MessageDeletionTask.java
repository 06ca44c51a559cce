package max;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Drops the cached body files of one message once it is deleted or restored, so its body is
 * downloaded again when next played. MessageStore launches it on its cache manager's scope.
 */
public final class MessageDeletionTask implements Function0<Unit> {
    public final MessageStore store;
    public final long messageId;

    public MessageDeletionTask(MessageStore store, long messageId) {
        this.store = store;
        this.messageId = messageId;
    }

    @Override
    public Unit invoke() {
        store.cacheManager.getOrCreateCache().deleteAllBodies(messageId);
        return Unit.INSTANCE;
    }
}
