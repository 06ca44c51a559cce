package max;

import org.koin.java.KoinJavaComponent;

/**
 * The call manager state that the call-manager settings row shows (StatusOption.CustomStatus):
 * DND as the last SubscriberDoNotDisturb sync reported it (DoNotDisturbHandler keeps
 * DndStatusTracker current). Taken when built, so each MailboxStore.getChannel() call reads it anew.
 */
public final class CallManagerStore {
    public final Settings current;

    public CallManagerStore() {
        DndStatusTracker tracker = (DndStatusTracker) KoinJavaComponent.get(DndStatusTracker.class);
        this.current = new Settings(tracker.getStatus() == DndStatusTracker.Status.DND);
    }

    public static final class Settings {
        public final boolean dnd;

        public Settings(boolean dnd) {
            this.dnd = dnd;
        }
    }
}
