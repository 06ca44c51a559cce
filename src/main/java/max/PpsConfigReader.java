/*
 * Turns a provisioning response, read line by line, into a PPSData. Lines up to and including the
 * "<!--Extension-->" marker form the main XML document, and any later lines form a second one. The
 * main phoneConfig node is checked for a successful retrieval first. Its values are then read
 * through direct XPath queries and a ProvisioningParser that shares this reader's XPath, while the
 * extension node is used only for the auth username. Feature flags may then reorder codecs and fix
 * the cell VoIP and primary phone settings. Parse failures surface as PpsRetrievalException.
 */
package max;

import android.content.Context;

import com.cysadex.pjsip.PPSData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import kotlin.Pair;

public final class PpsConfigReader {
    public static final Logger3 logger = new Logger3(PpsConfigReader.class);
    /**
     * One XPath instance serves every query this reader makes, including those run by the
     * ProvisioningParser it creates.
     */
    public final XPath xpath = XPathFactory.newInstance().newXPath();

    /**
     * Returns a fully built PPSData, or throws PpsRetrievalException when the server reports a
     * failed retrieval or when any parsing step fails.
     */
    public final PPSData parse(Context context, BufferedReader bufferedReader, XmlSettingsReader.UsernameReader usernameReader) throws IOException, PpsRetrievalException {
        Node node;
        String readLine;
        StringBuilder mainBuilder = new StringBuilder();
        StringBuilder extensionBuilder = new StringBuilder();
        // Lines after the extension marker belong to a second, separate config document
        boolean inExtension = false;
        // IOException from readLine is raised here, outside the try block, so it reaches the
        // caller unwrapped. Lines are joined with no separator between them.
        for (readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
            if (inExtension) {
                extensionBuilder.append(readLine);
            } else {
                mainBuilder.append(readLine);
            }
            // The marker is tested after the line has been appended, so the marker line itself
            // stays in the main document and only the lines after it go to the extension.
            if (readLine.equals("<!--Extension-->")) {
                logger.getClass();
                inExtension = true;
            }
        }
        try {
            // With XPathConstants.NODE this yields the first phoneConfig element in document
            // order, or null when there is none.
            Node configNode = (Node) this.xpath.evaluate("//phoneConfig", new InputSource(new StringReader(mainBuilder.toString())), XPathConstants.NODE);
            // This must run before any value is read, so that a server-side failure is reported
            // with its own status rather than as a parse error.
            this.checkRetrieval(context, configNode);
            // If no lines follow the marker, or the marker is absent, node stays null and
            // getAuthUsername receives null.
            if (extensionBuilder.length() > 0) {
                node = (Node) this.xpath.evaluate("//phoneConfig", new InputSource(new StringReader(extensionBuilder.toString())), XPathConstants.NODE);
            } else {
                node = null;
            }
            ProvisioningParser provisioningParser = new ProvisioningParser(context, usernameReader, this.xpath, configNode);
            // The first and second elements of the pair are passed as consecutive constructor
            // arguments below.
            Pair locationNumbers = provisioningParser.getLocationNumbers();
            List authUsername = (List) locationNumbers.getFirst();
            List otherNumbers = (List) locationNumbers.getSecond();
            String imProvisioningMethod;

            // A missing element makes evaluate return an empty string. An empty
            // imProvisioningMethod therefore becomes "Manual", and each boolean test then yields
            // false. The two negated forceUseServerValue checks pass false only when the attribute
            // is exactly "true". The coLocatedClient tests are case-sensitive, while most other
            // flags ignore case. TX and RX loss are 0 unless VOICE_QUALITY_OVERRIDES_ENABLED is
            // on.
            PPSData ppsData = new PPSData(this.xpath.evaluate("//provisioning/refreshURL", configNode), provisioningParser.getRefreshTime(), authUsername, otherNumbers, !"true".equals(this.xpath.evaluate("//user/callServices/coLocatedClient/@forceUseServerValue", configNode)), "true".equals(this.xpath.evaluate("//user/callServices/coLocatedClient", configNode)), (imProvisioningMethod = this.xpath.evaluate("//user/imServices/imProvisioningMethod", configNode)) == null || imProvisioningMethod.length() == 0 ? "Manual" : imProvisioningMethod, this.xpath.evaluate("//user/imServices/imDomain", configNode), this.xpath.evaluate("//user/imServices/imDomainSslPins", configNode), "true".equalsIgnoreCase(this.xpath.evaluate("//user/imServices/imEnforceDomain", configNode)), provisioningParser.isSasAnalyticsEnabled(), !"true".equals(this.xpath.evaluate("//user/callServices/allowCellVoip/@forceUseServerValue", configNode)), "true".equalsIgnoreCase(this.xpath.evaluate("//user/callServices/allowCellVoip", configNode)), "true".equalsIgnoreCase(this.xpath.evaluate("//user/callServices/sendDeclineOnCallRejection", configNode)), provisioningParser.getCallRedirection(), provisioningParser.getCrmServices(), this.xpath.evaluate("//network/domain", configNode), provisioningParser.getOutboundProxies(), this.xpath.evaluate("//network/username", configNode), provisioningParser.getAuthUsername(node), provisioningParser.getWifiCodecs(), provisioningParser.getAudioCodecs(), provisioningParser.getSipTransport(), provisioningParser.getRegRefresh(), FeatureFlag.VOICE_QUALITY_OVERRIDES_ENABLED.isEnabled() ? FeatureFlag.TX_LOSS.getIntValue() : 0, FeatureFlag.VOICE_QUALITY_OVERRIDES_ENABLED.isEnabled() ? FeatureFlag.RX_LOSS.getIntValue() : 0, "true".equalsIgnoreCase(this.xpath.evaluate("//media/enableAudioSRTP", configNode)), "true".equalsIgnoreCase(this.xpath.evaluate("//network/addSecurityXHeaders", configNode)));
            // The password is not a constructor argument, so it is set on the built object.
            ppsData.setPassword(this.xpath.evaluate("//network/sipPassword", configNode));
            if (FeatureFlag.PROV_OVERRIDES_ENABLED.isEnabled()) {
                PpsConfigReader.applyOverrides(ppsData, provisioningParser);
            }
            // The VIDEO check runs whether or not overrides are enabled. It repeats the
            // h264_unified call that applyOverrides makes when VIDEO is off.
            FeatureFlag provisioningFlags = FeatureFlag.VIDEO;
            provisioningFlags.getClass();
            if (!provisioningFlags.isEnabled()) {
                ppsData.setWifiCodecs(ProvisioningParser.moveToFront("h264_unified", ppsData.getWifiCodecs(), false));
                ppsData.setCellCodecs(ProvisioningParser.moveToFront("h264_unified", ppsData.getCellCodecs(), false));
            }
            ppsData.toString();
            logger.getClass();
            return ppsData;
        } catch (PpsRetrievalException retrievalException) {
            logger.logException("PPSRetrievalException getting PPS data", retrievalException);
            throw retrievalException;
        } catch (Exception exception) {
            logger.logError("Error parsing PPS data " + exception.getMessage() + " " + exception);
            RetrievalStatus bugAlert = RetrievalStatus.InternalError;

            throw new PpsRetrievalException(context, bugAlert);
        }
    }

