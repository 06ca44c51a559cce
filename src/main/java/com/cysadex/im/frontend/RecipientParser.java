/*
 * Stores recipient lists in AppPrefs under a caller-given key as a JSON array string. Each element
 * holds "name", "im" (the address) and "sms", and parseRecipients rebuilds IMRecipient objects
 * from those fields.
 */
package com.cysadex.im.frontend;

import java.util.ArrayList;

import max.AppPrefs;
import max.Logger3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecipientParser {
  public static final Logger3 LOG = new Logger3(RecipientParser.class);

  /**
   * Returns null when nothing is stored or the text is not a JSON array. If one element is bad,
   * for example it has no "im", the recipients parsed before it are returned. A missing "name"
   * gives optString's empty default, and a missing "sms" gives false.
   */
  public static ArrayList parseRecipients(String key) {
    ArrayList recipients = null;
    String json = AppPrefs.getString2(key);
    if (json != null) {
      try {
        LOG.getClass();
        JSONArray is = new JSONArray(json);
        recipients = new ArrayList(is.length());
        int count = is.length();
        for (int i = 0; i < count; i++) {
          JSONObject json2 = is.getJSONObject(i);
          String name = json2.optString("name");
          String address = json2.getString("im");
          boolean isSms = json2.optBoolean("sms", false);
          recipients.add(new IMRecipient(name, isSms, address, null));
        }
      } catch (JSONException ex) {
        LOG.error("Corrupted recipients " + json);
      }
    }
    return recipients;
  }

  public final ArrayList<IMRecipient> getStoredRecipients(String key) {
    return parseRecipients(key);
  }

  /**
   * Stores the recipients under key in the form parseRecipients reads back.
   */
  public final void updateStoredRecipients(String key, Iterable<IMRecipient> recipients) {
    // If any put fails, the method returns before writing, so the previously stored value stays in
    // place.
    JSONArray array = new JSONArray();
    try {
      for (IMRecipient recipient : recipients) {
        JSONObject json = new JSONObject();
        json.put("name", recipient.getName());
        json.put("im", recipient.getNumber());
        json.put("sms", recipient.getSms());
        array.put(json);
      }
    } catch (JSONException ex) {
      LOG.error("Failed to store recipients");
      return;
    }
    AppPrefs.putString2(key, array.toString());
  }

  public final void removeStoredRecipients(String key) {
    // After removal, parseRecipients returns null for this key.
    AppPrefs.remove3(key);
  }
}
