package max;

import org.json.JSONException;
import org.json.JSONObject;

/** A sync task for the user type field. */
public final class UserTypeField extends SyncTask {

    /** The user's obtained user type. */
    public String userType;

    public UserTypeField(String propertyName) {
        super(propertyName);
    }

    @Override
    public final void parseResponse(JSONObject settings, JSONObject settingMeta, boolean isPending) throws JSONException {
        // getString throws JSONException when "UserType" is absent, and userType is then left
        // unchanged.
        userType = settings.getString("UserType");
    }
}
