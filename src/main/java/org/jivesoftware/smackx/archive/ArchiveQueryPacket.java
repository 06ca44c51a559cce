/*
 * Builds a get IQ that asks the archive for messages. It reuses ArchiveCompleteIQ's element name
 * and namespace, so the request and its summary share the same query element. Paging goes in an
 * optional Result Set Management set child that holds after and max.
 */
package org.jivesoftware.smackx.archive;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jivesoftware.smack.packet.IQ;

public class ArchiveQueryPacket extends IQ {
    private static final Logger LOGGER = Logger.getLogger(ArchiveQueryPacket.class.getName());
    private final String mAfter;
    private final int mMax;

    public ArchiveQueryPacket(String afterId, int max) {
        super(ArchiveCompleteIQ.ELEMENT_NAME, ArchiveCompleteIQ.NAMESPACE);
        this.mAfter = afterId;
        this.mMax = max;
        LOGGER.log(Level.FINE, "New ArchiveQuery created for messages after: " + afterId);
        setType(Type.get);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the query's opening tag so the optional set child can be nested inside it.
        xml.rightAngleBracket();
        // The set element is left out only when both limits are absent. For example, after=null
        // and max=0 give an empty query, while after="abc" and max=0 give a set holding only
        // after.
        if (!(this.mAfter == null && this.mMax <= 0)) {
            xml.halfOpenElement("set").attribute("xmlns", "http://jabber.org/protocol/rsm").rightAngleBracket();
            if (this.mAfter != null) {
                xml.openElement("after").escape(this.mAfter).closeElement("after");
            }
            if (this.mMax > 0) {
                xml.openElement("max").escape(Integer.toString(this.mMax)).closeElement("max");
            }
            xml.closeElement("set");
        }
        return xml;
    }
}
