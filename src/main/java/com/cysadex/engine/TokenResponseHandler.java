/*
 * Takes the encrypted token out of a response body shaped as {"token": {"Encrypted": ...}} and
 * keeps it in encryptedToken for the caller.
 */
package com.cysadex.engine;

import java.io.IOException;
import max.CommPortalSession;
import max.LogRedactor;
import max.Logger3;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenResponseHandler extends BaseRequestHandler {
    public static final Logger3 log = new Logger3(TokenResponseHandler.class);
    public String encryptedToken;

    public TokenResponseHandler(CommPortalSession commPortalSession, String requestName) {
        super(commPortalSession, requestName);
    }

    @Override
    public final void parseResponse(Response statusCode) throws IOException, JSONException {
        // Read once into a string so the same text can be parsed and, on failure, logged.
        String responseText = statusCode.body().string();
        try {
            this.encryptedToken = new JSONObject(responseText).getJSONObject("token").getString("Encrypted");
        } catch (JSONException e) {
            String redactValue = LogRedactor.redactValue(responseText);
            Logger3 logger3 = log;
            String message = "Failed to parse JSON.  Exception: " + e + "\nData: " + redactValue;
            logger3.error(message);
            throw e;
        }
    }
}
