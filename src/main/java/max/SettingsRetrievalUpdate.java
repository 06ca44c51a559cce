/*
 * Runs as background work that refreshes the mailbox sync thread's settings. Each run stamps the
 * refresh time on that thread, logs it and returns 0.
 */
package max;

import com.cysadex.engine.MailboxSyncThread;

public final class SettingsRetrievalUpdate extends BackgroundWork {
    public SettingsRetrievalUpdate(MailboxSyncThread thread, String name, long duration, long interval) {
        super(thread, name, duration, interval);
    }

    /**
     * Updates the user config settings only and records when that happened.
     */
    @Override
    public final long execute() {
        MailboxSyncThread thread = this.thread;
        thread.updateSettings();
        // The stamp is taken only after updateSettings returns, so a call that throws records no
        // time.
        thread.lastUpdateSettingsRetrievalTimeMs = System.currentTimeMillis();
        String str = "Set lastUpdateSettingsRetrievalTimeMs to " + thread.lastUpdateSettingsRetrievalTimeMs;
        log.println(4, str);
        return 0L;
    }
}
