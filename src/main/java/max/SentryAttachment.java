/*
 * Describes a Sentry event attachment in one of two forms: raw bytes with a caller-chosen filename
 * and content type, or a view hierarchy with a fixed JSON filename. Each constructor leaves the
 * other form's field null and sets the matching attachment type.
 */
package max;

public final class SentryAttachment {

    public final byte[] data;
    public final io.sentry.protocol.ViewHierarchy viewHierarchy;
    public final String filename;
    public final String contentType;
    public final String attachmentType;

    public SentryAttachment(byte[] data, String filename, String contentType) {
        this.data = data;
        this.viewHierarchy = null;
        this.filename = filename;
        this.contentType = contentType;
        this.attachmentType = "event.attachment";
    }

    public SentryAttachment(io.sentry.protocol.ViewHierarchy viewHierarchy) {
        this.data = null;
        this.viewHierarchy = viewHierarchy;
        this.filename = "view-hierarchy.json";
        this.contentType = "application/json";
        this.attachmentType = "event.view_hierarchy";
    }
}