    /**
     * Throws unless the node's configRetrievalSucceeded attribute equals "true" exactly. The
     * reason is read with an absolute path from the document root.
     */
    public final void checkRetrieval(Context context, Node node) throws XPathExpressionException, PpsRetrievalException {
        if (!"true".equals(this.xpath.evaluate("@configRetrievalSucceeded", node))) {
            String reason = this.xpath.evaluate("/phoneConfig/reason", node);
            Logger3 logger3 = logger;
            logger3.logError("Unable to retrieve data " + reason);
            RetrievalStatus retrievalStatus;
            try {
                // The reason must match a RetrievalStatus constant name exactly. For example,
                // "InternalError" maps to InternalError, while an empty or unknown reason makes
                // valueOf throw, which gives Unknown.
                retrievalStatus = RetrievalStatus.valueOf(reason);
            } catch (IllegalArgumentException ignored) {
                retrievalStatus = RetrievalStatus.Unknown;
            }
            throw new PpsRetrievalException(context, retrievalStatus);
        }
    }

    /**
     * Replaces server-provided codec order and calling settings with values taken from local
     * feature flags.
     */
    public static void applyOverrides(PPSData ppsData, ProvisioningParser provisioningParser) {
        Logger3 logger3 = logger;
        logger3.log(4, "Use provisioning overrides");
        boolean g711Enabled = FeatureFlag.G711.isEnabled();
        // Each call works on the array returned by the previous one, so changing the order of
        // these steps can change the final codec order.
        String[] g711aCodecs = ProvisioningParser.moveToFront("G711a", ppsData.getWifiCodecs(), g711Enabled);
        ppsData.setWifiCodecs(g711aCodecs);
        g711aCodecs = ProvisioningParser.moveToFront("G711a", ppsData.getCellCodecs(), g711Enabled);
        ppsData.setCellCodecs(g711aCodecs);
        String[] g711uCodecs = ProvisioningParser.moveToFront("G711u", ppsData.getWifiCodecs(), g711Enabled);
        ppsData.setWifiCodecs(g711uCodecs);
        g711uCodecs = ProvisioningParser.moveToFront("G711u", ppsData.getCellCodecs(), g711Enabled);
        ppsData.setCellCodecs(g711uCodecs);
        boolean silkNbEnabled = FeatureFlag.SILK_NB.isEnabled();
        String[] silkNbCodecs = ProvisioningParser.moveToFront("SILK/8000", ppsData.getWifiCodecs(), silkNbEnabled);
        ppsData.setWifiCodecs(silkNbCodecs);
        silkNbCodecs = ProvisioningParser.moveToFront("SILK/8000", ppsData.getCellCodecs(), silkNbEnabled);
        ppsData.setCellCodecs(silkNbCodecs);
        boolean silkWbEnabled = FeatureFlag.SILK_WB.isEnabled();
        String[] silkWbCodecs = ProvisioningParser.moveToFront("SILK/16000", ppsData.getWifiCodecs(), silkWbEnabled);
        ppsData.setWifiCodecs(silkWbCodecs);
        silkWbCodecs = ProvisioningParser.moveToFront("SILK/16000", ppsData.getCellCodecs(), silkWbEnabled);
        ppsData.setCellCodecs(silkWbCodecs);
        boolean videoEnabled = FeatureFlag.VIDEO.isEnabled();
        String[] videoCodecs = ProvisioningParser.moveToFront("h264_unified", ppsData.getWifiCodecs(), videoEnabled);
        ppsData.setWifiCodecs(videoCodecs);
        videoCodecs = ProvisioningParser.moveToFront("h264_unified", ppsData.getCellCodecs(), videoEnabled);
        ppsData.setCellCodecs(videoCodecs);

        // The user is locked out of changing cell VoIP, and its value comes from THREEG_CALLS
        // regardless of what the server sent.
        ppsData.setUserCanSetAllowCellVoip(false);

        ppsData.setAllowCellVoip(FeatureFlag.THREEG_CALLS.isEnabled());

        // The primary phone setting is handled the same way and follows PRIMARY_PHONE.
        ppsData.setUserCanSetPrimaryPhone(false);

        ppsData.setPrimaryPhoneSetting(FeatureFlag.PRIMARY_PHONE.isEnabled());
    }
}
