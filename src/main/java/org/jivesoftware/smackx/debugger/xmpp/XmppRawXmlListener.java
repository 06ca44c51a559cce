/*
 * Redacts raw XMPP text chunk by chunk before it reaches a logger, for both the reader and the
 * writer side. read and write tag each chunk RECV or SENT and pass it to log, which redacts it and
 * prints it prefixed with the direction name. Redaction tries, in order, a pending split vCard, a
 * vCard start, a body and an auth element, and changes only the first kind it finds.
 */
package org.jivesoftware.smackx.debugger.xmpp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.util.ReaderListener;
import org.jivesoftware.smack.util.WriterListener;

public class XmppRawXmlListener implements WriterListener, ReaderListener {
    /**
     * Enum constants are single shared instances; the vCard state used for redaction is kept per
     * listener for each direction.
     */
    public enum Direction {
        SENT,
        RECV;
    }

    private static final String SUPPRESSED_BODY = "<body>*** details suppressed ***</body>";
    private static final String SUPPRESSED_MESSAGE = "*** details suppressed ***";

    private static final Pattern AUTH_PATTERN = Pattern.compile("<auth.*>(.*)</auth>", Pattern.DOTALL);

    /**
     * Greedy with DOTALL, so with two bodies in one chunk the match runs from the first <body> to
     * the last </body> and both are hidden together.
     */
    private static final Pattern BODY_PATTERN = Pattern.compile("<body>(.*)</body>", Pattern.DOTALL);

    /**
     * Pattern for multi line vCards.
     */
    private static final Pattern VCARD_START_PATTERN
            = Pattern.compile("<vCard xmlns='vcard-temp'>(.*)", Pattern.DOTALL);

    private static final Pattern VCARD_END_PATTERN = Pattern.compile("(.*)</vCard>", Pattern.DOTALL);

    private static final Pattern VCARD_WHOLE_PATTERN
            = Pattern.compile("<vCard xmlns='vcard-temp'>(.*)</vCard>", Pattern.DOTALL);

    private final XmppDebugger.Logger logger;

    /**
     * Per direction, set to true if a multi line VCard was started on this listener.
     */
    private final boolean[] multilineVcard = new boolean[Direction.values().length];

    public XmppRawXmlListener(XmppDebugger.Logger logger) {
        this.logger = logger;
    }

    @Override
    public void read(String str) {
        log(Direction.RECV, str);
    }

    @Override
    public void write(String str) {
        log(Direction.SENT, str);
    }

    private void log(Direction direction, String str) {
        // With no logger nothing is redacted either, so the vCard flags stay unchanged for that
        // chunk.
        if (logger != null) {
            String redactedMessage = redactMessage(str, direction);
            logger.log(direction + ": " + redactedMessage);
        }
    }

    private String redactMessage(String str, Direction direction) {
        // Inside a split vCard, a chunk without </vCard> is suppressed outright, and one with it
        // keeps only the text from the last </vCard> on. Example: a SENT chunk "<vCard
        // xmlns='vcard-temp'><FN>" sets the flag and becomes "<vCard xmlns='vcard-temp'>***
        // details suppressed ***", and a later "x</FN></vCard></iq>" becomes "*** details
        // suppressed ***</vCard></iq>" and clears the flag.
        if (multilineVcard[direction.ordinal()]) {
            Matcher vCardEndMatcher = VCARD_END_PATTERN.matcher(str);
            if (vCardEndMatcher.find()) {
                multilineVcard[direction.ordinal()] = false;
                return str.replace(vCardEndMatcher.group(1), SUPPRESSED_MESSAGE);
            }
            return SUPPRESSED_MESSAGE;
        }

        Matcher vCardMatcher = VCARD_START_PATTERN.matcher(str);
        if (vCardMatcher.find()) {
            // Check that message contains complete vCard, else set multiline (and keep up)
            Matcher wholeVCardMatcher = VCARD_WHOLE_PATTERN.matcher(str);
            if (wholeVCardMatcher.find()) {
                return str.replace(wholeVCardMatcher.group(1), SUPPRESSED_MESSAGE);
            }
            multilineVcard[direction.ordinal()] = true;
            return str.replace(vCardMatcher.group(1), SUPPRESSED_MESSAGE);
        }

        Matcher bodyMatcher = BODY_PATTERN.matcher(str);
        if (bodyMatcher.find()) {
            return str.replace(bodyMatcher.group(0), SUPPRESSED_BODY);
        }

        // Example: "<auth mechanism='PLAIN'>abc</auth>" becomes "<auth mechanism='PLAIN'>***
        // details suppressed ***</auth>".
        Matcher authMatcher = AUTH_PATTERN.matcher(str);
        if (authMatcher.find()) {
            return str.replace(authMatcher.group(1), SUPPRESSED_MESSAGE);
        }

        return str;
    }
}
