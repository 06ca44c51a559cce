/*
 * Gathers call-quality, network and message diagnostics into JsonMap reports and sends message
 * failures to the AnalyticsLogger. buildReport seeds a report with a fresh network snapshot from
 * buildNetworkInfo under "nwi", and buildCallReport adds direction, codec and per-stream RTCP data
 * on top of it. getNetworkDetails reads the same ConnectivityManager, TelephonyManager and
 * WifiManager sources but returns a typed ConnectionInfo, and toStreamStats and toXrStats likewise
 * mirror addRtcpStats as typed objects. Message errors pass through reportMessageError, which may
 * attach network info, and then reportMessageFailed, which fills the common fields and logs the
 * event.
 */
package max;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.database.Cursor;
import android.net.DhcpInfo;
import androidx.core.content.ContextCompat;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.cysadex.pjsip.CallMediaStats;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;

/**
 * Implements KoinComponent so that dependencies can be resolved from the Koin instance returned by
 * getKoin.
 */
public final class DiagnosticsCollector implements KoinComponent {
    public final Context context;
    public final AnalyticsLogger analyticsLogger;
    public final NetworkRepository networkRepository;
    public final TelephonyManager telephonyManager;
    public final WifiManager wifiManager;

    public DiagnosticsCollector(Context context, AnalyticsLogger analyticsLogger, NetworkRepository networkRepository, TelephonyManager telephonyManager, WifiManager wifiManager) {
        this.context = context;
        this.analyticsLogger = analyticsLogger;
        this.networkRepository = networkRepository;
        this.telephonyManager = telephonyManager;
        this.wifiManager = wifiManager;
    }

    /**
     * Adds the RTCP statistics of one stream; direction 0 is the received stream, 1 the transmitted one.
     */
    public static void addRtcpStats(JsonMap json, CallMediaStats stats, CallMediaStats.RTCP rtcp, int direction) {
        JsonMap streamMap = new JsonMap(40);
        // The stream map is attached before it is filled, so the "nwr" or "nwt" key is present
        // even when neither section below is written. For example, a transmit stream whose
        // updateRtcp and updateRtcpXr are both 0 yields an empty map.
        json.put(direction == 0 ? "nwr" : "nwt", streamMap);
        // The received stream always gets its receiver report. Any other direction gets one only
        // once updateRtcp is non-zero.
        if (direction == 0 || rtcp.getUpdateRtcp() != 0L) {
            JsonMap receiverReport = new JsonMap();
            // putRounded takes the value first and the key second, while put takes the key first.
            // The SSRC is written as eight zero-padded upper-case hex digits, so 255 becomes
            // "000000FF".
            receiverReport.putRounded(String.format("%08X", Arrays.copyOf(new Object[]{Long.valueOf(rtcp.getSsrc())}, 1)), "ssrc");
            receiverReport.putRounded(rtcp.getBytes(), "bs");
            receiverReport.putRounded(rtcp.getPkt(), "ps");
            receiverReport.putRounded(rtcp.getLoss(), "lst");
            receiverReport.putRounded(rtcp.getJitter().getLast() / 1000, "j");
            streamMap.putRounded(receiverReport, "rr");
            if (direction == 1) {
                // The round-trip time comes from the whole stats object, not from this stream's
                // RTCP data, and is added only on the transmit side.
                streamMap.put("rtprtt", stats.getRtt_calculated_via_RR_lastseqno());
            }
        }
        // Extended-report figures are written for either direction, but only when updateRtcpXr is
        // non-zero.
        if (rtcp.getUpdateRtcpXr() != 0L) {
            JsonMap jb = new JsonMap(3);
            jb.putRounded(rtcp.getJb_abs_max(), "am");
            jb.putRounded(rtcp.getJb_max(), "mx");
            jb.putRounded(rtcp.getJb_nom(), "nm");
            JsonMap extendedReport = new JsonMap();
            extendedReport.putRounded(rtcp.getBurst_den(), "bdn");
            extendedReport.putRounded(rtcp.getBurst_dur(), "bdr");
            extendedReport.putRounded(rtcp.getGap_den(), "gdn");
            extendedReport.putRounded(rtcp.getGap_dur(), "gdr");
            extendedReport.putRounded(rtcp.getDiscard_rate(), "dr");
            extendedReport.putRounded(rtcp.getLoss_rate(), "lr");
            extendedReport.putRounded(rtcp.getEnd_sys_delay(), "esd");
            extendedReport.putRounded(rtcp.getRnd_trip_delay(), "rtt");
            // A MOS value of 127 is written as 0; any other value passes through unchanged.
            extendedReport.putRounded(rtcp.getMos_cq() != 127 ? rtcp.getMos_cq() : 0, "mcq");
            extendedReport.putRounded(jb, "jb");
            streamMap.putRounded(extendedReport, "xr");
        }
    }

