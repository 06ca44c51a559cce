/*
 * Runs one of two deferred tasks, chosen by kind, casting target and args to what that task needs.
 * Kind 0 reads from a FileInputStream into a byte buffer. Any other kind opens the privacy
 * document for a JoinMeetingActivity. Every exception, checked ones included, is rethrown
 * unchanged from invoke.
 */
package max;

import android.content.Intent;

import com.cysadex.login.frontend.TermsOrPrivacyActivity;
import com.cysadex.meeting.frontend.JoinMeetingActivity;

import java.io.FileInputStream;
import kotlin.Unit;

public final class TaskRunner implements Producer {
    public final Object args;
    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target, Object args) {
        this.kind = kind;
        this.target = target;
        this.args = args;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Object args = this.args;
            Object target = this.target;
            switch (kind) {
                case 0:
                    int read = ((FileInputStream) target).read((byte[]) args);
                    // Returns the byte count only when bytes were read; a read of 0 and end of
                    // stream (-1) both give null.
                    if (read > 0) {
                        return Integer.valueOf(read);
                    }
                    return null;
                default:
                    JoinMeetingActivity joinMeetingActivity = (JoinMeetingActivity) target;
                    String[] names = (String[]) args;
                    Logger3 log = JoinMeetingActivity.LOG;
                    LegalDocumentProvider legalDocumentProvider = LegalDocumentProvider.INSTANCE;
                    TermsDocument privacyDocument = legalDocumentProvider.getPrivacyDocument(joinMeetingActivity, names);
                    // When the provider finds no document for these names, no activity is started
                    // and the task still returns Unit.
                    if (privacyDocument != null) {
                        Intent intent = new Intent(joinMeetingActivity, TermsOrPrivacyActivity.class);
                        intent.putExtra("ShowDocumentName", privacyDocument);
                        joinMeetingActivity.startActivity(intent);
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // The throw statement tells the compiler this path never returns normally; the
            // exception itself escapes from inside sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
