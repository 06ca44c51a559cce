/*
 * Reports changes to user settings as a single analytics event named User - Settings - Change. The
 * general method b maps an integer setting code to a display name, always records that name and
 * the result's value, and adds old value, new value, type and source screen only when they are not
 * null. The shorter methods feed b: a handles on/off toggles, while c, d and e handle the
 * notify-when, outgoing CTD and caller ID choices and drop both values when the user cancelled.
 * The remaining methods are plain aliases.
 */
package max;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SettingsAnalytics {
    public static void a(AnalyticsTracker analytics, int setting, ConnectionFailureReason result, boolean value) {
        // Logs the toggle as moving from the opposite of value to value; for value true, the old
        // value is yesNo(false) and the new one yesNo(true). Mask 16 clears only the type, and the
        // screen is already null.
        b(analytics, setting, result, DiagnosticUtils.yesNo(!value), DiagnosticUtils.yesNo(value), null, null, 16);
    }

    public static void b(AnalyticsTracker analytics, int i, ConnectionFailureReason result, String str, String str2, SettingType type, ScreenName screenName, int i2) {
        // The last argument is a mask of defaults: bit 4 drops the old value, 8 the new value, 16
        // the type and 32 the screen, whatever was passed in.
        if ((i2 & 4) != 0) {
            str = null;
        }
        if ((i2 & 8) != 0) {
            str2 = null;
        }
        if ((i2 & 0x10) != 0) {
            type = null;
        }
        if ((i2 & 0x20) != 0) {
            screenName = null;
        }
        // Code 4 keeps this starting name, since its case only breaks; any code outside 1 to 23
        // reaches default and throws a NullPointerException.
        String settingName = "Orientation lock";
        switch (i) {
            case 1:
                settingName = "Call rating enabled";
                break;
            case 2:
                settingName = "Only display contacts with numbers";
                break;
            case 3:
                settingName = "Override cell number";
                break;
            case 4:
                break;
            case 5:
                settingName = "Messages ringtone";
                break;
            case 6:
                settingName = "Call ringtone";
                break;
            case 7:
                settingName = "IM ringtone";
                break;
            case 8:
                settingName = "VoIP calls over Wi-Fi only";
                break;
            case 9:
                settingName = "In-call features";
                break;
            case 10:
                settingName = "Outgoing caller ID";
                break;
            case 11:
                settingName = "Outgoing CTD with";
                break;
            case 12:
                settingName = "Outgoing call with";
                break;
            case 13:
                settingName = "Password";
                break;
            case 14:
                settingName = "Email address";
                break;
            case 15:
                settingName = "Allow Rhino calls over Wi-Fi";
                break;
            case 16:
                settingName = "Allow Rhino calls over data";
                break;
            case 17:
                settingName = "Incoming primary phone";
                break;
            case 18:
                settingName = "Analytics enabled";
                break;
            case 19:
                settingName = "Notify me when";
                break;
            case 20:
                settingName = "Transcripts";
                break;
            case 21:
                settingName = "Persistent notification";
                break;
            case 22:
                settingName = "Caller ID suggestions";
                break;
            case 23:
                settingName = "Distinctive ringtone for internal callers";
                break;
            default:
                throw null;
        }
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Setting", settingName);

        String resultValue = result.value;
        pairArr[1] = new Pair("Result", resultValue);

        // mutableMapOf keeps insertion order, so Setting and Result come first and any optional
        // entries follow.
        Map properties = MapsKt.mutableMapOf(pairArr);
        if (str != null) {
            properties.put("Old value", str);
        }
        if (str2 != null) {
            properties.put("New value", str2);
        }
        if (type != null) {
            properties.put("Type", type.label);
        }
        if (screenName != null) {
            properties.put("From", screenName.title);
        }

        String eventName = "User - Settings - Change";
        analytics.logEvent(eventName, properties);
    }

    public static final void c(AnalyticsTracker analyticsTracker, ConnectionFailureReason result, int oldValue, int newValue) {
        // Mask 60 is 4 + 8 + 16 + 32, so a cancelled change logs only the setting and result;
        // otherwise mask 48 clears just the type and screen.
        if (result.equals(ConnectionFailureReason.UserCancelledResult.INSTANCE)) {
            b(analyticsTracker, 19, result, null, null, null, null, 60);
        } else {
            // A value of 0 is logged as no value instead of being turned into a label; code 19 is
            // Notify me when.
            b(analyticsTracker, 19, result, oldValue != 0 ? CallSettingLabels.notifyWhenLabel(oldValue) : null, newValue != 0 ? CallSettingLabels.notifyWhenLabel(newValue) : null, null, null, 48);
        }
    }

    public static final void d(AnalyticsTracker analyticsTracker, ConnectionFailureReason result, int oldValue, int newValue) {
        if (result.equals(ConnectionFailureReason.UserCancelledResult.INSTANCE)) {
            b(analyticsTracker, 11, result, null, null, null, null, 60);
        } else {
            // Same pattern as c, using code 11 (Outgoing CTD with) and CTD labels.
            b(analyticsTracker, 11, result, oldValue != 0 ? CtdCallFromLabels.toLabel(oldValue) : null, newValue != 0 ? CtdCallFromLabels.toLabel(newValue) : null, null, null, 48);
        }
    }

    public static final void e(AnalyticsTracker analyticsTracker, ConnectionFailureReason result, int oldValue, int newValue) {
        if (result.equals(ConnectionFailureReason.UserCancelledResult.INSTANCE)) {
            b(analyticsTracker, 10, result, null, null, null, null, 60);
        } else {
            // Same pattern again, using code 10 (Outgoing caller ID) and caller ID labels.
            b(analyticsTracker, 10, result, oldValue != 0 ? CallerIdLabels.toLabel(oldValue) : null, newValue != 0 ? CallerIdLabels.toLabel(newValue) : null, null, null, 48);
        }
    }

    // The names the callers use for the entry points above.
    public static void logSettingToggle(AnalyticsTracker analytics, int setting, ConnectionFailureReason result, boolean value) {
        a(analytics, setting, result, value);
    }

    public static void trackToggle(AnalyticsTracker analytics, int setting, ConnectionFailureReason result, boolean value) {
        a(analytics, setting, result, value);
    }

    public static void logSettingChange(AnalyticsTracker analytics, int i, ConnectionFailureReason result, String str, String str2, SettingType type, ScreenName screenName, int i2) {
        b(analytics, i, result, str, str2, type, screenName, i2);
    }

    public static void track(AnalyticsTracker analytics, int i, ConnectionFailureReason result, String str, String str2, SettingType type, ScreenName screenName, int i2) {
        b(analytics, i, result, str, str2, type, screenName, i2);
    }

    public static void logNotifyWhenChange(AnalyticsTracker analyticsTracker, ConnectionFailureReason result, int oldValue, int newValue) {
        c(analyticsTracker, result, oldValue, newValue);
    }

    public static void logOutgoingCtdChange(AnalyticsTracker analyticsTracker, ConnectionFailureReason result, int oldValue, int newValue) {
        d(analyticsTracker, result, oldValue, newValue);
    }
}
