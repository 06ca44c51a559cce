package max;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * Handles the public global configuration indication (Msph_Public_Global_Configuration). It
 * carries the settings of the older Meta_Global_MetaSphere_Configuration that ConfigurationHandler
 * handles, which the login fetches instead when the server does not know this data type; both are
 * stored the same way.
 */
public final class CommandHandler extends ServiceBase {
    private final ConfigurationHandler configuration = new ConfigurationHandler();

    public CommandHandler() {
        super("Msph_Public_Global_Configuration");
    }

    @Override
    public final void processSubservice(JSONObject data, JSONObject identity, boolean update) throws JSONException {
        configuration.processSubservice(data, identity, update);
        // The newest API version the server speaks (as GetPublicConfigCoroutine reads it): the
        // session asks for each indication's version up to it.
        String latest = data.optString("LatestAPIVersion", "");
        if (latest.length() > 0) {
            ((SessionState) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(SessionState.class), null, null)).sessionDetails = new ServiceIndicationHeader(latest);
        }
    }
}
