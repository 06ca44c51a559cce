/*
 * Handles the app's native phone calls. It stores the platform call state and forwards each change
 * to every entry in its listener list. It builds a call or dial intent depending on whether the
 * phone permission is granted, and lets the user pick a calling app while leaving out a fixed set
 * of packages. It also builds a one-line description of the active network with Wi-Fi identifiers
 * redacted. Its network repository and permission manager come from Koin through holders created
 * in SYNCHRONIZED mode; on API 31 and later the constructor also creates a platform call-state
 * callback.
 */
package max;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Parcelable;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class PhoneCallHelper implements KoinComponent
{
    public static final Logger3 LOG = new Logger3(PhoneCallHelper.class);
    /**
     * Evaluated once when the class loads; the constructor creates the platform callback only when
     * this is true.
     */
    public static final boolean IS_SDK_31_OR_LATER = Build.VERSION.SDK_INT >= 31;
    
    /**
     * Set to the NativeCallStateCallback by the constructor on API 31 and later.
     */
    public Object attachment;
    /**
     * Last state passed to onPhoneStateChanged. It starts at 0, which isIdle treats as idle.
     */
    public int phoneState;
    public final Context context;
    public final TelephonyManager telephonyManager;
    /**
     * Packages left out of the call chooser, built from three fixed names in the constructor.
     */
    public final HashSet<String> skipPackages;
    /**
     * Holders for the network repository and the permission manager, cast to ValueHolder2 and read
     * with getValue at each use.
     */
    public final Object networkMonitor$delegate;
    public final Object permissionChecker$delegate;
    /**
     * Coroutine scope built on the coroutine context of the AppScope resolved from Koin.
     */
    public final CoroutineScope phoneConfig;
    public final Mutex lock;
    /**
     * CallStateListener entries, notified in list order by onPhoneStateChanged.
     */
    public final ArrayList listeners;
    
    public PhoneCallHelper(final Context context, final TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
        String[] elements = new String[3];
        elements[0] = "com.skype.raider";
        elements[1] = "com.media5corp.m5f.Media5fone";
        elements[2] = "com.cysadex.";
        HashSet<String> packages = new HashSet<>(MapsKt.mapCapacity(elements.length));
        ArraysKt.toCollection(elements, packages);
        this.skipPackages = packages;
        // Each producer resolves its dependency from this object's own scope when it is a
        // KoinScopeComponent, and from the Koin root scope otherwise.
        final Producer producer2 = new Producer() {
            @Override
            public final Object invoke() {
                final PhoneCallHelper phoneCallHelper = PhoneCallHelper.this;

                return ((Object) phoneCallHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) phoneCallHelper).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
            }
        };
        LazyThreadSafetyMode safety = LazyThreadSafetyMode.SYNCHRONIZED;
        this.networkMonitor$delegate = CommonUtils.createChannelStrategy(safety, producer2);
        // The permission manager is resolved with the context passed in as its parameter.
        final Producer<ParametersHolder> parameters = () -> ParametersHolderKt.parametersOf(context);
        final Producer producer = new Producer() {
            @Override
            public final Object invoke() {
                final PhoneCallHelper phoneCallHelper = PhoneCallHelper.this;
                
                return ((Object) phoneCallHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) phoneCallHelper).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PermissionRequestManager.class), null, parameters);
            }
        };
        this.permissionChecker$delegate = CommonUtils.createChannelStrategy(safety, producer);
        this.phoneConfig = CoroutineScopeKt.CoroutineScope(((AppScope) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null)).coroutineContext);
        this.lock = MutexKt.Mutex(false);
        this.listeners = new ArrayList();
        // guess: the native call-state callback (the baseTelephonyListener that DelegatingAction kind 12 registers)
        // is set up with the helper; nothing set it up, so a cellular call never reached onPhoneStateChanged.
        if (IS_SDK_31_OR_LATER) {
            this.attachment = new NativeCallStateCallback(this);
            new DelegatingAction(this, 12).invoke();
        }
    }

    /** The native call state as the platform reports it (API 31 and later), passed to onPhoneStateChanged. */
    public static final class NativeCallStateCallback extends android.telephony.TelephonyCallback
            implements android.telephony.TelephonyCallback.CallStateListener {
        public final PhoneCallHelper owner;

        public NativeCallStateCallback(PhoneCallHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onCallStateChanged(int state) {
            // The platform's state value is forwarded unchanged.
            owner.onPhoneStateChanged(state);
        }
    }
    
    /**
     * Builds a single diagnostic line from the active network. It gives the type, the subtype when
     * it is non-empty, availability, connection and detailed state, failover and roaming markers,
     * and the reason and extra info when present. A mobile connection adds phone type, operator
     * and SIM details. Otherwise, Wi-Fi adds the connection info with its SSID, BSSID and MAC
     * values redacted. With no active network the text is only " No active network".
     */
    public final String describeActiveNetwork() {
        final StringBuilder builder = new StringBuilder();
        final NetworkInfo activeNetworkInfo = ((NetworkRepository) ((ValueHolder2) this.networkMonitor$delegate).getValue()).connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            builder.append("Active network ");
            builder.append(activeNetworkInfo.getTypeName());
            String s;
            if ("".equals(activeNetworkInfo.getSubtypeName())) {
                s = "";
            }
            else {
                s = StringUtils4.concat(":", activeNetworkInfo.getSubtypeName());
            }
            builder.append(s);
            builder.append(" available:");
            builder.append(activeNetworkInfo.isAvailable());
            builder.append(" connected:");
            builder.append(activeNetworkInfo.isConnected());
            builder.append(" state:");
            builder.append(activeNetworkInfo.getDetailedState());
            String s2;
            if (activeNetworkInfo.isFailover()) {
                s2 = " failover";
            }
            else {
                s2 = "";
            }
            builder.append(s2);
            String s3;
            if (activeNetworkInfo.isRoaming()) {
                s3 = " roaming";
            }
            else {
                s3 = "";
            }
            builder.append(s3);
            final String str = activeNetworkInfo.getReason();
            if (str != null && str.length() != 0) {
                builder.append(" reason:");
                builder.append(activeNetworkInfo.getReason());
            }
            final String str2 = activeNetworkInfo.getExtraInfo();
            if (str2 != null && str2.length() != 0) {
                builder.append(" extra:");
                builder.append(activeNetworkInfo.getExtraInfo());
            }
            if (((NetworkRepository) ((ValueHolder2) this.networkMonitor$delegate).getValue()).isMobileConnected()) {
                builder.append(" Type:{");
                final TelephonyManager telephonyManager = this.telephonyManager;
                final StringBuilder sb = builder;
                sb.append(telephonyManager.getPhoneType());
                sb.append(" ");
                // The numeric phone type comes from this helper's TelephonyManager, while the
                // named type comes from the TelephonyManager of the DiagnosticsCollector resolved
                // from Koin.
                final int phoneType = ((DiagnosticsCollector) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null)).telephonyManager.getPhoneType();
                String s4;
                // Values 1, 2 and 3 map to GSM, CDMA and SIP; any other value reads None.
                if (phoneType != 1) {
                    if (phoneType != 2) {
                        if (phoneType != 3) {
                            s4 = "None";
                        }
                        else {
                            s4 = "SIP";
                        }
                    }
                    else {
                        s4 = "CDMA";
                    }
                }
                else {
                    s4 = "GSM";
                }
                sb.append(s4);
                sb.append("} Network:{");
                sb.append(telephonyManager.getNetworkOperator());
                sb.append(" ");
                sb.append(telephonyManager.getNetworkOperatorName());
                sb.append(" ");
                sb.append(telephonyManager.getNetworkCountryIso());
                sb.append("} SIM:{");
                sb.append(telephonyManager.getSimOperator());
                sb.append(" ");
                sb.append(telephonyManager.getSimOperatorName());
                sb.append(" ");
                sb.append(telephonyManager.getSimCountryIso());
                sb.append("}");
            }
            else if (((NetworkRepository) ((ValueHolder2) this.networkMonitor$delegate).getValue()).isWifiConnected()) {
                final WifiInfo info = ((NetworkRepository) ((ValueHolder2) this.networkMonitor$delegate).getValue()).wifiManager.getConnectionInfo();
                if (info != null) {
                    builder.append("  ");
                    String info2 = info.toString();
                    // Collect the SSID, BSSID and MAC entries so their values can be redacted
                    Iterable parts = new Regex(",\\s").split(info2, 0);
                    ArrayList<String> keys = new ArrayList<>();
                    for (Object part : parts) {
                        String entry = (String) part;
                        if (CollectionsKt.listOf(new String[]{"SSID", "BSSID", "MAC"}).contains(StringsKt.substringBefore(entry, ':', entry))) {
                            keys.add(entry);
                        }
                    }
                    for (String key : keys) {
                        // The value is the text after the first ": ", or the whole entry when that
                        // separator is missing. The entry is then replaced in the full text by a
                        // copy whose value is redacted.
                        final String value = StringsKt.substringAfter(key, ": ", key);
                        info2 = StringUtils2.replace(info2, key, StringUtils2.replace(key, value, LogRedactor.access$redactValue(value)));
                    }
                    builder.append(info2);
                }
            }
        }
        else {
            builder.append(" No active network");
        }
        return builder.toString();
    }
    
    /**
     * Asks the permission manager for the phone permission. If it reports true, the intent is a
     * CALL intent that places the call; otherwise it is a DIAL intent that only opens the dialer.
     * Either way the number is put after tel: as given and parsed as the data URI.
     */
    public final Intent createCallIntent(final String str) {
        final boolean b = ((PermissionRequestManager) ((ValueHolder2) this.permissionChecker$delegate).getValue()).requestPermission(PermissionType.PHONE);
        final Logger3 logger3 = PhoneCallHelper.LOG;
        String action;
        if (b) {
            logger3.log(4, "User has granted the phone permission - we can place the call immediately");
            action = "android.intent.action.CALL";
        }
        else {
            logger3.log(4, "User has not granted the phone permission - we have to just open the dialer");
            action = "android.intent.action.DIAL";
        }
        final Intent intent = new Intent(action);
        intent.setData(Uri.parse("tel:" + str));
        intent.setFlags(268435456);
        return intent;
    }
    
    /**
     * True only while the last reported state is 0, which is also the value before any report
     * arrives.
     */
    public final boolean isIdle() {
        return this.phoneState == 0;
    }

    /** A phone call is ringing or off hook (any state but idle). */
    public final boolean isActive() {
        return !isIdle();
    }
    
    /**
     * Logs the redacted number, builds the call intent and queries the activities that can handle
     * it. With an Application context it starts a system chooser itself. With any other context it
     * shows a ShareChooserDialog instead, handing it both runnables, which this method never runs
     * itself.
     */
    public final void placeCall(final Context context, final String str, final Runnable runnable, final Runnable runnable2) {
        io.sentry.android.core.u0.k("Place native cell call to ", LogRedactor.access$redactValue(str), PhoneCallHelper.LOG, 4);
        final Intent intent = this.createCallIntent(str);
        final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (context instanceof Application) {
            Logger chooserLogger = AppChooserDialog.logger;
            // Both the helper's own skip list and the chooser's ignored packages are filtered out
            // of the resolved activities.
            HashSet unfilteredElements = new HashSet<>(this.skipPackages);
            unfilteredElements.addAll(AppChooserDialog.ignoredPackages);
            final ArrayList filteredElements = AppChooserDialog.ResolverHelper.filterExcluded(activities, unfilteredElements);
            final ArrayList items2 = new ArrayList<>();

            final ArrayList items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filteredElements, 10));

            for (ResolveInfo resolveInfo : (ArrayList<ResolveInfo>) filteredElements) {
                // Each target is a copy of the call intent that names its activity and package
                // explicitly.
                Intent target = new Intent(intent);
                ActivityInfo activityInfo;
                target.setComponent(new ComponentName((activityInfo = resolveInfo.activityInfo).packageName, activityInfo.name));
                target.setPackage(resolveInfo.activityInfo.packageName);
                items.add(Boolean.valueOf(items2.add(target)));
            }
            Logger chooserLogger2 = AppChooserDialog.logger;
            Intent chooseIntent;
            // When nothing remains after filtering, the chooser wraps an empty intent and no
            // initial intents are added.
            if (items2.isEmpty()) {
                chooseIntent = new Intent();
            }
            else {
                // Removing the first target makes it the chooser's main intent and keeps it out of
                // the initial-intent extras, so it is not listed twice.
                chooseIntent = (Intent) items2.remove(0);
            }
            final Intent intent2 = Intent.createChooser(chooseIntent,
                    context.getString(com.cysadex.cp.DTAC_16383.R.string.make_call_dialog_title));
            intent2.setFlags(268435456);
            if (!items2.isEmpty()) {
                intent2.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) items2.toArray(new Intent[0]));
            }
            ((Application) context).startActivity(intent2);
        }
        else {
            final String str2 = context.getString(com.cysadex.cp.DTAC_16383.R.string.make_call_dialog_title);
            final Dialog a2 = new ShareChooserDialog(context, str2, activities, runnable, runnable2, intent, this.skipPackages).buildDialog();
            // buildDialog may return null, and in that case nothing is shown.
            if (a2 != null) {
                a2.show();
            }
        }
    }
    
    /**
     * Stores the new state before notifying, so a listener that calls isIdle or isActive sees the
     * new value. Listeners run in list order on the calling thread.
     */
    public final void onPhoneStateChanged(int phoneState) {
        io.sentry.android.core.s0.f("New native phone state - ", phoneState, PhoneCallHelper.LOG, 4);
        this.phoneState = phoneState;

        for (final CallStateListener callStateListener : (ArrayList<CallStateListener>) this.listeners) {
            callStateListener.onCallStateChanged(phoneState);
        }
    }
    
    public final boolean hasTelephony() {
        // Asks the package manager whether the device declares the telephony feature.
        final boolean systemFeature = this.context.getPackageManager().hasSystemFeature("android.hardware.telephony");
        return systemFeature;
    }
    
    @Override
    public final Koin getKoin() {
        // Always the global Koin instance, whatever scope the dependencies were resolved from.
        return GlobalContext.INSTANCE.get();
    }

    public interface CallStateListener {
        /**
         * Receives each state passed to onPhoneStateChanged, unchanged.
         */
        void onCallStateChanged(int phoneState);
    }
}