    /**
     * Stores the codec name, and the clock rate divided by 1000, under "cdc". For example, a clock
     * rate of 8000 gives 8 under "khz".
     */
    public static void addCodec(JsonMap json, CallMediaStats stats) {
        JsonMap jsonMap = new JsonMap(2);
        jsonMap.putRounded(stats.getCodecName(), "n");
        jsonMap.putRounded(stats.getClockRate() / 1000, "khz");
        json.putRounded(jsonMap, "cdc");
    }

    public static int hashOfThrowable(Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        if ((stackTrace == null || stackTrace.length == 0) && throwable.getCause() != null) {
            Throwable cause = throwable.getCause();
            stackTrace = cause != null ? cause.getStackTrace() : null;
        }
        if (stackTrace != null) {
            StackTraceElement element = ArraysKt.firstOrNull(stackTrace);
            if (element != null) {
                StringBuilder signature = new StringBuilder();
                signature.append(element.getClassName());
                signature.append(element.getLineNumber());
                signature.append(throwable.getMessage());
                return signature.toString().hashCode();
            }
        }
        return 0;
    }

    /**
     * Typed counterpart of the "rr" section of addRtcpStats, under the same condition. Direction 0
     * always gets a result; any other direction gets null until updateRtcp is non-zero.
     */
    public static RtcpStreamStats toStreamStats(CallMediaStats.RTCP rtcp, int direction) {
        return (direction == 0 || rtcp.getUpdateRtcp() != 0L) ? new RtcpStreamStats(String.format("%08X", Arrays.copyOf(new Object[]{Long.valueOf(rtcp.getSsrc())}, 1)), rtcp.getBytes(), rtcp.getPkt(), rtcp.getLoss(), rtcp.getJitter().getLast() / 1000) : null;
    }

    /**
     * Typed counterpart of the "xr" section. It returns null unless updateRtcpXr is non-zero,
     * applies the same rule that turns a MOS of 127 into 0, and groups the three jitter-buffer
     * values in a JitterStats.
     */
    public static RtcpXrStats toXrStats(CallMediaStats.RTCP rtcp) {
        if (rtcp.getUpdateRtcpXr() != 0L) {
            return new RtcpXrStats(rtcp.getBurst_den(), rtcp.getBurst_dur(), rtcp.getGap_den(), rtcp.getGap_dur(), rtcp.getDiscard_rate(), rtcp.getLoss_rate(), rtcp.getEnd_sys_delay(), rtcp.getRnd_trip_delay(), rtcp.getMos_cq() != 127 ? rtcp.getMos_cq() : 0, new JitterStats(rtcp.getJb_abs_max(), rtcp.getJb_max(), rtcp.getJb_nom()));
        }
        return null;
    }

    public static String getSipCallId() {
        return AppPrefs.getStringOrDefault("SipCallID", "Unknown");
    }

    /**
     * Direction 1 becomes "in", 2 becomes "out" and any other value "missed". When hasMedia is
     * false, "ml" = 1 is added. With null stats the report holds only the network info and the
     * direction; otherwise it also gets the codec, call id, length and both RTCP streams, with rx
     * passed as direction 0 and tx as 1.
     */
    public final JsonMap buildCallReport(int direction, int length, CallMediaStats stats, boolean hasMedia) {
        JsonMap report = buildReport();
        report.putRounded(direction != 1 ? direction != 2 ? "missed" : "out" : "in", "dir");
        if (!hasMedia) {
            report.putRounded(1, "ml");
        }
        if (stats != null) {
            addCodec(report, stats);
            report.putRounded(stats.getCallId(), "cid");
            report.putRounded(length, "len");
            addRtcpStats(report, stats, stats.getRx(), 0);
            addRtcpStats(report, stats, stats.getTx(), 1);
        }
        return report;
    }

