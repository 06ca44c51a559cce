/*
 * Represents one archived message as a result element: its archive id, the message itself and its
 * date. toXML nests the message's own XML inside forwarded, followed by a delay stamp. It needs
 * both the message and the date set, because it calls into both. Dates come either parsed from
 * text, with the current time as fallback, or as a Date object.
 */
package org.jivesoftware.smackx.archive;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.XmlEnvironment;

public class ArchivedMessageExtensionElement implements ExtensionElement {

    public static final String ELEMENT_NAME = "result";

    public static final String NAMESPACE = "urn:xmpp:mam:tmp";
    /**
     * Like ArchiveCompleteIQ's, this pattern includes seconds. Shared and not thread-safe, hence
     * the locks.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ");
    private String mArchiveId;
    private Date mDate;
    private Message mMessage;

    public void setDate(String date) {
        try {
            synchronized (dateFormat) {
                // "2014-05-01T10:30:15Z" becomes "2014-05-01T10:30:15+0000" to suit pattern letter
                // Z; fractional seconds are dropped and an offset such as "+02:00" becomes "+0200";
                // unparsable input yields the current time.
                this.mDate = dateFormat.parse(date.replaceAll("\\.\\d+", "")
                        .replaceAll("Z", "+0000")
                        .replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2"));
            }
        } catch (ParseException e) {
            this.mDate = new Date();
        }
    }

    @Override
    public String toXML() {
        // The archive id goes straight into the id attribute.
        StringBuilder builder = new StringBuilder("<result xmlns='urn:xmpp:mam:tmp' ").append("id='");
        builder.append(this.mArchiveId);
        builder.append("'><forwarded xmlns='urn:xmpp:forward:0'>");
        builder.append(this.mMessage.toXML());
        builder.append("<delay xmlns='urn:xmpp:delay' stamp='");
        synchronized (dateFormat) {
            // The pattern's Z writes a numeric offset in the JVM's default time zone, such as
            // "2014-05-01T10:30:15+0200", and drops milliseconds.
            builder.append(dateFormat.format(this.mDate));
        }
        builder.append("'/></forwarded></result>");
        return builder.toString();
    }

    /**
     * Stores the given Date without parsing or fallback.
     */
    public void setDate(Date date) {
        this.mDate = date;
    }

    @Override
    public String toXML(XmlEnvironment xmlEnvironment) {
        // Ignores the environment, so the output is the same in any context.
        return toXML();
    }

    public String getArchiveId() {
        return this.mArchiveId;
    }

    public Date getDate() {
        return this.mDate;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    public Message getMessage() {
        return this.mMessage;
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:mam:tmp";
    }

    public void setArchiveId(String archiveId) {
        this.mArchiveId = archiveId;
    }

    public void setMessage(Message message) {
        this.mMessage = message;
    }
}
