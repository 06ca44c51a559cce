/*
 * Holds the summary of a finished archive query: a message count, the first and last ids, and
 * start and end times. The string setters convert server text: the count goes through
 * Integer.parseInt, and each time is normalized and then parsed with the shared formatter under
 * its lock. A time that won't parse becomes the current time. Until a setter runs, the count stays
 * 0 and the other fields stay null.
 */
package org.jivesoftware.smackx.archive;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.IQ;

public class ArchiveCompleteIQ extends IQ {

    public static final String ELEMENT_NAME = "query";

    public static final String NAMESPACE = "urn:xmpp:mam:tmp";
    /**
     * Names of the child elements, one per field below; they are visible only inside the package.
     */
    static final String RESULT_COUNT = "count";
    static final String RESULT_END = "end";
    static final String RESULT_FIRST = "first";
    static final String RESULT_LAST = "last";
    static final String RESULT_START = "start";
    /**
     * Shared and not thread-safe, so every parse locks on it; precision stops at seconds.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ");
    private int mCount;
    private Date mEnd;
    private String mFirst;
    private String mLast;
    private Date mStart;

    public ArchiveCompleteIQ() {
        super(ELEMENT_NAME, NAMESPACE);
    }

    public int getCount() {
        return this.mCount;
    }

    public Date getEnd() {
        return this.mEnd;
    }

    public String getFirst() {
        return this.mFirst;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        return null;
    }

    public String getLast() {
        return this.mLast;
    }

    public Date getStart() {
        return this.mStart;
    }

    /**
     * Non-numeric text such as "12a" throws NumberFormatException, so there is no fallback here,
     * unlike the date setters; "12" gives 12.
     */
    public void setCount(String count) {
        this.mCount = Integer.parseInt(count);
    }

    /**
     * A null argument throws NullPointerException from replaceAll before any parsing happens.
     */
    public void setEnd(String end) {
        try {
            synchronized (dateFormat) {
                // Pattern letter Z wants offsets like +0000, so "2014-05-01T10:30:15Z" becomes
                // "2014-05-01T10:30:15+0000"; fractional seconds are dropped and "+02:00" becomes
                // "+0200".
                this.mEnd = dateFormat.parse(end.replaceAll("\\.\\d+", "")
                        .replaceAll("Z", "+0000")
                        .replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2"));
            }
        } catch (ParseException e) {
            // Because of this fallback, a malformed end time can't be told apart from one that
            // really is now.
            this.mEnd = new Date();
        }
    }

    public void setFirst(String first) {
        this.mFirst = first;
    }

    public void setLast(String last) {
        this.mLast = last;
    }

    /**
     * This uses the same normalization as setEnd: "2014-05-01T10:30:15.123+02:00" becomes
     * "2014-05-01T10:30:15+0200" before parsing.
     */
    public void setStart(String start) {
        try {
            synchronized (dateFormat) {
                this.mStart = dateFormat.parse(start.replaceAll("\\.\\d+", "")
                        .replaceAll("Z", "+0000")
                        .replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2"));
            }
        } catch (ParseException e) {
            this.mStart = new Date();
        }
    }
}
