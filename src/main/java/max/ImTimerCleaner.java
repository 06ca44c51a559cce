/*
 * Keeps one repeating daemon timer per conversation to drive a typing indicator. clearTimer
 * cancels that timer and deletes the conversation's rows of the matching type from the IM
 * provider. The timers map is both the registry of running timers and the lock shared by
 * startTimer, each timer tick and clearTimer.
 */
package max;

import android.net.Uri;

import com.cysadex.im.IMProvider;
import com.cysadex.im.ImProviderWriter;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import kotlin.Unit;

public final class ImTimerCleaner {
    public static final Logger3 LOG = new Logger3(ImTimerCleaner.class);
    public final ImProviderWriter provider;
    /**
     * Maps a conversation id to its Timer; every read and write happens while synchronized on this
     * map.
     */
    public final HashMap timers;

    public ImTimerCleaner(ImProviderWriter imProviderWriter) {
        this.provider = imProviderWriter;
        this.timers = new HashMap();
    }

    /**
     * Shows the typing row of conversation str (TypingIndicatorTask) until clearTimer; a second start while it runs
     * is a no-op. Guess: the half-second period of its dots.
     */
    public final void startTimer(String str) {
        synchronized (this.timers) {
            if (this.timers.containsKey(str)) {
                return;
            }
            // The daemon flag keeps a timer that is never cleared from holding the JVM open.
            Timer timer = new Timer("Typing indicator", true);
            TypingIndicatorTask task = new TypingIndicatorTask(str, this);
            // Each run holds the map's lock, so none writes the row after clearTimer deleted it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (timers) {
                        // A tick whose timer was removed or replaced in the map does nothing. This
                        // covers a tick already waiting on the lock when clearTimer cancels.
                        if (timers.get(str) == timer) {
                            task.run();
                        }
                    }
                }
            }, 0L, 500L);
            this.timers.put(str, timer);
        }
    }

    public final void clearTimer(String str) {
        synchronized (this.timers) {
            Timer timer = (Timer) this.timers.get(str);
            if (timer != null) {
                timer.cancel();
                this.timers.remove(str);
            }
            ImProviderWriter imProviderWriter = this.provider;
            imProviderWriter.getClass();
            // A null id deletes from the whole conversation table rather than from one
            // conversation. The delete runs even when no timer existed for the id.
            imProviderWriter.resolver.delete(str != null ? Uri.withAppendedPath(IMProvider.conversationUri, str) : IMProvider.conversationUri, "type=?", ImProviderWriter.DEFAULT_VALUES);
            Logger3 logger3 = LOG;
            LogRedactor.INSTANCE.getClass();
            LogRedactor.redact(str);
            logger3.getClass();
            Unit unit = Unit.INSTANCE;
        }
    }
}
