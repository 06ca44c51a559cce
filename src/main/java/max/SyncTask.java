package max;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.koin.java.KoinJavaComponent;

/**
 * Takes the data of one kind of service indication, named by name (e.g. "SubscriberDoNotDisturb").
 * A subclass overrides one of the response methods below; handle passes each indication to them.
 */
public abstract class SyncTask {
    public final String name;
    /** Set once the indication has been handled. */
    public boolean finished;

    public SyncTask(String name) {
        this.name = name;
    }

    // The response methods: data is the indication's data, identity its object identity, and
    // update whether it is the last (or an update) for the indication.

    public void parseSubscription(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void sync(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void applyResponse(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void processResponse(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void parseResponse(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void c(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
    }

    public void handle(JSONObject data, JSONObject identity, boolean update) throws IOException, JSONException {
        parseSubscription(data, identity, update);
        sync(data, identity, update);
        applyResponse(data, identity, update);
        processResponse(data, identity, update);
        parseResponse(data, identity, update);
        c(data, identity, update);
    }

    public void finish() {
        finished = true;
    }

    /**
     * Called by the call manager's handlers (do not disturb, find me follow me) once a response is
     * applied: the call manager screens listen for CALL_MANAGER_CHANGED and read the state again.
     * Every update is announced; update is the parser's flag for the indication.
     */
    public void applyUpdate(boolean update) {
        LocalBroadcastManager.getInstance(KoinJavaComponent.<Context>get(Context.class))
                .sendBroadcast(new Intent("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED"));
    }

    /** The version of the indication to request; null for the server's default. */
    public String getVersion() {
        return d();
    }

    public String d() {
        return null;
    }

    public boolean isSupported() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return true;
    }
}
