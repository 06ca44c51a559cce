/*
 * Tracks whether call transfer is allowed, using the CosDao settings store. The DAO is resolved
 * lazily from Koin. The starting flag comes from stored settings, and long-poll updates can
 * overwrite it in memory. saveToDatabase then writes it back onto freshly loaded settings.
 */
package max;

import kotlin.Lazy;

import android.content.ContentValues;

import org.json.JSONObject;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;

public final class CallTransferSubscriber extends ServiceBase {
    public static final Logger3 mLog = new Logger3(CallTransferSubscriber.class);
    private static final String Subscribed = "Subscribed";
    private static final String Value      = "Value";
    public boolean subscribed;
    /**
     * The DAO is resolved once, on first getValue, under a lock (SYNCHRONIZED mode).
     */
    public final Object settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Scope8Producer());

    class Scope8Producer implements Producer {
        @Override
        public final Object invoke() {
            CallTransferSubscriber owner = CallTransferSubscriber.this;
            // Uses the component's own Koin scope if it has one, otherwise the global root scope.
            // Koin must therefore be started before this runs.
            return ((Object) owner instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) owner).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(CosDao.class), null, null);
        }
    }

    public CallTransferSubscriber() {
        super("Meta_Subscriber_CallTransfer", 0);
        // This forces the lazy DAO in the constructor, so the subscriber begins with the stored
        // callTransferAllowed value.
        this.subscribed = ((CosDao) ((Lazy) this.settingsLazy).getValue()).load().callTransferAllowed;
    }

    /**
     * Handles a call transfer update received on the long-poll. Only the first object is read.
     */
    @Override
    public final void onSubscriptionUpdate(JSONObject JO, JSONObject LPRelease, boolean clubbed) {

        //Retrieve JOs and parse them as required
        JSONObject SubJO = JO.optJSONObject(Subscribed);
        // If "Subscribed" is absent, the previous value is kept. If "Subscribed" is present but
        // has no boolean "Value", the flag becomes false.
        if (SubJO != null) {
            this.subscribed = SubJO.optBoolean(Value, false);
        }
    }

    public final void saveToDatabase(ContentValues cv) {
        // Settings are reloaded before the flag is applied, so only callTransferAllowed differs
        // from what is stored.
        CosSettings newSettings = ((CosDao) ((Lazy) this.settingsLazy).getValue()).load().withCallTransferAllowed(this.subscribed);
        //Write Changes to the DB
        String msg = "Write RawCos into database: " + newSettings;
        mLog.println(4, msg);
        ((CosDao) ((Lazy) this.settingsLazy).getValue()).cosStore.save(newSettings);
    }
}
