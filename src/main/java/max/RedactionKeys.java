package max;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keys whose values LogRedactor hashes, taken from the keys the app itself uses for personal or
 * secret data. bundleKeys and contentKeys match exactly; redactedKeys and fieldKeys are lower case
 * because LogRedactor lowercases JSON keys before matching.
 */
public final class RedactionKeys {
    /** Intent extras and settings keys that hold credentials, numbers or names. */
    public static final Set<String> bundleKeys = new HashSet<>(Arrays.asList(
            "password", "commppassword", "sippassword", "im_password", "chatAddress",
            "android.intent.extra.PHONE_NUMBER", "android.intent.extra.EMAIL"));

    /** Columns of the mailboxes and IM tables that hold numbers, addresses, names or message text. */
    public static final Set<String> contentKeys = new HashSet<>(Arrays.asList(
            "number", "display_name", "security_email", "web_collab_token", "remote_jid", "user",
            "name", "nick", "text", "body"));

    /**
     * JSON keys (lower case) whose primitive values, or array elements, are hashed; a "_" member
     * under one of them is hashed too.
     */
    public static final ArrayList<String> redactedKeys = new ArrayList<>(Arrays.asList(
            "password", "oldpassword", "pin", "oldpin", "pinaspassword", "oldpinaspassword",
            "accesstoken", "encrypted", "token", "directorynumber", "memberdirectorynumber",
            "externaldirectorynumber", "number", "deviceid", "deviceidentifier", "callednumber",
            "callernumber", "callername", "transferredto", "from", "to", "emailaddress",
            "securityaddress", "presentationname", "subscribername", "givenname", "familyname",
            "nickname", "civicaddress", "joinurl", "simpletranscriptiontext",
            "richtranscriptiontext"));

    /** Value members of CommPortal data objects, e.g. {"Number":{"_":"..."}}. */
    public static final List<String> fieldKeys = Collections.singletonList("_");

    /**
     * Container key to the member whose "_" value is hashed. CommPortal objects in this app nest
     * their values through the redacted keys above, so none needs a container rule.
     */
    public static final Map<String, String> nestedRedactors = Collections.emptyMap();

    /** Attributes of logged XMPP stanzas (ImMessageReceiver) that hold JIDs. */
    public static final List<String> xmlAttributeNames = Arrays.asList("to", "from", "jid");

    private RedactionKeys() {
    }
}
