/*
 * Keeps one ErrorState as the base helper's pending notification and raises, updates or withdraws
 * an error notification from it. Crash, out-of-date and EAS error reports change the state under
 * this reporter's monitor and pass it to show; EAS and chat errors go through throttles that
 * accept at most three reports spaced at least two seconds apart. buildNotification picks one
 * message by priority, and processPending clears chosen categories, then either shows the state
 * again or broadcasts the error action and clears the pending notification. Network state,
 * diagnostics and analytics come from this object's Koin scope, or the root scope when it is not a
 * scope component.
 */
package max;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.cysadex.cp.DTAC_16383.R;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ErrorReporter extends NotificationHelper {
    /**
     * Shared by the reporter and by ErrorThrottle's rejection message.
     */
    public static final Logger3 LOGGER = new Logger3(ErrorReporter.class);
    /**
     * Looked up once, on first use, under synchronization. The NetworkRepository comes from this
     * object's own scope when it is a KoinScopeComponent, otherwise from the root registry.
     */
    public final Object engineLazy = CommonUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
        @Override
        public final Object invoke() {
            ErrorReporter reporter = ErrorReporter.this;
            return ((Object) reporter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) reporter).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
        }
    });

    /**
     * Rate limiter for one error source: a report is accepted only when at least 2000 ms have
     * passed since the last accepted one and fewer than 3 have been accepted; processPending
     * resets both count and lastTime.
     */
    public static final class ErrorThrottle {
        public int count;
        public long lastTime;
        public final String name;

        public ErrorThrottle(String name, AppLog appLog) {
            this.name = name;
        }

        /**
         * Exhausted once three reports were accepted; shouldNotify and buildNotification treat
         * that as a service problem.
         */
        public final synchronized boolean isExhausted() {
            return count >= 3;
        }

        /**
         * Example with reports 0, 1.0, 2.5, 5.0 and 8.0 s after the first: accepted, rejected,
         * accepted, accepted, then rejected because count has reached 3; lastTime starts at 0, so
         * the first report passes.
         */
        public final synchronized boolean tryTrack() {
            long now = System.currentTimeMillis();
            if (now - lastTime >= 2000 && count < 3) {
                ++count;
                lastTime = now;
                return true;
            }
            ErrorReporter.LOGGER.log(4, "Not tracking " + name +
                    " error - we tracked this within the throttle time");
            return false;
        }
    }

    /**
     * Mutable flags behind the error notification; a fresh instance starts with every flag false,
     * appErrorId 0 and both throttles empty.
     */
    public final class ErrorState extends NotificationSpec {
        public final ErrorThrottle easError;
        public boolean hasCfsError;
        public boolean hasAppError;
        public int appErrorId;
        public boolean appOutOfDate;
        public final ErrorThrottle chatError;

        /** The reporter this state belongs to; its monitor guards the state's flags. */
        public final ErrorReporter owner() {
            return ErrorReporter.this;
        }

        public ErrorState() {
            // Both throttles resolve their log through the same scope lookup
            NotificationSpec.NotificationFactory factory = NotificationSpec.FACTORY;
            boolean isComponent = (Object) factory instanceof KoinScopeComponent;
            this.chatError = new ErrorThrottle("Chat",
                    (AppLog) (isComponent ? ((KoinScopeComponent) (Object) factory).getScope()
                            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null));
            this.easError = new ErrorThrottle("EAS",
                    (AppLog) (isComponent ? ((KoinScopeComponent) (Object) factory).getScope()
                            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null));
        }
        /**
         * Crash and out-of-date states notify regardless of the network; CFS, EAS and chat
         * problems notify only while the network repository reports a connection, so hasCfsError
         * while disconnected gives false.
         */
        public final boolean shouldNotify() {
            boolean appIssue = appOutOfDate || hasAppError;
            boolean serviceIssue = hasCfsError
                    || chatError.isExhausted()
                    || easError.isExhausted();
            boolean online = ((NetworkRepository) ((ValueHolder2) engineLazy).getValue()).isConnected();
            return appIssue || (online && serviceIssue);
        }

        @Override
        public final Intent buildIntent() {
            // Action of the error notification; processPending also broadcasts it locally when the
            // state no longer needs a notification.
            return new Intent("com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST");
        }

        @Override
        public final Notification buildNotification(Context context) {
            synchronized (ErrorReporter.this) {
                LOGGER.getClass();
                // Branch order sets priority: out of date, then crash, then offline (no
                // notification), then CFS with EAS, CFS alone, EAS alone, and chat last.
                if (shouldNotify()) {
                    String reason;
                    String title;
                    String message;
                    String ticker = null;
                    String str;
                    // The launch intent carries FeatureFlag2.CONTACTS unless the app crashed; the
                    // upgrade branch replaces it with an empty Intent and uses the upgrade title
                    // as both title and ticker.
                    Intent intent = NotificationSpec.NotificationFactory.createLaunchIntent(
                            context,
                            "com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST",
                            hasAppError ? null : FeatureFlag2.CONTACTS,
                            4);
                    Object[] objArr = new Object[1];
                    objArr[0] = context.getString(R.string.BRAND_NAME);
                    title = context.getString(R.string.notification_title_error, objArr);
                    message = context.getString(R.string.notification_body_server);
                    int icon = R.drawable.notify_icon_error;

                    if (appOutOfDate) {
                        reason = "the app is out of date";
                        ticker = context.getString(R.string.notification_title_upgrade, objArr[0]);
                        message = context.getString(R.string.notification_body_upgrade);
                        intent = new Intent();
                        title = ticker;
                    } else if (hasAppError) {
                        reason = "the app has crashed";
                        message = context.getString(R.string.notification_body_internal);
                        ticker = title;
                    } else if (((NetworkRepository) ((ValueHolder2) engineLazy).getValue()).isOffline()) {
                        return null;
                    } else if (hasCfsError && easError.isExhausted()) {
                        reason = "both EAS and CFS are in trouble";
                        icon = R.drawable.notify_icon_issue;
                        intent.putExtra("error_message_id", R.string.error_dialog_both);
                        ticker = title;
                    } else if (hasCfsError) {
                        reason = "there is no CFS connection";
                        str = "error_message_id";
                        icon = R.drawable.notify_icon_issue;
                        intent.putExtra(str, R.string.error_dialog_cfs);
                    } else if (easError.isExhausted()) {
                        reason = "there is no EAS connection";
                        str = "error_message_id";
                        icon = R.drawable.notify_icon_issue;
                        intent.putExtra(str, R.string.error_dialog_eas);
                        ticker = title;
                    } else {
                        reason = "there is no XMPP connection";
                        icon = R.drawable.notify_icon_issue;
                        intent.putExtra("error_message_id", R.string.error_dialog_chat);
                    }
                    LOGGER.log(4, "Raise notification error because ".concat(reason));
                    Notification notification = NotificationSpec.NotificationFactory.createNotification(
                            context,
                            message,
                            title,
                            ticker,
                            icon,
                            false,
                            intent,
                            "error_channel",
                            null, null, null,
                            false,
                            3840);
                    return notification;
                }
                return null;
            }
        }

        @Override
        public final String toString() {
            // Takes the reporter's monitor so the flags are read together, not midway through a
            // locked update.
            synchronized (ErrorReporter.this) {
                String format =
                        "EAS Errors: " + easError +
                                ", Registration error? " + hasCfsError +
                                ", App error? " + hasAppError +
                                ", App error id " + appErrorId +
                                ", App is out of date? " + appOutOfDate +
                                ", Chat errors " + chatError;
                return super.toString() + " " + format;
            }
        }
    }

    /**
     * Both entry points log and then defer to the EAS throttle, so reports within two seconds of
     * an accepted one, or after three accepted ones, change nothing.
     */
    public final void logError(final Exception exception) {
        LOGGER.error("raiseEASError", exception);
        notifyIfAllowed();
    }

    public final void logErrorMessage(final String message) {
        LOGGER.log(5, "raiseEASError-> ".concat(message));
        notifyIfAllowed();
    }

    /**
     * Records only the first crash: later calls do nothing until processPending clears hasAppError
     * with the 4 bit of its mask clear. The DiagnosticsCollector hash is kept in appErrorId and
     * the exception goes to Analytics before the state is shown.
     */
    public final synchronized void reportCrash(Throwable exception) {
        LOGGER.getClass();
        ErrorState state = getState();
        if (!state.hasAppError) {
            state.hasAppError = true;
            Scope scope;
            KClass diagnosticsClass;
            if ((Object) this instanceof KoinScopeComponent) {
                scope = ((KoinScopeComponent) (Object) this).getScope();
                diagnosticsClass = Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class);
            } else {
                scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                diagnosticsClass = Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class);
            }
            DiagnosticsCollector dc = (DiagnosticsCollector) scope.get(diagnosticsClass, null, null);

            state.appErrorId = dc.hashOfThrowable(exception);

            Scope analyticsScope;
            KClass analyticsClass;
            if ((Object) this instanceof KoinScopeComponent) {
                analyticsScope = ((KoinScopeComponent) (Object) this).getScope();
                analyticsClass = Reflection.getOrCreateKotlinClass(Analytics.class);
            } else {
                analyticsScope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                analyticsClass = Reflection.getOrCreateKotlinClass(Analytics.class);
            }
            ((Analytics) analyticsScope.get(analyticsClass, null, null)).trackException(exception, true);
            show(state);
        }
    }

    /**
     * Sets the out-of-date flag once; repeat calls do nothing until processPending clears it
     * together with the EAS errors.
     */
    public final synchronized void markAppOutOfDate() {
        LOGGER.getClass();
        ErrorState state = getState();
        if (!state.appOutOfDate) {
            state.appOutOfDate = true;
            show(state);
        }
    }

    /**
     * Returns the pending notification when it is an ErrorState, otherwise a new empty one; this
     * method does not store it, so callers hand the changed state to show.
     */
    public final ErrorState getState() {
        final NotificationSpec notificationSpec = pending;
        ErrorState state;
        if (notificationSpec instanceof ErrorState) {
            state = (ErrorState) notificationSpec;
        } else {
            state = null;
        }

        if (state == null) {
            return new ErrorState();
        }

        return state;
    }

    /**
     * Example: four EAS errors within one second show the state once; after three accepted reports
     * easError stays exhausted until flushed.
     */
    public final synchronized void notifyIfAllowed() {
        LOGGER.getClass();
        ErrorState state = getState();
        if (state.easError.tryTrack()) {
            show(state);
        }
    }

    /**
     * Each set bit of i keeps a category and each clear bit flushes it: 1 covers EAS errors and
     * the out-of-date flag, 2 CFS, 4 the crash flag and its id, 8 chat.
     */
    public static void processPending(ErrorReporter errorReporter, int i) {
        boolean z = true;
        boolean flushEas = (i & 1) == 0;
        boolean flushCfs = (i & 2) == 0;
        boolean flushApp = (i & 4) == 0;
        boolean flushChat = (i & 8) == 0;

        // Holds the reporter's monitor and then each throttle's own, the same order in which
        // notifyIfAllowed reaches tryTrack.
        synchronized (errorReporter) {
            final NotificationSpec notificationSpec = errorReporter.pending;
            ErrorState state;
            if (notificationSpec instanceof ErrorState) {
                state = (ErrorState) notificationSpec;
            } else {
                state = null;
            }

            if (state != null) {
                // dirty records whether any cleared flag or counter was actually set, so an
                // already clean state triggers neither a show nor a broadcast.
                boolean dirty;

                if (flushEas) {
                    dirty = state.appOutOfDate;

                    state.appOutOfDate = false;

                    ErrorThrottle throttle = state.easError;
                    synchronized (throttle) {
                        boolean easDirty = throttle.count != 0;
                        throttle.lastTime = 0;
                        throttle.count = 0;
                        dirty |= easDirty;
                    }
                } else {
                    dirty = false;
                }

                if (flushCfs) {
                    dirty |= state.hasCfsError;
                    state.hasCfsError = false;
                }

                if (flushApp) {
                    dirty |= state.hasAppError;
                    state.hasAppError = false;
                    // After a flush appErrorId is -1, while a fresh state starts at 0.
                    state.appErrorId = -1;
                }

                if (flushChat) {
                    ErrorThrottle throttle = state.chatError;
                    synchronized (throttle) {
                        boolean chatDirty;
                        if (throttle.count != 0) {
                            chatDirty = z;
                        } else {
                            chatDirty = false;
                        }

                        throttle.lastTime = 0;
                        throttle.count = 0;
                        dirty |= chatDirty;
                    }
                }

                // If the remaining flags still warrant a notification it is shown again with the
                // reduced state; otherwise the error action is broadcast locally and the pending
                // notification cleared.
                if (dirty) {
                    if (state.shouldNotify()) {
                        errorReporter.show(state);
                    } else {
                        ((LocalBroadcastManager) ((Lazy) (errorReporter.broadcaster)).getValue())
                                .sendBroadcast(state.buildIntent());
                        errorReporter.clearPending();
                    }
                }
            }
        }
    }

    /**
     * 14 is binary 1110, so only bit 1 is clear: EAS errors and the out-of-date flag are flushed
     * while CFS, crash and chat state stay.
     */
    public final void flushPending() {
        LOGGER.getClass();
        processPending(this, 14);
    }
}
