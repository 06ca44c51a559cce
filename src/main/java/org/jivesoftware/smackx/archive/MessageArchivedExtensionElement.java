/*
 * Marks a message as archived: it records which entity archived it and under which id. Both values
 * are plain strings set through setters. They are written out as a self-closing archived element
 * with by and id attributes. getNamespace reports jabber:client, but toXML writes no xmlns
 * attribute.
 */
package org.jivesoftware.smackx.archive;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;

public class MessageArchivedExtensionElement implements ExtensionElement {

    public static final String ELEMENT_NAME = "archived";
    public static final String NAMESPACE = "jabber:client";
    private String mArchivedBy;
    private String mArchivedId;

    @Override
    public String toXML(XmlEnvironment xmlEnvironment) {
        return toXML();
    }

    @Override
    public String toXML() {
        // An unset field is appended as the text "null", because StringBuilder writes null that
        // way.
        StringBuilder builder = new StringBuilder("<archived by='").append(this.mArchivedBy);
        builder.append("' id='");
        builder.append(this.mArchivedId);
        builder.append("' />");
        return builder.toString();
    }

    public String getArchivedBy() {
        return this.mArchivedBy;
    }

    public String getArchivedId() {
        return this.mArchivedId;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public void setArchivedBy(String archivedBy) {
        this.mArchivedBy = archivedBy;
    }

    public void setArchivedId(String archivedId) {
        this.mArchivedId = archivedId;
    }
}
