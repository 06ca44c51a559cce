/*
 * Base for worker threads that receive service indications from the shared session and route each
 * one to a handler chosen by data type. The constructor can add the thread to the session's
 * listener list, then fills the handler map from the mailbox components plus its own no-greeting,
 * command and configuration handlers. SubscriberIndicationHandler walks that listener list, asking
 * matchesIndication whether a thread claims an indication that carries errors, and otherwise
 * calling dispatchIndication, which runs the matching handler's handle and then finish.
 */
package com.cysadex.engine;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import max.BrandConfig;
import max.CommPortalSession;
import max.CommandHandler;
import max.CommonUtils;
import max.ConfigurationHandler;
import max.DevicesNoGreetingInfoHandler;
import max.KoinComponent;
import max.KoinScopeHolder;
import max.Logger3;
import max.SyncTask;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import max.Producer;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import kotlin.jvm.internal.Reflection;

public abstract class EngineWorkThread extends Thread implements KoinComponent {
    public static final Logger3 log = new Logger3(EngineWorkThread.class);
    public final CommPortalSession session;
    /**
     * Holds the object from CommonUtils.createChannelStrategy, requested with the SYNCHRONIZED
     * thread-safety mode; getConfig casts it to Lazy and reads its value, which the producer
     * resolves as BrandConfig from this thread's Koin scope or, if it has none, the root scope.
     */
    public final Object config$delegate;
    public final Context context;
    /**
     * Keyed by handler name; because registerHandler uses put, a later handler with the same name
     * replaces the earlier one.
     */
    public final HashMap<String, SyncTask> handlers = new HashMap<>();
    public final DevicesNoGreetingInfoHandler mailboxHandler;
    public final Mailbox mailbox;
    public final CommandHandler commandHandler;
    public final ConfigurationHandler syncHandler;

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final BrandConfig getConfig() {
        return (BrandConfig) ((Lazy) this.config$delegate).getValue();
    }

    public final Mailbox getSettings() {
        return this.mailbox;
    }

    public final CommandHandler getCommandHandler() {
        return this.commandHandler;
    }

    public final CommPortalSession getSession() {
        return this.session;
    }

    public final ConfigurationHandler getSyncHandler() {
        return this.syncHandler;
    }

    /**
     * SubscriberIndicationHandler calls this for an indication with a non-empty error list,
     * passing the errors wrapped as {"errors": [...]}; returning true claims it, so it is neither
     * thrown for nor dispatched.
     */
    public abstract boolean matchesIndication(String dataType, JSONObject errors);

    public EngineWorkThread(Context context, Mailbox mailbox, String name, boolean alwaysReceiveIndications) {
        super(name);
        this.context = context;
        this.mailbox = mailbox;
        this.config$delegate = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                EngineWorkThread thread = EngineWorkThread.this;
                return (thread instanceof KoinScopeComponent ? ((KoinScopeComponent) thread).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            }
        });
        this.session = mailbox.getConnection();
        // Only threads built with this flag sit in session.listeners and so receive parsed
        // indications; the add holds the list's own monitor, the same one
        // SubscriberIndicationHandler takes when it copies the list.
        if (alwaysReceiveIndications) {
            synchronized (this.session.listeners) {
                this.session.listeners.add(this);
            }
        }
        registerHandler(mailbox.components.subscriberBcm);
        registerHandler(mailbox.components.cos);
        registerHandler(mailbox.components.combinedBaseInformation);
        registerHandler(mailbox.components.msphSubscriberBaseInformation);
        registerHandler(mailbox.components.subscriberBusinessGroup);
        registerHandler(mailbox.components.bgDialingPlan);
        // This getConfig call makes BrandConfig resolve during construction; the call transfer
        // handler is registered only when one of the two flags is set, and its indications
        // otherwise reach the no-handler branch of dispatchIndication.
        if (getConfig().flag || getConfig().isFlagEnabled()) {
            registerHandler(mailbox.components.callTransfer);
        }
        // Built over the same cos component registered above.
        this.mailboxHandler = new DevicesNoGreetingInfoHandler(mailbox.components.cos);
        registerHandler(this.mailboxHandler);
        registerHandler(mailbox.components.session);
        this.commandHandler = new CommandHandler();
        registerHandler(this.commandHandler);
        this.syncHandler = new ConfigurationHandler();
        registerHandler(this.syncHandler);
    }

    public final void registerHandler(SyncTask handler) {
        this.handlers.put(handler.name, handler);
    }

    /**
     * Runs handle and then finish on the handler named by dataType; an unknown type is only
     * logged, not thrown. The update flag passes through unchanged, and
     * SubscriberIndicationHandler sets it only for the last item of a response.
     */
    public void dispatchIndication(JSONObject dispatchData, String dataType, JSONObject dispatchObjectIdentity, boolean update) throws IOException, JSONException {
        SyncTask handler = this.handlers.get(dataType);
        if (handler != null) {
            handler.handle(dispatchData, dispatchObjectIdentity, update);
            handler.finish();
            return;
        }
        log.error("No stored SI for indication ".concat(dataType));
    }
}
