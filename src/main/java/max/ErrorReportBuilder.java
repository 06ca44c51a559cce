/*
 * Gathers a problem report on the device. ReportCollector.collect writes diagnostic text files and
 * an accession XML into the cache directory, rotates earlier log files in the app files directory,
 * and zips every name in logFileNames, encrypting them when a password is given. It then replaces
 * the builder's attachmentUris with content URIs for the zip and the XML. Dependencies come from
 * Koin, either through the static lazy fields built from the Producer classes or through direct
 * scope lookups that pick the same scope. The static appName, clientUuid and reportUuid should be
 * set before collect, since they form the file names and XML fields.
 */
package max;

import okhttp3.HttpUrl;
import android.accounts.Account;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.ContactsContract;

import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.pjsip.RtpPacketLogger;
import com.cysadex.settings.frontend.ReportAProblemActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.AesVersion;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * An instance carries only the attachment list that collect fills. Report identity lives in static
 * fields shared by every report in the process.
 */
public final class ErrorReportBuilder {

    /** The report id
     * */
    public static String reportUuid;

    /** The client UUID used
     *  */
    public static String clientUuid;
    /**
     * Part of every report file name built by reportFileName; a null value shows as "null" in the
     * name.
     */
    public static String appName;
    public static String crashId;
    /** The client id, read from (or first stored in) the "PREF_UNIQUE_ID" preference once per process. */
    public static String uniqueId;
    public final String mailboxString;
    public final String directoryNumber;
    /**
     * Mutated in place by collect, which clears it and adds the zip URI and then the XML URI. The
     * list passed to the constructor is therefore the one the caller sees filled.
     */
    public final ArrayList<Uri> attachmentUris;
    /**
     * Shared by all the lazy producers below and used to run collect, so every lookup picks its
     * scope from this same object.
     */
    public static final ReportCollector collector = new ReportCollector();
    public static final Logger3 log = new Logger3(ErrorReportBuilder.class);
    public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyMMdd-HHmmss", Locale.ROOT);
    /**
     * This order is the order of rotation and of zip entries. A name starting with "/" is an
     * absolute path used as it is. Any other name is rotated inside the app files directory and
     * zipped from the cache directory; if the cache copy is missing, the app-private file of the
     * same name is used instead.
     */
    public static final List<String> logFileNames = CollectionsKt.listOf("startup.txt", "devicelog.txt", "settings.txt", "preferences.txt", "info.txt", "info.xml", "cdap-branding.zip", "threaddump.txt", EncryptionHelper.withIndexSuffix("threaddump.txt"), "xmpp.log", EncryptionHelper.withIndexSuffix("xmpp.log"), "register.txt", EncryptionHelper.withIndexSuffix("register.txt"), "battery.txt", EncryptionHelper.withIndexSuffix("battery.txt"), "contacts.log", EncryptionHelper.withIndexSuffix("contacts.log"), "sip-log.csv", EncryptionHelper.withIndexSuffix("sip-log.csv"), "logfile.txt", "backuplogfile.txt", "uncaughtexception.txt", RtpPacketLogger.LogFileType.Audio.logName(), RtpPacketLogger.LogFileType.Audio.backupLogName(), RtpPacketLogger.LogFileType.Video.logName(), RtpPacketLogger.LogFileType.Video.backupLogName(), "/data/anr/traces.txt", "files.txt");
    /**
     * Each lazy field below pairs a Producer with the synchronized thread-safety mode. The values
     * are read by casting to LazyValue and calling getValue, which runs the producer's Koin
     * lookup.
     */
    public static final Object sessionLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new SessionProvider(collector));
    public static final Object uriProviderLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new FileUriProviderFactory(collector));

    public static final Object ppsConfigLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new PpsConfigProvider(collector));
    public static final Object cosDatabaseLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new CosDatabaseProvider(collector));
    public static final Object mailboxLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new MailboxProvider(collector));
    public static final Object accountManagerLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new AccountManagerProvider(collector));
    public static final Object orientationLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new OrientationProvider(collector));
    public static final Object powerManagerLazy = CommonUtils.createChannelStrategy(
            LazyThreadSafetyMode.SYNCHRONIZED, new PowerManagerProvider(collector));

    public ErrorReportBuilder(ArrayList<Uri> attachmentUris, String mailboxString, String directoryNumber) {
        this.attachmentUris = attachmentUris;
        this.mailboxString = mailboxString;
        this.directoryNumber = directoryNumber;
    }

    /**
     * Throwing null raises a NullPointerException, so this constructor never yields an instance;
     * reports are built with the three-argument constructor.
     */
    public ErrorReportBuilder() {
        throw null;
    }

    /** A byte count for the report, in the largest unit that keeps it at 1 or more: "512 B", "1.5 MB". */
    public static String formatBytes(long bytes) {
        // Any value below 1024, negative ones included, prints in bytes. Past this point unit is
        // at least 1, so charAt(unit - 1) stays in range.
        if (bytes < 1024) {
            return bytes + " B";
        }
        String units = "KMGTPE";
        // The index of the highest set bit, divided by 10, picks the unit. 1572864 has bit 20 as
        // its highest, giving unit 2, so it is divided by 2^20 and prints "1.5 MB". 1024 gives
        // unit 1 and "1.0 KB". Long.MAX_VALUE reaches unit 6, the last letter, E.
        int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        return String.format(Locale.ROOT, "%.1f %sB", bytes / (double) (1L << (unit * 10)), units.charAt(unit - 1));
    }

    /**
     * Does the report work in collect, with the static helpers below serving it. getKoin ties it
     * to the globally started Koin.
     */
    public static final class ReportCollector implements KoinComponent {
        /**
         * Runs the whole report in one pass on the calling thread and returns nothing. Each
         * diagnostic file is written before the rotation and zipping that read them, and
         * attachmentUris is replaced only at the end. A failure writing a single file is logged
         * and skipped. A failing Koin lookup or a null dependency propagates instead, leaving
         * attachmentUris unchanged.
         */
        public final void collect(ErrorReportBuilder reportBuilder, ErrorReportParams params) {
            // Generate the log files on disk
            File cacheDir = getCacheDirectory(params.activity);
            try {
                // A failure here is only logged at level 5 and the report goes on. devicelog.txt
                // is then missing from the zip unless the app files directory has a file of that
                // name.
                DeviceLogWriter.writeTo(new File(cacheDir, "devicelog.txt"));
            } catch (IOException e) {
                log.log(5, "Failed to write logs to file");
            }

            // When the collector is a KoinScopeComponent, its own scope supplies dependencies; otherwise
            // the global root scope does. Every lookup below repeats this choice.
            boolean isScoped = (Object) this instanceof KoinScopeComponent;
            OutputStreamWriter writer = null;
            // Resolved only so the startup dates reach the log at level 4; nothing here writes
            // them into a report file.
            StartupDates startupDates = (StartupDates) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(StartupDates.class), null, null);
            StartupDates.LOG.log(4, "Startup dates: " + startupDates.getDates());

            // Write out settings information to a file
            String mailboxString = params.mailboxString;
            String ppsData = null;
            // PPS data is included only when email login is allowed. Otherwise ppsData stays null
            // and settings.txt shows "PPS Config:" followed by "null". When login is allowed but
            // the data is null, a tab and "None" appear instead.
            if (getSession().isEmailLoginAllowedImpl()) {
                ppsData = ((PpsStore) ((LazyValue) ppsConfigLazy).getValue()).getPpsData() == null ? "\tNone" :
                        String.valueOf(((PpsStore) ((LazyValue) ppsConfigLazy).getValue()).getPpsData());
            }
            // Both CoS values are printed through string concatenation, so a null database or a
            // null settings object appears as "null" rather than failing.
            CosSettings cosDatabase = ((CosDao) ((LazyValue) cosDatabaseLazy).getValue()).getDatabase();
            CosSettings cosCombinedValues = ((FaxSettingsLoader) ((LazyValue) mailboxLazy).getValue()).currentSettings;

            String lastReport = "";
            CometMetrics report = CometMetrics.instance;
            // No poll report exists until CometMetrics.instance is set, and the section stays
            // empty until then.
            if (report != null ){
                 lastReport = report.toString() + "\n";
            }

            writeFile(params.activity, "settings.txt",
                    "PPS Config:\n" + ppsData
                            + "\n\nRaw Cos Database:\n" + cosDatabase
                            + "\n\nCombined CoS values:\n" + cosCombinedValues
                            + "\n\nMailbox Database:\n" + mailboxString
                            + "\n\nPoll report\n" + lastReport);

            // Write out SharedPreferences information to a file
            StringBuilder prefsBuilder = new StringBuilder();
            // Each name in shared_prefs is handed to AppPrefs.dumpPrefs. Any exception is caught
            // and appended, including the NullPointerException from a null directory listing, so
            // preferences.txt is still written, possibly with partial content.
            try {
                String dataDir = ((Context) ((LazyValue) AppPrefs.contextLazy).getValue()).getApplicationInfo().dataDir;
                File prefsDir = new File(dataDir, "shared_prefs");
                if (prefsDir.exists() && prefsDir.isDirectory()) {
                    String[] prefsFiles = prefsDir.list();
                    for (String prefsFile : prefsFiles) {
                        AppPrefs.dumpPrefs(prefsBuilder, prefsFile);
                    }
                }
            } catch (Exception e) {
                prefsBuilder.append("Exception while logging SharedPreferences: ");
                prefsBuilder.append(e);
            }
            writeFile(params.activity, "preferences.txt", prefsBuilder.toString());

            // Write out a thread dump, keeping the previous one
            Context dumpContext = params.activity;
            try {
                // The thread dump lives in the app files directory, not the cache directory, so it
                // reaches the zip through the openFileInput fallback in copyLogFile. The previous
                // dump is first renamed to the indexed name so it is kept. Mode 0 then creates
                // threaddump.txt afresh.
                File dumpFile = dumpContext.getFileStreamPath("threaddump.txt");
                if (dumpFile.exists()) {
                    dumpFile.renameTo(dumpContext.getFileStreamPath(EncryptionHelper.withIndexSuffix("threaddump.txt")));
                }
                FileOutputStream dumpStream = dumpContext.openFileOutput("threaddump.txt", 0);
                // writer is declared outside the try so the finally block can close it and,
                // through it, dumpStream.
                writer = new OutputStreamWriter(dumpStream, "UTF-8");
                writer.write("Time: " + new Date() + "\n");
                ThreadDumper.dumpThreads(writer);
            } catch (Exception e) {
                ThreadDumper.LOG.logException("Failed to write thread dump", e);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        // A failed close is rethrown unchecked through rethrow, so it escapes
                        // collect without a throws clause and stops the report.
                        throw rethrow(e);
                    }
                }
            }

            CrashReporter.SharedLogHolder.logWithPriority(FileLogger.Priority.HIGH_PRIORITY, true);
            log.getClass();

            // Write out accession metadata to a file
            String xmlFileName = reportFileName("xml");
            ReportAProblemActivity context = params.activity;
            final boolean isCrashReport = params.isCrashReport;
            String uri = params.directoryNumber;
            String report_ = params.report;
            Integer callRating = params.callRating;

            String versionName = "Unknown";
            String packageName = "Unknown";
            String body;
            // If the package lookup fails, body holds the exception text instead of the version
            // and build lines. versionName then stays "Unknown", and packageName keeps whatever
            // was set before the failure.
            try {
                packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName != null ? packageInfo.versionName : versionName;
                }
                String version = "Version Code: " + packageInfo.versionCode + "\nVersion: " +
                        versionName + "\nPackage Name: " + packageName + "\n";

                // The build lines are fixed text in this code, not values read from the package.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'",
                        Locale.ROOT);
                String buildTime = "Build Time: " + sdf.format(new Date(1761331769005L)) + "\n";
                buildTime += "Build Number: 4054\n";
                buildTime += "Git SHA: b12c3446\n";
                buildTime += "Git Branch: V3.21.60maint\n";
                body = version + buildTime;
            } catch (Exception e) {
                body = "Exception while retrieving version info " + e;
                log.error("Exception while retrieving package info " + e);
            }

            long timeMillis = System.currentTimeMillis();
            // This local shadows the static appName: the brand name appears in info.txt, while
            // file names keep using the static field.
            String appName = getSession().getBrandNameString();
            String loginPrefix = context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_SPAM_FILTER_IDENTIFIER);

            ErrorReporter errorReporter = (ErrorReporter) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
            NotificationHelper.NotificationSpec errorReporterNotification = errorReporter.pending;
            // Only a pending ErrorState with hasAppError set adds a crash ID line; any other
            // pending notification, or none, leaves errorMsg empty. Both fields are read while
            // holding the ErrorReporter's monitor.
            ErrorReporter.ErrorState appError = errorReporterNotification instanceof ErrorReporter.ErrorState ?
                    (ErrorReporter.ErrorState) errorReporterNotification : null;
            String errorMsg = "";
            if (appError != null) {
                boolean hasAppError;
                synchronized (errorReporter) {
                    hasAppError = appError.hasAppError;
                }
                if (hasAppError) {
                    int appErrorId;
                    synchronized (errorReporter) {
                        appErrorId = appError.appErrorId;
                    }
                    errorMsg = Logs.withPrefix(appErrorId, "Crash ID: ");
                }
            }

            DeviceIdentity deviceIdentity = (DeviceIdentity) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null);
            // The ID joins the Android ID to the current time in lowercase hex; at 1000 ms it
            // would end in ".3e8".
            String errorId = deviceIdentity.androidId + "." + Long.toHexString(timeMillis);
            StringBuilder errorHeader = new StringBuilder();
            // The first header line records whether this report came from a crash, as true or
            // false.
            errorHeader.append("Uncaught exception: ").append(isCrashReport);
            errorHeader.append("\nError Report ID: ").append(errorId).append("\n");

            Runtime runtime = Runtime.getRuntime();
            // memInfo is filled by the ActivityManager taken from Koin and is read later for the
            // Memory section.
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ActivityManager.class), null, null)).getMemoryInfo(memInfo);

            // An empty brand identifier drops the service provider log ID line.
            String loginPrefixStr = loginPrefix.length() == 0 ? "" : "Service Provider error log ID: " + loginPrefix + "\n";

            // With no server config the SSL line defaults to enabled; otherwise the scheme of the
            // HttpUrl decides.
            boolean isSecure = true;
            HttpUrl info = getSession().getServerConfig();
            if (info != null) {
                isSecure = info.isHttps();
            }
            String ssl_status = isSecure ? "SSL enabled" : "SSL not enabled";
            String hostInfo = "Host: " + getSession().getVersionLabel() + "\nCust: "
                    + getSession().getPackageLabel() + "\n" + ssl_status;

            String os_ver_bl = Build.VERSION.RELEASE + " / " + Build.VERSION.SDK_INT + " / " + Build.BOOTLOADER;;
            String devId = Build.MODEL + "\nDevice: " + Build.DEVICE;
            String build = Build.DISPLAY + " / " + Build.ID + " / " + Build.TYPE + " / " + Build.USER +
                    " / " + Build.TAGS + " / " + Build.FINGERPRINT;
            String manDev = Build.MANUFACTURER + "\nBrand: " + Build.BRAND;

            NotificationManager manager = (NotificationManager) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
            boolean enabled = manager.areNotificationsEnabled();
            errorHeader.append("\nNotifications\n    Enabled: ".concat(enabled + "\n    Importance: " +
                    manager.getImportance() + "\n"));

            // areNotificationsPaused exists only from API 29 (Q), so older devices omit the Paused
            // line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                errorHeader.append("    Paused: " + manager.areNotificationsPaused() + "\n");
            }
            List<NotificationChannel> notificationChannels = manager.getNotificationChannels();
            // Each channel is written through its toString, one indented line per channel.
            for (NotificationChannel channel : notificationChannels) {
                errorHeader.append("    " + channel + "\n");
            }

            String loginNumber = LogRedactor.redactValue(uri);
            String chatAccount = "";
            // The chat account line appears only when ImFrontend.initSettings returns true and
            // CommPortal provisioning is false. ImFrontend is resolved separately for each of the
            // two checks.
            if (((ImFrontend) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).initSettings()
                    && !((ImFrontend) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).isCommPortalProvisioned()) {
                // Resolves the IM account component before reading its address
                (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null);
                String imAddress = AppPrefs.INSTANCE.getStringFrom("im_address", "Not set", true);
                chatAccount = "Chat account: " + imAddress + "\n";
            }
            // Redaction is applied to the whole line, label included, and runs even when the line
            // is empty.
            chatAccount = LogRedactor.redactValue(chatAccount);

            String autoSync = "";
            boolean syncSwitch = ContentResolver.getMasterSyncAutomatically();
            if(!syncSwitch){
                autoSync = "Master synchronisation switch is disabled in settings\n";
            }

            String disabledSyncLog = "";
            AccountStore accountManager = (AccountStore) ((LazyValue) accountManagerLazy).getValue();
            String account = AppPrefs.accountSuffix;
            // Each account of type AppPrefs.accountSuffix adds its own lines. Two accounts with
            // sync off produce the same sentence twice, and no accounts means no lines.
            Account[] accounts = accountManager.manager.getAccountsByType(account);
            for (Account value : accounts) {
                if (!ContentResolver.getSyncAutomatically(value, "com.cysadex.cp.DTAC_16383")) {
                    disabledSyncLog = disabledSyncLog + "Syncing is disabled in account settings\n";
                }

                if (!ContentResolver.getSyncAutomatically(value,
                        ContactsContract.AUTHORITY)) {
                    disabledSyncLog = disabledSyncLog + "Syncing of contacts is disabled in account settings\n";
                }
            }

            PowerManager powerManager = (PowerManager) ((LazyValue) powerManagerLazy).getValue();
            String pkgName = context.getPackageName();
            // A package that is not exempt from battery optimisation gets the warning line that
            // opens the GC section.
            boolean whiteListing = powerManager.isIgnoringBatteryOptimizations(pkgName);

            String warnBattery = !whiteListing ? "\nBattery Optimization is on\n" : "\n";
            // Both ART runtime stats are appended as returned, without parsing.
            String gcHistogram = Debug.getRuntimeStat("art.gc.gc-count-rate-histogram");
            String gcLog = warnBattery + "GC histogram " + gcHistogram + "\n";
            String blockingHistogram = Debug.getRuntimeStat("art.gc.blocking-gc-count-rate-histogram");
            gcLog += "GC blocking histogram " + blockingHistogram + "\n";
            String str = gcLog + "\nPermissions\n";
            String permsLog;
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName2 = context.getPackageName();
                int flags = PackageManager.GET_PERMISSIONS;
                PackageInfo packageInfo2 = packageManager.getPackageInfo(packageName2, flags);
                String[] androidManifestPermissions = packageInfo2.requestedPermissions;
                // requestedPermissions is null for a package that requests no permissions, which
                // leaves the Permissions section empty.
                if (androidManifestPermissions != null) {
                    for (String androidManifestPermission : androidManifestPermissions) {

                        permsLog = "";
                        int permissionStatus = ContextCompat.checkSelfPermission(context, androidManifestPermission);

                        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                            // Only the text after the last dot is kept, so
                            // android.permission.CAMERA becomes CAMERA. A name with no dot gives
                            // lastIndexOf -1 and keeps the full name.
                            int start = StringsKt.lastIndexOf(androidManifestPermission, '.', StringsKt.getLastIndex(androidManifestPermission), false) + 1;
                            permsLog = "    Denied permission: " + androidManifestPermission.substring(start) + "\n";
                        }
                        str += permsLog;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                permsLog = "    Failed to read permissions";
                str += permsLog;
            }

            // These raw Build values feed the XML written later, separately from the info.txt text
            // above.
            String str2 = Build.VERSION.RELEASE;
            String str4 = Build.MODEL;
            String str5 = Build.DEVICE;
            String str11 = Build.PRODUCT;
            String str12 = Build.MANUFACTURER;
            int coreCount = runtime.availableProcessors();

            // Client ID in info.txt is the redacted directory number. The XML clientid element
            // starts from the raw value and is redacted only if its tag is in SensitiveTags.
            String loginPrefixStr2 = LogRedactor.redactValue(uri);
            Locale strinfLocale = Locale.getDefault();
            String screenReaderMessage = "Screen Reader: " + (((ScreenStateChecker) (isScoped
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ScreenStateChecker.class), null, null))
                    .isAccessibilityActive() ? "Enabled" : "Disabled");

            StringBuffer callLog = new StringBuffer();
            String lastCallId = AppPrefs.getStringOrDefault("SipCallID", "");
            // The Calls section, including the last SIP call ID, is written only when CosManager
            // permits it; an empty last call ID prints "No calls yet made".
            if (((CosManager) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isCosPermitted()) {
                callLog.append("\nCalls\n\nLast SIP Call ID: ");
                if (lastCallId.length() == 0) {
                    callLog.append("No calls yet made");
                } else {
                    String callID;
                    callID = LogRedactor.redactValue(lastCallId);
                    callLog.append(callID);
                }
                callLog.append("\n");
                if (!CallHistory.MOS_SCORES.isEmpty2()) {
                    callLog.append("\nSuccessful:\n");
                    callLog.append(CallHistory.MOS_SCORES.asText());
                }
                if (!CallHistory.FAILED_CALLS.isEmpty2()) {
                    callLog.append("\nFailed:\n");
                    callLog.append(CallHistory.FAILED_CALLS.asText());
                }

            }

            // The chat section depends only on initSettings, not on CommPortal provisioning. It
            // appears only when sent or failed history is non-empty.
            CallHistory failedImsHistory = CallHistory.FAILED_IMS;
            StringBuffer imLog = new StringBuffer();
            if (((ImFrontend) (isScoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).initSettings()) {
                String header = "\nChat messages\n";
                if (!CallHistory.SENT_IMS.isEmpty2() || !failedImsHistory.isEmpty2()) {
                    imLog.append(header);
                    if (!CallHistory.SENT_IMS.isEmpty2()) {
                        imLog.append("\nSent:\n");
                        // Sent history is split into lines and rejoined with limit -1, which means
                        // no truncation, so every line is kept and the "..." marker never appears.
                        // Each line passes through MessageFormatter(4).
                        final List<String> sentIms = StringsKt.split(CallHistory.SENT_IMS.asText(), new String[]{"\n"}, false, 0);
                        final String startLine = CollectionsKt.joinToString(sentIms, "\n", "", "", -1, "...", new MessageFormatter(4));
                        imLog.append(startLine);
                    }
                    if (!failedImsHistory.isEmpty2()) {
                        imLog.append("\nFailed:\n");
                        imLog.append(failedImsHistory.asText());
                    }
                }
            }

            StringBuffer networkLog = new StringBuffer();
            // Recent networks appear only when that history is non-empty.
            if (!CallHistory.NETWORKS.isEmpty2()) {
                networkLog.append("\nRecent Networks\n\n");
                networkLog.append(CallHistory.NETWORKS.asText());
            }

            // savedOrientation is read here for info.txt and read again for the XML, so the two
            // values come from separate calls.
            OrientationRepository repo = (OrientationRepository) ((LazyValue) orientationLazy).getValue();
            OrientationListener.ScreenOrientation savedOrientation = repo.savedOrientation();

            // Heap figures come from the Java runtime and the others from the ActivityManager's
            // memInfo. lowMem adds its label only when the device reports a low-memory state.
            String freeMem = formatBytes(runtime.freeMemory());
            String heapMem = formatBytes(runtime.totalMemory());
            String maxHeapMem = formatBytes(runtime.maxMemory());
            String lowMem = memInfo.lowMemory ? "Low Memory!" : "";
            String threshMem = formatBytes(memInfo.threshold);
            String availMem = formatBytes(memInfo.availMem);
            String totalMem = formatBytes(memInfo.totalMem);
            // Storage lines read free/available/total in formatBytes units, for example "1.0
            // GB/900.0 MB/32.0 GB".
            String root = describeStorage(Environment.getRootDirectory());
            String state = Environment.getExternalStorageState();
            String external;
            // Only the mounted and read-only mounted states are measured. Any other state is
            // reported as unavailable together with that state, and a null external files dir is
            // reported as plain Unavailable.
            if (!Intrinsics.areEqual(state, "mounted") && !Intrinsics.areEqual(state, "mounted_ro")) {
                external = StringUtils4.prefixed("Unavailable - ", state);
            } else {
                String dirCH;
                File externalDir = params.activity.getExternalFilesDir(null);
                if (externalDir != null) {
                    dirCH = describeStorage(externalDir);
                } else {
                    dirCH = "Unavailable";
                }
                external = dirCH;
            }

            // info.txt is assembled as the error header, then this Application section, then the
            // Device, Memory and Storage sections built below.
            String userDetails = "\nApplication\n\n" + body + loginPrefixStr + "Not using CDAP\n" + hostInfo
                    + "\nLogin Number: " + loginNumber + "\n" + chatAccount
                    + "Name: " + appName + "\n" + errorMsg
                    + autoSync + disabledSyncLog + str;

            StringBuilder systemBuilder = new StringBuilder();
            systemBuilder.append("\nDevice\n\nOS Name: Android\nOS Version: " + os_ver_bl);
            systemBuilder.append("\nModel: "+devId);
            systemBuilder.append("\nBuild: "+build);
            systemBuilder.append("\nProduct: "+str11+"\nManufacturer: "+manDev+"\nProcessor Cores: "+coreCount);
            systemBuilder.append("\nClient ID: "+loginPrefixStr2+"\nLocale: "+strinfLocale+"\n"+screenReaderMessage+callLog+imLog+networkLog);
            systemBuilder.append("Orientation: ");
            systemBuilder.append(savedOrientation);
            systemBuilder.append("\n\nMemory\n\nFree Heap Memory: ");
            systemBuilder.append(freeMem);
            systemBuilder.append("\nTotal Heap Memory: ");
            systemBuilder.append(heapMem);
            systemBuilder.append("\nMax Heap Memory: ");
            systemBuilder.append(maxHeapMem);
            systemBuilder.append("\n\n");
            systemBuilder.append(lowMem);
            systemBuilder.append("Threshold Memory: ");
            systemBuilder.append(threshMem);
            systemBuilder.append("\nAvailable Memory: ");
            systemBuilder.append(availMem);
            systemBuilder.append("\nTotal Memory: ");
            systemBuilder.append(totalMem);
            systemBuilder.append("\n\nStorage\n\nRoot Directory: ");
            systemBuilder.append(root);
            systemBuilder.append("\nExternal Storage: ");
            systemBuilder.append(external);
            systemBuilder.append("\n");

            String infoFileBody = userDetails + systemBuilder.toString();
            writeFile(context, "info.txt", errorHeader.append(infoFileBody).toString());

            // Write out XML file
            String str19 = callRating != null ?
                    String.format(Locale.getDefault(), "CallRating: %1$d Stars\n", callRating.intValue()) : null;
            // Seconds since the epoch by integer division, so 1999 ms gives "1".
            String str20 = xmlElement("timestamp", String.valueOf(timeMillis / 1000));
            String str21 = xmlElement("customer", getSession().getLoginUrl());
            String str22 = xmlElement("platform", "Android");
            String str23 = xmlElement("manufacturer", str12);
            String str24 = xmlElement("device", str4 + " (" + str5 + ")");
            String str25 = xmlElement("osversion", str2);
            String str26 = xmlElement("language", context.getResources().getConfiguration().locale.getLanguage());
            String str27 = xmlElement("orientation", repo.savedOrientation().toString());
            String str28 = xmlElement("appversion", versionName);
            String str29 = xmlElement("crashreport", isCrashReport ? "yes" : "no");
            String str30 = xmlElement("sentonrestartaftercrash", isCrashReport ? "yes" : "no");
            // A null reportUuid or clientUuid gives an empty element, since xmlElement skips null
            // values.
            String str31 = xmlElement("reportid", reportUuid);
            String str32 = xmlElement("clientid", uri);
            String str33 = xmlElement("branding", context.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_BRANDING_NAME));
            String str34 = xmlElement("packagename", packageName);
            // username, ip and exception are always written empty, and mediacapture is always no.
            String str35 = xmlElement("username", "");
            String str36 = xmlElement("locale", context.getResources().getConfiguration().locale.toString());
            String str37 = xmlElement("uuid", clientUuid);
            String str38 = xmlElement("ip", "");
            String str39 = xmlElement("mediacapture", "no");
            String str40 = xmlElement("usermessage", (str19 != null ? str19 : "") + report_);
            String str41 = xmlElement("exception", "");
            String str42 = xmlElement("git-sha", "b12c3446");
            String str43 = xmlElement("git-branch", "V3.21.60maint");
            String str44 = xmlElement("build-number", "4054");
            String str45 = xmlElement("dev-build", "no");

            // The element order is fixed by this concatenation, and the values are already escaped
            // by xmlElement.
            String xmlBody = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<accession>\n"
                    + str20 + str21 + str22 + str23 + str24 + str25 + str26 + str27 + str28 + str29 +
                    str30 + str31 + str32 + str33 + str34 + str35 + str36 + str37 + str38 + str39 +
                    str40 + str41 + str42 + str43 + str44 + str45 + "</accession>\n";

            // This copy, under the report name, keeps every value unredacted, and it is the XML
            // whose URI is attached at the end. The redacted body below goes to info.xml and into
            // the zip.
            writeFile(context, xmlFileName, xmlBody);


            // Only the first element of each sensitive tag is examined. (.*?) does not match
            // across line breaks, so a value spanning lines is not matched. A value that already
            // contains "(hash)" is left alone.
            for (final String tag : SensitiveTags.TAGS) {
                final Pattern regex = Pattern.compile("<" + tag + ">(.*?)<\\/" + tag + ">");
                final kotlin.text.MatchResult matchResult = new kotlin.text.Regex(regex.pattern()).find(xmlBody, 0);
                if (matchResult != null) {
                    String originalDN = matchResult.getGroupValues().get(1);
                    if (!StringsKt.contains(originalDN, "(hash)", false)) {
                        String redactedDN = LogRedactor.redactValue(
                                matchResult.getGroupValues().get(1));
                        // The replacement covers every occurrence of that text in the whole body,
                        // not only the text inside the matched element.
                        xmlBody = StringsKt.replace(xmlBody, originalDN, redactedDN, false);
                    }
                }
            }
            writeFile(context, "info.xml", xmlBody);


            // Write the files report
            DiagnosticUtils.writeFilesReport(params.activity, cacheDir);

            //Rename log files
            Context context2 = params.activity;
            // Rotation works in the app files directory. When both the ".1" file and the indexed
            // file exist, the ".1" file is deleted. When only the ".1" file exists, it is renamed
            // to the indexed name; otherwise nothing changes. For an absolute path both handles
            // point at the same file.
            for (String fileName : logFileNames) {
                File logFile1;
                File logFile2;
                if (StringUtils2.startsWithMatch(fileName, "/", false)) {
                    logFile1 = new File(fileName);
                    logFile2 = new File(fileName);
                } else {
                    logFile1 = context2.getFileStreamPath(fileName + ".1");
                    logFile2 = context2.getFileStreamPath(EncryptionHelper.withIndexSuffix(fileName));
                }
                if (logFile2.exists() && logFile1.exists()) {
                    logFile1.delete();
                } else if (!logFile2.exists() && logFile1.exists()) {
                    logFile1.renameTo(context2.getFileStreamPath(EncryptionHelper.withIndexSuffix(fileName)));
                }
            }

            // Create new zip archive
            ReportAProblemActivity context3 = params.activity;
            String password = params.password;
            String zipName = reportFileName("zip");
            final File zipFile = new File(cacheDir, zipName);
            // A null password opens the archive without encryption, and try-with-resources closes
            // it. An IOException from any file ends the loop and is only logged, so the URIs below
            // are produced even for a partial zip.
            try (ZipOutputStream archiveWriter = new ZipOutputStream(
                    new BufferedOutputStream(new FileOutputStream(zipFile)),
                    password != null ?
                            password.toCharArray() : null)) {
                // Copy files into archive
                for (String fileName : logFileNames) {
                    File logFile;
                    // Relative names are zipped from the cache directory under their bare name; an
                    // absolute path keeps only its last segment as the entry name.
                    if (StringUtils2.startsWithMatch(fileName, "/", false)) {
                        logFile = new File(fileName);
                    } else {
                        logFile = new File(cacheDir, fileName);
                    }
                    copyLogFile(context3, logFile, logFile.getName(), archiveWriter, password);
                }
                archiveWriter.flush();
            } catch (IOException e) {
                log.logException("Exception zipping log files", e);
            }

            // Expose the zip and XML files to other apps through content URIs
            Uri zipFileUri = ((FileUriProvider) ((LazyValue) uriProviderLazy).getValue()).toUri(zipFile);
            // The XML file is found again through getCacheDirectory, so this is the report-named
            // file written earlier, not info.xml.
            File xmlFile = new File(getCacheDirectory(params.activity), xmlFileName);
            Uri xmlFileUri = ((FileUriProvider) ((LazyValue) uriProviderLazy).getValue()).toUri(xmlFile);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(zipFileUri);
            uris.add(xmlFileUri);
            for (Uri uri2 : uris) {
                log.log(4, "Attachment URI: " + uri2);
            }
            // Clearing first means a second collect on the same builder replaces the previous
            // attachments rather than adding to them.
            reportBuilder.attachmentUris.clear();
            reportBuilder.attachmentUris.addAll(uris);
        }

        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }

        /**
         * Each call reads the BrandConfig held by sessionLazy.
         */
        public static BrandConfig getSession() {
            return (BrandConfig) ((LazyValue) sessionLazy).getValue();
        }

        /**
         * Prefers the external cache directory. The fallback logs a warning on every call, and
         * writeFile calls this for each file it writes.
         */
        public static File getCacheDirectory(Context context) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                return externalCacheDir;
            }
            // External storage is unavailable, so fall back to the internal cache directory.
            File internalCacheDir = context.getCacheDir();
            log.log(5, "Using internal rather than external dir " + internalCacheDir);
            return internalCacheDir;
        }

        /**
         * Free bytes, bytes available to apps, and total bytes of the file system that holds dir,
         * joined by slashes.
         */
        public static String describeStorage(File dir) {
            String path = dir.getAbsolutePath();
            StatFs stat = new StatFs(path);
            return formatBytes(stat.getFreeBytes()) + "/" +
                    formatBytes(stat.getAvailableBytes()) + "/" +
                    formatBytes(stat.getTotalBytes());
        }

        /**
         * For appName "App", clientUuid "c1" and reportUuid "r1", the zip is named
         * "report-App-c1-r1.zip"; null fields appear as "null".
         */
        public static String reportFileName(String fileExtension) {
            return "report-" + appName + "-" + clientUuid + "-" + reportUuid + "." + fileExtension;
        }

        /**
         * Escapes "&" before "<" so the "&" added by "&lt;" is not escaped again: "a<b&c" becomes
         * "a&lt;b&amp;c". ">" and quotes pass through unchanged, and a null value gives an empty
         * element.
         */
        public static String xmlElement(String tagName, String value) {
            StringBuilder builder = new StringBuilder("<" + tagName + ">");
            if (value != null) {
                Matcher matcher = Pattern.compile("&").matcher(value);
                String replaced = matcher.replaceAll("&amp;");

                Matcher matcher2 = Pattern.compile("<").matcher(replaced);
                builder.append(matcher2.replaceAll("&lt;"));
            }
            builder.append("</" + tagName + ">\n");

            return builder.toString();
        }

        /**
         * Each call creates or overwrites fileName in the cache directory as UTF-8. Any failure is
         * logged and swallowed, so callers cannot tell whether the file was written.
         */
        public static void writeFile(ReportAProblemActivity context, String fileName,
                                     final String contents) {
            try (FileOutputStream out = new FileOutputStream(new File(getCacheDirectory(context), fileName))) {
                try (Writer appender = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"))) {
                    appender.append(contents);
                }
            } catch (Exception e) {
                log.error("Failed to write file " + fileName + " " + e);
            }
        }

        /**
         * Adds one zip entry named logFileName, holding the contents of logFile or, when logFile
         * does not exist, of the app-private file of that name. If neither can be opened, the
         * FileNotFoundException is swallowed before putNextEntry and no entry is added. Other I/O
         * errors propagate to the caller.
         */
        public static void copyLogFile(ReportAProblemActivity context, File logFile, String logFileName,
                                       ZipOutputStream writer, String password) throws IOException {
            InputStream in = null;
            try {
                if (logFile.exists()) {
                    in = new FileInputStream(logFile);
                } else {
                    in = context.openFileInput(logFileName);
                }
                final ZipParameters entryOptions = new ZipParameters();
                entryOptions.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                entryOptions.setAesVersion(AesVersion.TWO);
                // The entry gets a fixed zero modification time and an unknown size; the extended
                // local header carries the real sizes after the data is streamed.
                entryOptions.setLastModifiedFileTime(0L);
                entryOptions.setEntrySize(-1L);
                entryOptions.setWriteExtendedLocalFileHeader(true);
                entryOptions.setFileNameInZip(logFileName);
                entryOptions.setCompressionMethod(CompressionMethod.DEFLATE);
                entryOptions.setCompressionLevel(CompressionLevel.NORMAL);
                // A password selects ZIP_STANDARD encryption; without one the entry is stored
                // unencrypted.
                entryOptions.setEncryptFiles(password != null);
                entryOptions.setEncryptionMethod(password != null ? EncryptionMethod.ZIP_STANDARD : EncryptionMethod.NONE);
                writer.putNextEntry(entryOptions);

                // Copies in chunks of up to 10000 bytes and closes the entry at end of stream. The
                // finally block closes the stream whether or not copying succeeded.
                byte[] buffer = new byte[10000];
                int nBytes;
                L:
                while (true) {
                    nBytes = in != null ? in.read(buffer) : -1;
                    if (nBytes == -1) {
                        writer.closeEntry();
                        log.getClass();
                        break L;
                    }
                    writer.write(buffer, 0, nBytes);
                }
            } catch (FileNotFoundException e) {
                log.getClass();
            } finally {
                if (in != null)
                    in.close();
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Settings key "PREF_UNIQUE_ID", the preference named in the description of uniqueId.
         */
        public static final class UniqueIdKey extends BaseSettingsController {
            public final String key = "PREF_UNIQUE_ID";
            @Override
            public final String getKey() {
                return key;
            }
        }
    }

    /**
     * Inputs to one collect call, compared by value.
     */
    public static final class ErrorReportParams {
        /**
         * Activity the report is generated from
         */
        public final ReportAProblemActivity activity;

        /**
         * String version of the mail server details for debugging
         */
        public final String mailboxString;

        /**
         * Currently used directoryNumber
         */
        public final String directoryNumber;

        /**
         * True if a crash occurred to generate the error report
         */
        public final boolean isCrashReport;

        /**
         * User generated report to include in the report
         */
        public final String report;

        /**
         * Password to encrypt the zip file
         */
        public final String password;

        /**
         * UUID of an existing report, if any
         */
        public final String existingReportUuid;

        public final String bgName;

        /**
         * Call rating in stars, added to the user message
         */
        public final Integer callRating;

        public ErrorReportParams(
                ReportAProblemActivity activity, String mailboxString, String directoryNumber,
                boolean isCrashReport, String report, String password, String existingReportUuid,
                String bgName, Integer callRating) {
            this.activity = activity;
            this.mailboxString = mailboxString;
            this.directoryNumber = directoryNumber;
            this.isCrashReport = isCrashReport;
            this.report = report;
            this.password = password;
            this.existingReportUuid = existingReportUuid;
            this.bgName = bgName;
            this.callRating = callRating;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ErrorReportParams)) return false;
            ErrorReportParams otherReport = (ErrorReportParams) other;
            return activity.equals(otherReport.activity) &&
                    mailboxString.equals(otherReport.mailboxString) &&
                    directoryNumber.equals(otherReport.directoryNumber) &&
                    isCrashReport == otherReport.isCrashReport &&
                    Intrinsics.areEqual(report, otherReport.report) &&
                    Intrinsics.areEqual(password, otherReport.password) &&
                    Intrinsics.areEqual(existingReportUuid, otherReport.existingReportUuid) &&
                    bgName.equals(otherReport.bgName) &&
                    Intrinsics.areEqual(callRating, otherReport.callRating);
        }

        @Override
        public final int hashCode() {
            int developersLink = activity.hashCode();
            int imLog = (developersLink * 31) + mailboxString.hashCode();
            imLog = ((imLog * 31) + directoryNumber.hashCode());
            imLog = (imLog * 31) + Boolean.hashCode(isCrashReport);
            imLog = (imLog * 31) + report.hashCode();
            imLog = (imLog * 31) + (password != null ? password.hashCode() : 0);
            imLog = (imLog * 31) + (existingReportUuid != null ? existingReportUuid.hashCode() : 0);
            imLog = (imLog * 31) + bgName.hashCode();
            imLog = (imLog * 31) + (callRating != null ? callRating.hashCode() : 0);
            return imLog;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ErrorReportParams(context=");
            builder.append(activity);
            builder.append(", mailboxString=");
            builder.append(mailboxString);
            builder.append(", directoryNumber=");
            builder.append(directoryNumber);
            builder.append(", isCrashReport=");
            builder.append(isCrashReport);
            builder.append(", report=");
            builder.append(report);
            builder.append(", password=");
            builder.append(password);
            builder.append(", existingReportUUID=");
            builder.append(existingReportUuid);
            builder.append(", bgName=");
            builder.append(bgName);
            builder.append(", callRating=");
            builder.append(callRating);
            builder.append(")");
            return builder.toString();
        }
    }

}