    /**
     * Always resolves through the process-wide GlobalContext, so Koin must be started before
     * anything is injected through this component.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * With no active network it returns connected = 0 and no other details. Otherwise it branches
     * on the network type: type 0 fills mobile and SIM details, type 1 fills Wi-Fi link speed and
     * RSSI, and any other type carries only the connected flag and the type name.
     */
    public final ConnectionInfo getNetworkDetails() {
        NetworkInfo network = this.networkRepository.connectivityManager.getActiveNetworkInfo();
        if (network != null) {
            int connected = network.isConnected() ? 1 : 0;
            String subtypeName = network.getSubtypeName();
            // Lower-casing with Locale.US keeps the type name independent of the device locale;
            // under a Turkish locale "WIFI" would otherwise get a dotless i.
            String typeName = network.getTypeName().toLowerCase(Locale.US);
            int type = network.getType();
            if (type != 0) {
                if (type != 1) {
                    return new ConnectionInfo(connected, typeName, null, null, null, 28);
                }
                WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
                WifiNetworkInfo wifiDetails = new WifiNetworkInfo(connectionInfo.getLinkSpeed(), connectionInfo.getRssi());
                return new ConnectionInfo(connected, typeName, subtypeName, null, wifiDetails, 8);
            }
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when READ_PHONE_STATE is held.
            // Without that permission getNetworkType is not called and the network type is
            // reported as "0".
            int hasPermission = ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE");
            TelephonyManager telephonyManager = this.telephonyManager;
            int networkType = hasPermission == 0 ? telephonyManager.getNetworkType() : 0;
            SimInfo simDetails = new SimInfo(telephonyManager.getSimOperator(), telephonyManager.getSimOperatorName(), telephonyManager.getSimCountryIso());
            MobileNetworkInfo mobileDetails = new MobileNetworkInfo(String.valueOf(networkType), telephonyManager.getNetworkOperator(), telephonyManager.getNetworkOperatorName(),
                    telephonyManager.getNetworkCountryIso(), simDetails);
            return new ConnectionInfo(connected, typeName, subtypeName, mobileDetails, null, 16);
        }
        return new ConnectionInfo(0, null, null, null, null, 30);
    }

    /**
     * Map-building counterpart of getNetworkDetails that records more fields. Without an active
     * network it writes only "nw" = "NONE" and "con" = 0.
     */
    public final JsonMap buildNetworkInfo() {
        JsonMap networkInfo = new JsonMap(10);
        NetworkInfo network = this.networkRepository.connectivityManager.getActiveNetworkInfo();
        if (network != null) {
            String typeName = network.getTypeName();
            Locale locale = Locale.US;
            String lowerTypeName = typeName.toLowerCase(locale);
            networkInfo.putRounded(lowerTypeName, "nw");
            networkInfo.putRounded(network.isConnected() ? 1 : 0, "con");
            String subtypeName = network.getSubtypeName();
            // Subtype and extra info are written only when non-empty, so readers of the map must
            // treat "st" and "add" as optional.
            if (!(subtypeName == null || subtypeName.length() == 0)) {
                networkInfo.putRounded(subtypeName, "st");
            }
            String extraInfo = network.getExtraInfo();
            if (!(extraInfo == null || extraInfo.length() == 0)) {
                networkInfo.put("add", extraInfo);
            }
            if (network.getType() == 0) {
                // Unlike getNetworkDetails, a missing READ_PHONE_STATE permission leaves out the
                // "rt" key entirely instead of writing 0.
                int hasPermission = ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE");
                TelephonyManager telephonyManager = this.telephonyManager;
                if (hasPermission == 0) {
                    networkInfo.putRounded(telephonyManager.getNetworkType(), "rt");
                }
                networkInfo.putRounded(telephonyManager.getNetworkOperator(), "id");
                networkInfo.putRounded(telephonyManager.getNetworkOperatorName(), "op");
                networkInfo.putRounded(telephonyManager.getNetworkCountryIso(), "c");
                JsonMap jsonMap = new JsonMap(3);
                jsonMap.putRounded(telephonyManager.getSimOperator(), "id");
                jsonMap.putRounded(telephonyManager.getSimOperatorName(), "op");
                jsonMap.putRounded(telephonyManager.getSimCountryIso(), "c");
                networkInfo.putRounded(jsonMap, "sim");
            } else if (network.getType() == 1) {
                WifiManager wifiManager = this.wifiManager;
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                // When no Wi-Fi connection info is available, every Wi-Fi key is skipped and only
                // "nw", "con" and any subtype or extra info remain.
                if (connectionInfo != null) {
                    // A null SSID becomes the empty string. Otherwise one leading and one trailing
                    // quote are removed, so "\"Home\"" turns into Home and an unquoted name stays
                    // as it is.
                    String ssid = connectionInfo.getSSID();
                    if (ssid != null) {
                        // Strip the quotes Android puts around SSIDs
                        ssid = Pattern.compile("^\"|\"$").matcher(ssid).replaceAll("");
                    } else {
                        ssid = "";
                    }
                    networkInfo.putRounded(connectionInfo.getLinkSpeed(), "ls");
                    String bssid = connectionInfo.getBSSID();
                    networkInfo.putRounded(LogRedactor.redact(bssid), "bssid");
                    networkInfo.putRounded(LogRedactor.redact(ssid), "ssid");
                    networkInfo.putRounded(connectionInfo.getRssi(), "rssi");
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    if (dhcpInfo != null) {
                        // The DHCP gateway is an int address, turned into dotted-quad text by
                        // Formatter.formatIpAddress.
                        networkInfo.putRounded(Formatter.formatIpAddress(dhcpInfo.gateway), "gw");
                    }
                }
            }
        } else {
            networkInfo.putRounded("NONE", "nw");
            networkInfo.putRounded(0, "con");
        }
        return networkInfo;
    }

