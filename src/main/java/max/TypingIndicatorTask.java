/*
 * Writes a rotating typing-dots row for one remote JID into the IM conversation provider each time
 * it runs. The text has zero to three dots, cycling on each run, and is written with an update
 * first, falling back to an insert when no row matched.
 */
package max;

import android.content.ContentValues;
import android.net.Uri;

import com.cysadex.im.IMProvider;
import com.cysadex.im.ImProviderWriter;

import java.util.TimerTask;

public final class TypingIndicatorTask extends TimerTask {
public int dotCount;
public final ImTimerCleaner holder;

public final String remoteJid;

public TypingIndicatorTask(String remoteJid, ImTimerCleaner imTimerTasks) {
this.remoteJid = remoteJid;
this.holder = imTimerTasks;
}

@Override
public final void run() {
String allDots = "...";
int count = this.dotCount;
this.dotCount = count + 1;
// count is the value before the increment, so runs produce "", ".", "..", "..." and then start
// over.
String dots = allDots.substring(0, count);
Logger3 logger = ImTimerCleaner.LOG;
LogRedactor logRedactor = LogRedactor.INSTANCE;
String jid = this.remoteJid;
io.sentry.util.o.j(logRedactor, jid, logger);
// The modulo keeps dotCount in 0 to 3, the only lengths substring can take from the
// three-character string; after count 3, dotCount goes from 4 back to 0.
this.dotCount %= 4;
ContentValues contentValues = new ContentValues(6);
contentValues.put("remote_jid", jid);
contentValues.put("conversation_id", jid);
contentValues.put("dir", Integer.valueOf(2));
contentValues.put("date", Long.valueOf(System.currentTimeMillis()));
contentValues.put("type", Integer.valueOf(1));
contentValues.put("text", dots);
ImTimerCleaner imTimerTasks = this.holder;
ImProviderWriter imProviderWriter = imTimerTasks.provider;
imProviderWriter.getClass();
Uri uri = Uri.withAppendedPath(IMProvider.conversationUri, jid);
// When the update changes no row for this conversation, the same values are inserted as a new row
// instead.
if (imProviderWriter.resolver.update(uri, contentValues, "type=?", ImProviderWriter.DEFAULT_VALUES) == 0) {
imTimerTasks.provider.insertRow(contentValues, jid);
}
}
}
