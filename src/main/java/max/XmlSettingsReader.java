package max;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

/**
 * Readers of values in the PPS provisioning XML.
 */
public final class XmlSettingsReader {
    private XmlSettingsReader() {
    }

    /**
     * Reads the SIP authentication username: the authUsername element of the given document, or
     * "" when it has none.
     */
    public static final class UsernameReader {
        public String readUsername(XPath xpath, Node node) throws XPathExpressionException {
            return xpath.evaluate("//authUsername", node);
        }
    }
}