    /**
     * Synchronized on this collector, so concurrent callers build their base reports one at a
     * time. Each call takes a fresh network snapshot.
     */
    public final synchronized JsonMap buildReport() {
        JsonMap report = new JsonMap(2);
        report.putRounded(buildNetworkInfo(), "nwi");
        return report;
    }

    /**
     * Returns an empty map unless the analytics logger has at least one enabled filter. The
     * do-while below stops at the first enabled filter and then reads the cursor's current row.
     */
    public final JsonMap buildVoicemailProperties(Cursor cursor) {
        String str;
        JsonMap jsonMap = new JsonMap();
        List<VoicemailFilter> filters = (List<VoicemailFilter>) (List<?>) this.analyticsLogger.filters;
        if (filters == null || !filters.isEmpty()) {
            Iterator<VoicemailFilter> it = filters.iterator();
            // Only add the properties when at least one filter is enabled
            do {
                if (!it.hasNext()) {
                    return jsonMap;
                }
            } while (!it.next().isEnabled());
            // Type codes 0 to 4 have their own labels; any other code is labelled "Voicemail", the
            // same as 0.
            int type = cursor.getInt(VoicemailColumns.typeColumn);
            switch (type) {
                case 0:
                    str = "Voicemail";
                    break;
                case 1:
                    str = "Report";
                    break;
                case 2:
                    str = "Fax";
                    break;
                case 3:
                    str = "Missed reminder";
                    break;
                case 4:
                    str = "Video";
                    break;
                default:
                    str = "Voicemail";
                    break;
            }
            jsonMap.put("Type", str);
            // The deleted and read columns count as set only when they equal exactly 1; any other
            // value gives "Normal" or "Unread". getColumnIndexOrThrow throws
            // IllegalArgumentException if either column is missing.
            jsonMap.put("DeletedStatus", cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1 ? "Deleted" : "Normal");
            jsonMap.put("ReadStatus", cursor.getInt(cursor.getColumnIndexOrThrow("read")) == 1 ? "Read" : "Unread");
        }
        return jsonMap;
    }

    /**
     * Fills the caller's properties map in place: an optional "med" kind, then "len" and "dir" =
     * "out", before logging "Msg failed". A null media type becomes -1 and skips "med", as mapped
     * values 4 and 5 do. Any ordinal left at 0 by WhenMappings reaches the default branch and
     * throws NoWhenBranchMatchedException.
     */
    public final void reportMessageFailed(long length, MediaType mediaType, JsonMap properties) {
        int mapped;
        if (mediaType == null) {
            mapped = -1;
        } else {
            // Translates the enum ordinal through WhenMappings; for example, the constant with
            // ordinal 2 maps to 1 and is reported as "audio".
            mapped = WhenMappings.$SwitchMap$max$MediaType[mediaType.ordinal()];
        }
        switch (mapped) {
            case -1:
            case 4:
            case 5:
                break;
            case 1:
                properties.put("med", "audio");
                break;
            case 2:
                properties.put("med", "video");
                break;
            case 3:
                properties.put("med", "image");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        properties.put("len", length);
        properties.put("dir", "out");
        this.analyticsLogger.logEvent("Msg failed", properties, null, false);
    }

    public final void reportMessageError(MessageError error, long length, MediaType mediaType) {
        boolean isNetworkError;
        // The map is sized for the entries it will end up with: "err", "len", "dir", possibly
        // "med", and "nwi" for network errors.
        JsonMap properties = new JsonMap((isNetworkError = error.isNetworkError) ? 5 : 4);
        properties.put("err", error.code);
        if (isNetworkError) {
            // The network snapshot comes from a DiagnosticsCollector fetched from Koin, not from
            // this instance. It is taken from the error's own scope when the error is a
            // KoinScopeComponent, and from the root scope otherwise.
            properties.putRounded(((DiagnosticsCollector) ((Object) error instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) error).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null)).buildNetworkInfo(), "nwi");
        }
        reportMessageFailed(length, mediaType, properties);
    }

    /**
     * Maps MediaType ordinals to the switch cases in reportMessageFailed: ordinal 2 to 1 (audio),
     * 1 to 2 (video), 0 to 3 (image), 3 to 4 and 4 to 5 (both without "med"). Unassigned slots
     * stay 0. Each store has its own NoSuchFieldError catch, so one failed entry does not stop the
     * rest.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$max$MediaType;

        static {
            int[] mapping = new int[MediaType.values().length];
            try {
                mapping[2] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[1] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[0] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[3] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[4] = 5;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$max$MediaType = mapping;
        }
    }
}
