package max;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service indication about the subscriber's services (class of service, call transfer, business
 * group, base information, global configuration). Its data comes through one of the hooks below,
 * then validate checks what was taken in and may rule the line out.
 */
public abstract class ServiceBase extends SyncTask {
    public ServiceBase(String name) {
        super(name);
    }

    /**
     * The int argument is not read; it only selects this overload.
     */
    public ServiceBase(String name, int i) {
        super(name);
    }

    public void handleResponse(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void onDataReceived(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void processSubservice(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void onSubscriptionUpdate(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    /** Checks the data just taken in; throws when it does not allow the app. */
    public void validate() {
    }

    /** The version of the indication to ask for, or null for the default. */
    public String getVersionString() {
        return null;
    }

    @Override
    public String getVersion() {
        String version = getVersionString();
        return version != null ? version : super.getVersion();
    }

    @Override
    public void handle(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
        super.handle(data, identity, update);
        handleResponse(data, identity, update);
        onDataReceived(data, identity, update);
        processSubservice(data, identity, update);
        onSubscriptionUpdate(data, identity, update);
        validate();
    }
}
