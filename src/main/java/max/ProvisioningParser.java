/*
 * Reads provisioning settings out of a parsed XML document with XPath: every getter evaluates one
 * or more paths against the stored node and turns the text into a typed value, such as a refresh
 * time in seconds, a transport code, a redirection mode, priority-ordered codec lists, validated
 * proxy and CRM entries, or location number rules. The getters share only the xpath and node
 * fields and need no order of calls. Missing data is handled per getter: the refresh time throws
 * PpsRetrievalException, regRefresh falls back to 600, the transport to 0, and the node-list
 * readers to empty arrays.
 */
package max;

import okhttp3.HttpUrl;
import android.content.Context;
import android.webkit.URLUtil;

import com.cysadex.pjsip.PPSData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class ProvisioningParser {
    public final Context context;

    /**
     * Used only by getAuthUsername, which may point it at a separate document.
     */
    public final XmlSettingsReader.UsernameReader authParser;
    public final XPath xpath;
    /**
     * Root of the provisioning document that every getter queries.
     */
    public final Node node;

    public static final Logger3 LOG =
            new Logger3(ProvisioningParser.class);

    public ProvisioningParser(Context context,
                              XmlSettingsReader.UsernameReader authParser,
                              XPath xpath, Node node) {
        this.context = context;
        this.authParser = authParser;
        this.xpath = xpath;
        this.node = node;
    }

    /**
     * Prefers the separate document when one is passed and otherwise reads the main node; in both
     * cases the username reader does the extraction.
     */
    public String getAuthUsername(Node parsedBSSPSXML) throws XPathExpressionException {
        String authUsername;
        if (parsedBSSPSXML != null) {
            LOG.log(4, "Received authUsername in separate XML file");
            authUsername = this.authParser.readUsername(xpath, parsedBSSPSXML);
        } else {
            LOG.log(4, "Didn't receive separate XML with authUsername");
            authUsername = this.authParser.readUsername(xpath, node);
        }
        return authUsername;
    }

    public int getRefreshTime() throws XPathExpressionException, PpsRetrievalException {
        String refreshTime = xpath.evaluate("//provisioning/refreshTimeValue", node);

        // XPath string evaluation yields an empty string for a missing element, so this check is
        // what catches an absent refresh time.
        if (refreshTime != null && refreshTime.length() != 0) {
            // Value is "hh:mm:ss", converted to seconds
            String[] times = (String[]) StringsKt.split(refreshTime, new String[]{":"}, false, 0).toArray(new String[0]);
            int refreshSeconds = 0;

            // Each step multiplies the total by 60 and adds the next part: "01:30:15" gives 1,
            // then 90, then 5415 seconds. Fewer than three parts throws
            // ArrayIndexOutOfBoundsException and a non-numeric part NumberFormatException, neither
            // caught here; parts after the third are ignored.
            for (int i = 0; i < 3; i++) {
                refreshSeconds = 60 * refreshSeconds + Integer.parseInt(times[i]);
            }

            return refreshSeconds;
        }
        LOG.log(5, "Missing refresh time");
        // A missing or empty value is reported as a failed retrieval rather than replaced by a
        // default.
        throw new PpsRetrievalException(context, RetrievalStatus.FailedGet);
    }

    public boolean isSasAnalyticsEnabled() throws XPathExpressionException {
        // Only "true", in any letter case and with surrounding whitespace ignored, enables it; a
        // missing element evaluates to an empty string and gives false.
        String sas = xpath.evaluate("//analytics/sendSasAnalytics", node);
        if (sas != null) {
            sas = sas.trim();
        }
        return "true".equalsIgnoreCase(sas);
    }

    public PPSData.RedirectionMode getCallRedirection() throws XPathExpressionException {
        // Pairs compare element-wise with exact strings: display "true" with use-latest "true"
        // gives LATEST, display "true" with use-latest "false" gives FIRST, and anything else,
        // including "TRUE" or a missing element, gives NONE.
        Pair<String, String> mode = new Pair<>(
                xpath.evaluate("//user/callServices/displayCallRedirection", node),
                xpath.evaluate("//user/callServices/useLatestRedirection", node));

        PPSData.RedirectionMode redirection;

        if (mode.equals(new Pair<>("true", "true"))) {
            redirection = PPSData.RedirectionMode.LATEST;
        } else if (mode.equals(new Pair<>("true", "false"))) {
            redirection = PPSData.RedirectionMode.FIRST;
        } else {
            redirection = PPSData.RedirectionMode.NONE;
        }
        return redirection;
    }

    public int getRegRefresh() throws XPathExpressionException {
        int refresh;
        try {
            // A missing element evaluates to an empty string, which parseInt rejects, so it falls
            // back to 600 like any non-numeric value.
            String regRefresh = this.xpath.evaluate("//network/regRefresh", this.node);
            refresh = Integer.parseInt(regRefresh);
        } catch (NumberFormatException e) {
            String msg = "Couldn't get Reg Refresh from SIP PS data, using default: " + e;
            LOG.log(5, msg);
            refresh = 600;
        }
        return refresh;
    }

    /**
     * Returns a new array: string is removed from a copy of collection, where null counts as
     * empty, and when b is true it is inserted at index 0. remove drops only the first equal
     * entry. Example: ("b", ["a","b","c"], true) gives ["b","a","c"]; with b false it gives
     * ["a","c"].
     */
    public static String[] moveToFront(String string, String[] collection, boolean b) {
        String[] array;
        ArrayList list;
        if (collection != null) {
            list = new ArrayList<>();
            ArraysKt.toCollection(collection, list);
        } else {
            list = new ArrayList<>();
        }

        list.remove(string);
        if (b) {
            list.add(0, string);
        }
        array = (String[]) list.toArray(new String[0]);
        return array;
    }

    public int getSipTransport() throws XPathExpressionException {
        final String sipTransport = this.xpath.evaluate("//network/sipTransport", this.node);

        if (sipTransport != null) {
            // Matching is exact and case-sensitive: "TCP" gives 1, "TLS" and "TLS_secure" both
            // give 2, and any other value, including a missing element, gives 0. The hash cases
            // only pick a candidate; equals confirms it.
            switch (sipTransport.hashCode()) {
                case 82881:
                    if (sipTransport.equals("TCP")) {
                        return 1;
                    }
                    break;
                case 83163:
                    if (sipTransport.equals("TLS")) {
                        return 2;
                    }
                    break;
                case 1171715931:
                    if (sipTransport.equals("TLS_secure")) {
                        return 2;
                    }
                    break;
            }
        }
        return 0;
    }

    public String[] getOutboundProxies() throws XPathExpressionException {
        Node node = this.node;
        String value = this.xpath.evaluate("//network/outboundProxy", node);
        Collection<String> parts = StringsKt.split(value, new String[]{";"}, false, 0);
        String[] proxies = (String[]) parts.toArray(new String[0]);
        final ArrayList<String> validProxies = new ArrayList(proxies.length);

        for (String proxy : proxies) {
            try {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                String complainUrl = "https://" + proxy;
                builder.parse$okhttp(null, complainUrl);
                builder.build();
                validProxies.add(proxy);
            } catch (IllegalArgumentException e) {
                io.sentry.android.core.u0.k("Received bad URL from PPS: ", proxy, LOG, 5);
            }
        }

        return (String[]) validProxies.toArray(new String[0]);
    }

    public String[] getCodecs(Node codecNodeList, boolean secure) throws XPathExpressionException {
        final Logger3 logger3 = LOG;

        // The flag only chooses between the audio and video codec lists under the given node.
        String path = secure ? "codecListAudio/codec" : "codecListVideo/codec";

        Object result = this.xpath.evaluate(path, codecNodeList, XPathConstants.NODESET);
        final NodeList codecs = result instanceof NodeList ? (NodeList) result : null;

        if (codecs == null) {
            return new String[0];
        }

        // TreeMap iterates keys in ascending order, so lower priority values come first in the
        // result, and codecs sharing a priority keep their XML order inside their list.
        final Map<Integer, List<String>> orderedCodecs = new TreeMap<>();

        int length = codecs.getLength();

        for (int i = 0; i < length; i++) {
            Node codec = codecs.item(i);

            try {
                final NamedNodeMap attributes = codec.getAttributes();
                final Node priority = attributes.getNamedItem("priority");

                if (priority != null) {
                    int value = Integer.parseInt(priority.getNodeValue());

                    if (orderedCodecs.containsKey(value)) {
                        final String nodeName = codec.getNodeName();
                        final String msg = "Multiple " + nodeName + " codecs found with priority " + value;
                        LOG.log(5, msg);

                        List<String> list = orderedCodecs.get(value);
                        String textContent = codec.getTextContent();
                        list.add(textContent);
                    } else {
                        List<String> list2 = new ArrayList<>();
                        String textContent2 = codec.getTextContent();
                        list2.add(textContent2);
                        orderedCodecs.put(value, list2);
                        Unit unit = Unit.INSTANCE;
                    }
                } else {
                    // A codec with no priority attribute is thrown into the fallback below, the
                    // same as one whose priority is not a number.
                    throw new IllegalArgumentException("No priority attribute found for codec element in PPS XML");
                }
            } catch (Exception exception) {
                String msg = "Couldn't order codecs by priority, using order from XML: " + exception;
                logger3.log(5, msg);

                // On any failure the codec is filed under its XML index i, joining any list
                // already at that key, so it can mix with codecs whose priority equals that index.
                // Example: priorities 2, none, 0 give keys 2, 1, 0 and output order third, second,
                // first.
                List<String> fallbackList = orderedCodecs.containsKey(i) ? orderedCodecs.get(i) : new ArrayList<String>();
                fallbackList.add(codec.getTextContent());
                orderedCodecs.put(i, fallbackList);
                Unit unit = Unit.INSTANCE;
            }
        }

        final List<String> orderedStringList = new ArrayList<>(codecs.getLength());

        // Flattens the map in key order, writing each priority's codecs one after another.
        for (Integer key : orderedCodecs.keySet()) {
            final List<String> list = orderedCodecs.get(key);

            for (String value : list) {
                orderedStringList.add(value);
            }
        }

        return (String[]) orderedStringList.toArray(new String[0]);
    }

    public String[] getAudioCodecs() throws XPathExpressionException {
        // Only the first matching codecListCell node is used; without one the result is an empty
        // array.
        Object result = this.xpath.evaluate("//media/codecListCell", this.node, XPathConstants.NODE);
        Node codecListCell = result instanceof Node ? (Node) result : null;
        String[] emptyCodecs = new String[0];
        String[] codecs;
        if (codecListCell != null) {
            codecs = this.getCodecs(codecListCell, true);
            String codec;
            String[] videoCodecs = this.getCodecs(codecListCell, false);
            int count = videoCodecs.length;

            // Each video codec is moved to the front in turn, so video codecs end up ahead of
            // audio in reverse order and a codec in both lists appears once. Example: audio [A,B]
            // and video [V1,V2] give [V2,V1,A,B].
            for (int i = 0; i < count; ++i) {
                codec = videoCodecs[i];
                codecs = moveToFront(codec, codecs, true);
            }
        } else {
            codecs = emptyCodecs;
        }
        return codecs;
    }

    public String[] getWifiCodecs() throws XPathExpressionException {
        Object result = this.xpath.evaluate("//media/codecListWifi", this.node, XPathConstants.NODE);
        Node wifiNode = result instanceof Node ? (Node) result : null;
        String[] codecs = new String[0];
        String[] returnedCodecs;
        if  (wifiNode != null) {
            returnedCodecs = this.getCodecs(wifiNode, true);
            String[] extendedCodecs = this.getCodecs(wifiNode, false);
            int count = extendedCodecs.length;

            // Same reordering as getAudioCodecs, applied to the codecListWifi lists.
            for (int i = 0; i < count; ++i) {
                String codec = extendedCodecs[i];
                returnedCodecs = moveToFront(codec, returnedCodecs, true);
            }
        } else {
            returnedCodecs = codecs;
        }
        return returnedCodecs;
    }

    public CrmService[] getCrmServices() throws XPathExpressionException {
        Object crmNodes = this.xpath.evaluate(
                "//user/ucIntegration/crmService",
                this.node,
                XPathConstants.NODESET
        );
        // A result that is not a NodeList is treated as having no services, and an empty array is
        // returned.
        NodeList services = crmNodes instanceof NodeList ? (NodeList) crmNodes : null;

        final Logger3 logger3 = LOG;
        if (services == null) {
            logger3.getClass();
            return new CrmService[0];
        }

        final ArrayList<CrmService> serviceList = new ArrayList<>();
        int length = services.getLength();

        for (int i = 0; i < length; i++) {
            Node node = services.item(i);
            String id = this.xpath.evaluate("@id", node);
            if (id != null) {
                final String url = this.xpath.evaluate("url", node);
                if (url != null) {
                    final String name = this.xpath.evaluate("name", node);
                    // A service is kept only if URLUtil.isValidUrl accepts its url; otherwise it
                    // is logged and skipped, and its name is taken as evaluated, possibly empty.
                    final boolean isValidURL = URLUtil.isValidUrl(url);
                    if (isValidURL) {
                        CrmService service = new CrmService(id, name, url);
                        serviceList.add(service);
                    } else {
                        io.sentry.android.core.t0.h("CRM service configured with invalid URL (", url, "), ignoring",
                                logger3, 5);
                    }
                }
            }
        }
        return (CrmService[]) serviceList.toArray(new CrmService[0]);
    }

    public Pair<List<String>, List<String>> getLocationNumbers() throws XPathExpressionException {
        final List<String> variantNumbers = new ArrayList<>();
        final List<String> regexNumbers = new ArrayList<>();

        final String numbers = this.xpath.evaluate(
                "//user/callServices/numbersRequiringLocationInfo",
                this.node);

        // Spaces are stripped from the whole value, regex bodies included, before splitting on
        // semicolons; an entry that is entirely regex="..." adds its inner text to the regex list,
        // and any other entry, an empty one included, is kept as a literal number. Example: 911;
        // regex="^1\d+" gives (["911"], ["^1\d+"]).
        final Pattern regexPattern = Pattern.compile("regex=\"(.+)\"");
        final Pattern spacesPattern = Pattern.compile(" ");
        final Matcher spacesMatcher = spacesPattern.matcher(numbers);
        final String spacesReplaced = spacesMatcher.replaceAll("");

        final Collection<String> numbersList = StringsKt.split(spacesReplaced, new String[]{";"}, false, 0);

        for (String number : numbersList.toArray(new String[0])) {
            final Matcher numberMatcher = regexPattern.matcher(number);
            if (numberMatcher.matches()) {
                String regexNumber = numberMatcher.group(1);
                regexNumbers.add(regexNumber);
            } else {
                variantNumbers.add(number);
            }
        }

        // The first list holds literal numbers and the second holds regex bodies.
        return new Pair<>(variantNumbers, regexNumbers);
    }
}
