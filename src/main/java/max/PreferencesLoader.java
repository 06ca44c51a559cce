/*
 * Opens a SharedPreferences file on a background thread. If a listener is given, the task also
 * forwards the stored people_distinct_id to the message worker of the listener's owner.
 * loadPreferencesAsync wraps a PreferenceLoadTask in a FutureTask, queues it and returns the
 * future; calling get on the future blocks until the task has finished.
 */
package max;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class PreferencesLoader {
    public final ExecutorService executor;

    public PreferencesLoader() {
        // There is one worker thread, so loads run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public FutureTask<SharedPreferences> loadPreferencesAsync(Context context, String prefsName, MsgCallbackHolder listener) {
        Callable<SharedPreferences> task = new PreferenceLoadTask(context, prefsName, listener);
        FutureTask<SharedPreferences> futureTask = new FutureTask<>(task);
        executor.execute(futureTask);
        return futureTask;
    }

    public static final class PreferenceLoadTask implements Callable<SharedPreferences> {
        public final Context context;
        public final String prefsName;
        /**
         * Typed as the empty DistinctIdListener interface but cast to MsgCallbackHolder in call,
         * so any other implementation fails with ClassCastException. loadPreferencesAsync passes a
         * MsgCallbackHolder.
         */
        public final DistinctIdListener listener;

        public PreferenceLoadTask(Context context, String prefsName, DistinctIdListener listener) {
            this.context = context;
            this.prefsName = prefsName;
            this.listener = listener;
        }

        @Override
        public SharedPreferences call() {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);

            if (listener != null) {
                MsgCallbackHolder msgCallbackHolder = (MsgCallbackHolder) listener;
                // Nothing is sent when no distinct id is stored.
                String distinctId = prefs.getString("people_distinct_id", null);
                if (distinctId != null) {
                    MessageQueueClient messages = msgCallbackHolder.owner.messages;
                    MessageQueueClient.DistinctIdPayload payload = new MessageQueueClient.DistinctIdPayload(distinctId);
                    // Message.obtain takes a message from Android's pool instead of allocating a
                    // new one.
                    Message message = Message.obtain();
                    message.what = 4;
                    message.obj = payload;
                    // The message is handed to the worker from this background thread, after the
                    // preferences have been opened.
                    messages.worker.runMessage(message);
                }
            }

            return prefs;
        }
    }

    public interface DistinctIdListener {
    }
}
