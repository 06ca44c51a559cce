package max;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import com.cysadex.call.MiscBroadcastReceiver;
import com.cysadex.call.RemoteControlReceiver;
import com.cysadex.im.IMShutdownHandler;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.network.NetworkBroadcastReceiver;

/**
 * This class registers and unregisters the application's broadcast receivers and enables or
 * disables its native call interception components.
 */
public final class ReceiverRegistrar {

    public static final Logger3 log = new Logger3(ReceiverRegistrar.class);

    public final Context context;

    public final MiscBroadcastReceiver miscReceiver;
    public final IMShutdownHandler imShutdownHandler;
    public final NetworkBroadcastReceiver networkReceiver;
    public final RemoteControlReceiver remoteControlReceiver;
    public final PhoneStateReceiver eventReceiver;
    public final SyncContactsToNativeDbReceiver firstRegistration;
    public final SyncContactsFromNativeDbBroadcastReceiver secondRegistration;
    public final NativeContactsChangedReceiver thirdRegistration;

    public final ImFrontend featureFlags;

    // Whether the IM shutdown handler is currently registered
    public boolean registered = false;

    public ReceiverRegistrar(
            final Context context,
            final MiscBroadcastReceiver miscReceiver,
            final IMShutdownHandler imShutdownHandler,
            final NetworkBroadcastReceiver networkReceiver,
            final RemoteControlReceiver remoteControlReceiver,
            final PhoneStateReceiver eventReceiver,
            final SyncContactsToNativeDbReceiver firstRegistration,
            final SyncContactsFromNativeDbBroadcastReceiver secondRegistration,
            final NativeContactsChangedReceiver thirdRegistration,
            final ImFrontend featureFlags) {

        this.context = context;
        this.miscReceiver = miscReceiver;
        this.imShutdownHandler = imShutdownHandler;
        this.networkReceiver = networkReceiver;
        this.remoteControlReceiver = remoteControlReceiver;
        this.eventReceiver = eventReceiver;
        this.firstRegistration = firstRegistration;
        this.secondRegistration = secondRegistration;
        this.thirdRegistration = thirdRegistration;

        this.featureFlags = featureFlags;
    }

    /**
     * Disabling goes through unregisterReceiver, so unregistering a receiver that was never
     * registered is logged rather than thrown.
     */
    public final void setMiscEnabled(final boolean enabled) {
        if (enabled) {
            miscReceiver.register(context);
        } else {
            unregisterReceiver(miscReceiver);
        }
    }

    /**
     * Does nothing at all when initSettings() returns false. The registered flag keeps a disable
     * from unregistering a handler that this object never registered.
     */
    public final void setMultiGlobalEnabled(final boolean enabled) {
        if (!featureFlags.initSettings()) {
            return;
        }
        if (enabled) {
            imShutdownHandler.register(context);
            registered = true;
        } else if (registered) {
            unregisterReceiver(imShutdownHandler);
            registered = false;
        }
    }

    /**
     * This method registers or unregisters the three registration receivers. Failures to
     * unregister the first two are logged.
     * @param enabled
     *        Controls whether to enable or disable the broadcast receivers.
     */
    public final void setRegistrationsEnabled(final boolean enabled) {
        if (enabled) {
            firstRegistration.register();
        } else {
            try {
                firstRegistration.unregister();
            } catch (IllegalArgumentException e) {
                log.error("Failed to unregister BroadcastReceiver " + firstRegistration, e);
            }
        }

        if (enabled) {
            secondRegistration.register();
        } else {
            try {
                secondRegistration.unregister();
            } catch (IllegalArgumentException e) {
                log.error("Failed to unregister BroadcastReceiver " + secondRegistration, e);
            }
        }

        // Unlike the first two, an IllegalArgumentException from this unregister is not caught and
        // reaches the caller.
        if (enabled) {
            thirdRegistration.register();
        } else {
            thirdRegistration.unregister();
        }
    }

