/*
 * Forwards the result for an IM address, user name and phone number to an AddToRosterCallback. The
 * result code becomes a Result constant. On success, the three values are logged through
 * LogRedactor and onRename gets the address. Otherwise only onDone is called, so each result
 * reaches exactly one callback method.
 */
package max;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

public final class ChatStartReceiver extends ResultReceiver {
    public static final Logger2 LOG = new Logger2(ChatStartReceiver.class);
    public final String imAddress;
    
    public final String userName;
    public final String phoneNumber;
    public final ImAddressHelper.AddToRosterCallback callback;

    public ChatStartReceiver(Handler handler, String str, String str2, String str3, ImAddressHelper.AddToRosterCallback addToRosterCallback) {
        super(handler);
        this.imAddress = str;
        this.userName = str2;
        this.phoneNumber = str3;
        this.callback = addToRosterCallback;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        // The code is used as an ordinal of Result, so a code below zero or past the last constant
        // throws ArrayIndexOutOfBoundsException.
        Result result = Result.values()[i];
        boolean a = result.isSuccess();
        ImAddressHelper.AddToRosterCallback addToRosterCallback = this.callback;
        if (a) {
            final String str = this.imAddress;
            final String str2 = 
                LogRedactor.redactValue(str);
            final String str3 = 
                LogRedactor.redactValue(this.userName);
            final String str4 = 
                LogRedactor.redactValue(this.phoneNumber);
            final String sb = 
                new StringBuilder("IM address ").append(str2).append(" is generated for user: ").append(str3).append(" with number: ")
                .append(str4)
                .toString();
            LOG.log(Log.INFO, sb);
            io.sentry.android.core.u0.k("Start chat with ", LogRedactor.redactValue(str), LOG, 4);
            // The unredacted address goes to onRename, and the return keeps onDone from also
            // running.
            addToRosterCallback.onRename(str);
            return;
        }
        result.toString();
        addToRosterCallback.onDone();
    }
}
