/*
 * Drives click-to-dial calls through the mailbox engine. When no call is active, openSession
 * stores the new call's two device IDs in the shared CtdCallDataStore singleton under its lock. In
 * every case it then requests work 256 carrying the phone number and media host. start records a
 * user cancellation and sets flag 256 on the mailbox's work request manager. stop records a user
 * termination and sends work request 4096.
 */
package max;

import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.PendingState;

import java.util.Collections;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.Koin;

/**
 * 处理 CTD 通话事件。
 */
public final class CtdCallHandler
    implements MessageSource, KoinComponent {
    
    public final MailboxManager engine;
    public final AnalyticsTracker2 analytics;
    
    public static final Logger3 log = new Logger3(CtdCallHandler.class);
    
    public CtdCallHandler(MailboxManager mailboxManager, AnalyticsTracker2 analy) {
        engine = mailboxManager;
        analytics = analy;
    }
    
    
    @Override
    public final CtdCallData openSession(String phoneNumber, String mediaServerHost) {
        LogRedactor.redactValue(phoneNumber);
        LogRedactor.redactValue(mediaServerHost);
        // The pending work carries the phone number in detail and the media server host in result,
        // for the mailbox side to read.
        final PendingState work = new PendingState(0);
        work.detail = phoneNumber;
        work.result = mediaServerHost;
        // A call already in progress, which the caller reports, is read before the request: the
        // mailbox thread may store the new call at once.
        final boolean inProgress = CtdCallDataStore.INSTANCE.isActive();
        // guess: a new call's legs are stored before the request, which also starts the status poller (it watches only a stored call).
        if (!inProgress) {
            // Clearing and refilling happen under the store's lock, so no other code locking it
            // can see a cleared store without its new device IDs.
            synchronized (CtdCallDataStore.INSTANCE) {
                CtdCallDataStore.INSTANCE.clear();
                CtdCallDataStore.INSTANCE.primaryDeviceId = phoneNumber;
                CtdCallDataStore.INSTANCE.secondaryDeviceId = mediaServerHost;
            }
        }
        // 256 is the same value that start later passes to updateFlags on the mailbox's work
        // request manager.
        engine.requestWork(
            256L, 
            work
        );
        // Returns null for a new call. When a call was already active, it returns the shared store
        // instead.
        return inProgress ? CtdCallDataStore.INSTANCE : null;
    }
    
    
    /**
     * Records a user cancellation, first through the Analytics instance resolved from Koin (this
     * object's scope if it has one, otherwise the root scope), then through the injected tracker.
     * It then sets flag 256.
     */
    @Override
    public final void start() {
        ((Analytics) ((Object) this instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) this).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
        ).get(
            Reflection.getOrCreateKotlinClass(Analytics.class),
            null,
            null
        )).logAction("CTD cancelled");
        analytics.tracker.logEvent(
            "User - CTD call",
            Collections.singletonMap(
                "Result",
                "User cancelled"
            )
        );
        MailboxManager engine1 = engine;
        Logger3 singletonLog = MailboxManager.log;
        Mailbox mailbox = engine1.mailbox;
        // If the mailbox or its work request manager is missing, only a warning is logged and the
        // flag is left unchanged. The analytics events above have already been sent.
        if (mailbox != null) {
            Logger3 mailboxLog = Mailbox.LOG;
            if (mailbox.workRequestManager != null) {
                mailbox.workRequestManager.updateFlags(
                    256L, 
                    true
                );
            } else {
                mailboxLog.warn("Missing WorkRequestManager for mailbox");
            }
        } else {
            singletonLog.warn("Unable to find mailbox");
        }
    }
    
    
    /**
     * Uses the same Koin lookup as start, but records the call as ended by the user and sends work
     * request 4096 instead of updating a flag.
     */
    @Override
    public final void stop() {
        ((Analytics) ((Object) this instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) this).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
        ).get(
            Reflection.getOrCreateKotlinClass(Analytics.class),
            null,
            null
        )).logAction("CTD ended");
        analytics.tracker.logEvent(
            "User - CTD call",
            Collections.singletonMap(
                "Result",
                "Failure - Call terminated by user"
            )
        );
        MailboxManager.sendWorkRequest(
            engine,
            4096L
        );
    }
    
    
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
    
}