    public final void setNativeCallInterception(final boolean enabled) {
        io.sentry.android.core.a.j("Enable NativeCallInterception ", enabled, log, 4);
        // Names are resolved against the package name, so for package p these become
        // p.PrivilegedMakeCallActivity and p.MainActivityTel.
        setComponentsEnabled(new Object[]{"PrivilegedMakeCallActivity",
                                         "MainActivityTel"}, enabled);
    }

    /**
     * The messages sync service (the mailbox's messages in the Android sync framework): on at
     * login while voicemail or messaging is allowed, off at logout.
     */
    public final void setMessageInterceptionEnabled(final boolean enabled) {
        io.sentry.android.core.a.j("Enable message components ", enabled, log, 4);
        setComponentsEnabled(new Object[]{com.cysadex.engine.MessagesSyncService.class}, enabled);
    }

    /** setMessageInterceptionEnabled, under the name login uses. */
    public final void setMessageComponentsEnabled(final boolean enabled) {
        setMessageInterceptionEnabled(enabled);
    }

    /**
     * The services the manifest declares for a logged-in user: the call and IM intent services.
     * On at login.
     */
    public final void setLoggedInComponentsEnabled(final boolean enabled) {
        io.sentry.android.core.a.j("Enable logged-in components ", enabled, log, 4);
        setComponentsEnabled(new Object[]{CallIntentService.class,
                                         com.cysadex.im.IMIntentService.class}, enabled);
    }

    // Guess: the component that takes meeting links (an alias, as the call interception's) is not in
    // this build. The join screen is not it: logout turns this off and nothing turns it on again, so
    // the Meetings tab's Join would stay disabled after a logout.
    public final void setLinkInterceptionEnabled(final boolean enabled) {
        io.sentry.android.core.a.j("Enable link interception ", enabled, log, 4);
        setComponentsEnabled(new Object[]{}, enabled);
    }

    /**
     * Each entry must be a String naming a class directly under the package, or a Class; any other
     * type fails the cast below. A missing component does not stop the remaining entries.
     */
    public final void setComponentsEnabled(final Object[] components, final boolean enabled) {
        final String packageName = context.getPackageName();

        for (final Object component : components) {
            final ComponentName name;
            if (component instanceof String) {
                name = new ComponentName(packageName, packageName + "." + component);
            } else {
                name = new ComponentName(context, (Class<?>) component);
            }

            // Enable/disable the component
            final PackageManager pm = context.getPackageManager();
            try {
                // DONT_KILL_APP keeps the running process alive while the component state changes.
                pm.setComponentEnabledSetting(name,
                                              enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                                      : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                              PackageManager.DONT_KILL_APP);
            } catch (IllegalArgumentException e) {
                log.warn("Failed to find component " + name);
                log.log(4, String.valueOf(name));
                // A component the package manager cannot find is logged and skipped without the
                // check below.
                continue;
            }

            // Check the enabled setting was successful
            ComponentInfo info = null;
            // The lookup tries receiver, then activity, then service, and treats any match as
            // enabled. No match while enabling, or a match while disabling, is logged as a
            // failure.
            try {
                info = pm.getReceiverInfo(name, 0);
            } catch (Exception e) {
                try {
                    info = pm.getActivityInfo(name, 0);
                } catch (Exception f) {
                    try {
                        info = pm.getServiceInfo(name, 0);
                    } catch (Exception g) {
                        if (enabled) {
                            log.log(4, "Failed to enable " + name);
                        }
                    }
                }
            }

            if (info != null && !enabled) {
                log.log(4, "Failed to disable " + name);
            }

            log.log(4, String.valueOf(name));
        }
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered; that case is logged and not rethrown.
     */
    public final void unregisterReceiver(final MultiGlobalBroadcastReceiver receiver) {
        try {
            receiver.logger.debug("Unregister MultiGlobalBroadcastReceiver");
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            log.error("Failed to unregister BroadcastReceiver " +
                                        receiver, e);
        }
    }
}
