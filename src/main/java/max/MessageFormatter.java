package max;

import kotlin.jvm.functions.Function1;

/**
 * Formats one line of a chat-message history for the problem report (ErrorReportBuilder joins the
 * sent messages with it). Each line is the 21-character UTC timestamp CallHistory.add prefixes,
 * then the message's address and details; the address is redacted as the logs redact JIDs.
 * kind is the case of the merged formatter the report asks for (4: chat history lines).
 */
public final class MessageFormatter implements Function1<String, CharSequence> {
    /** Length of CallHistory's "yyyy-MM-dd HH:mm:ssz " prefix. */
    private static final int TIMESTAMP_LENGTH = 21;

    public final int kind;

    public MessageFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(String line) {
        if (line.length() <= TIMESTAMP_LENGTH) {
            return line;
        }
        String timestamp = line.substring(0, TIMESTAMP_LENGTH);
        String entry = line.substring(TIMESTAMP_LENGTH);
        int end = entry.indexOf(' ');
        String address = end < 0 ? entry : entry.substring(0, end);
        String rest = end < 0 ? "" : entry.substring(end);
        // Guess: only the address is personal; the thread and condition stay readable.
        return timestamp + LogRedactor.redactJid(address) + rest;
    }
}
