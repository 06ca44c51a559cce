/*
 * Keeps a flag for whether the class of service supports more than 10k lines. The flag starts from
 * the raw CoS held by the CosDao, each JSON payload in onDataReceived overwrites it, and
 * writeRawCosToDatabase stores it back through the DAO. The CosDao comes from Koin behind a
 * synchronized Lazy, but the constructor reads it at once, so it is resolved while the object is
 * built. If onDataReceived has not run before writeRawCosToDatabase, the value read at
 * construction is what gets written back.
 */
package max;

import android.content.ContentValues;

import org.json.JSONObject;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;
import org.koin.core.component.KoinScopeComponent;

public final class BusinessGroupSubscription extends ServiceBase {
    public static final Logger logger = new Logger(BusinessGroupSubscription.class);
    public boolean supportsOver10kLines;
    /**
     * Holds the Lazy that wraps the CosDao, typed as Object, so each use casts it back to Lazy and
     * then to CosDao.
     */
    public final Object settings;

    public BusinessGroupSubscription() {
        super("Msph_Subscriber_BusinessGroup", 0);
        // Resolves the CosDao from this object's own scope if it has one, otherwise from the root scope
        Function0<Object> cosDaoSupplier = new Function0<Object>() {
            @Override
            public final Object invoke() {
                BusinessGroupSubscription subscription = BusinessGroupSubscription.this;
                return ((Object) subscription instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) subscription).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosDao.class), null, null);
            }
        };
        this.settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, cosDaoSupplier);
        // Reading the value here forces Koin resolution inside the constructor, so construction
        // throws if no CosDao can be resolved from the chosen scope.
        this.supportsOver10kLines = ((CosDao) ((Lazy) this.settings).getValue()).getRawCos().supportsOver10kLines;
    }

    @Override
    public final String getVersion() {
        return "9.3.20.10";
    }

    @Override
    public final void onDataReceived(JSONObject data, JSONObject extraData, boolean flag) {
        logger.log(4, "Process data for " + this.name + ": " + LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, data));
        // optBoolean yields false when the key is missing or not boolean-like, so a payload
        // without SupportsOver10kLines clears the flag rather than leaving it unchanged.
        this.supportsOver10kLines = data.optBoolean("SupportsOver10kLines");
    }

    public final void writeRawCosToDatabase(ContentValues contentValues) {
        Object settings = this.settings;
        // Takes the DAO's current raw CoS, applies the flag as it stands at call time, and inserts
        // the result through the DAO's store.
        CosSettings create = ((CosDao) ((Lazy) settings).getValue()).getRawCos().withSupportsOver10kLines(this.supportsOver10kLines);
        logger.log(4, "Write RawCos into database: " + create);
        ((CosDao) ((Lazy) settings).getValue()).store.insert(create);
    }

}
