/*
 * Turns values headed for logs into redacted text. redactValue is the core: it replaces a
 * non-empty string with a salted hash from MiscUtils.sha224Hex plus "(hash)", or with a fixed
 * placeholder when no salt is set. The other helpers walk a structure (Bundle, ContentValues, map,
 * JSON, XMPP presence or connection, XML attributes, collections, URLs), choose which parts to
 * hash using the key lists in RedactionKeys, and render the result. JSON goes through
 * redactJsonObject, redactJsonArray and redactJsonField, which call each other recursively. The
 * static salt is shared by all of them and must be set before any hashing happens.
 */
package max;

import android.accounts.Account;
import android.content.ContentValues;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.EmptyList;
import okhttp3.HttpUrl;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.collections.EmptySet;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;

public final class LogRedactor implements KoinComponent {
    public static final Regex URL_PARAM_PATTERN;
    /**
     * Shared by every redaction. While it is null or empty, redactValue returns
     * "redacted_as_no_salt" for every non-empty input instead of a hash.
     */
    public static String salt;
    public static final LogRedactor INSTANCE = new LogRedactor();
    public static final LogRedactor Companion = INSTANCE;
    public static final Logger3 LOG = new Logger3(LogRedactor.class);

    static {
        Regex lineSplitter = new Regex("(.+\\?.+=)(.+)");
        URL_PARAM_PATTERN = lineSplitter;
    }

    public static String redactAccount(Account account) {
        // Only the account name is hashed; the type is printed as it is.
        return "Account {name=" + redactValue(account.name) + ", type=" + account.type + "}";
    }

    /**
     * Changes the caller's Bundle in place: each value under a key from RedactionKeys.bundleKeys
     * is replaced by its redacted String form. Later users of the Bundle therefore see neither the
     * original value nor its type. A null Bundle gives "null".
     */
    public static String redactBundle(Bundle bundle) {
        if (bundle != null) {
            for (String str : bundle.keySet()) {
                if (RedactionKeys.bundleKeys.contains(str)) {
                    Object obj = bundle.get(str);
                    INSTANCE.getClass();
                    String redactValue = redactValue(String.valueOf(obj));
                    bundle.putString(str, redactValue);
                }
            }
        }
        return String.valueOf(bundle);
    }

    public static String redactContentValues(ContentValues contentValues) {
        if (contentValues != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : contentValues.valueSet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Builds space-separated key=value pairs, e.g. "name=<hash>(hash) id=5" when only
                // name is a content key. null values are printed as null, not hashed.
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                if (RedactionKeys.contentKeys.contains(key) && value != null) {
                    String valueOf = String.valueOf(value);
                    INSTANCE.getClass();
                    sb.append(key + "=" + redactValue(valueOf));
                } else {
                    sb.append(key + "=" + value);
                }
            }
            return sb.toString();
        }
        return "null";
    }

    /**
     * Hashes every value, not just listed keys, keeping the keys and the HashMap's iteration
     * order. Values must be Strings or the cast fails; a null map gives "null".
     */
    public static String redactMap(HashMap hashMap) {
        if (hashMap != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(hashMap.size()));
            Iterator it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object key = entry.getKey();
                String str = (String) entry.getValue();
                INSTANCE.getClass();
                linkedHashMap.put(key, redactValue(str));
            }
            String it2 = linkedHashMap.toString();
            if (it2 != null) {
                return it2;
            }
        }
        return "null";
    }

    /**
     * Only a JSON object is accepted at the top level. A JSON array or malformed text is logged as
     * invalid and gives "null", as does a null input.
     */
    public static String redactJson(String str) {
        String str2 = "null";
        if (str == null) {
            return "null";
        }
        try {
            LogRedactor logRedactor = INSTANCE;
            JSONObject jSONObject = new JSONObject(str);
            str2 = redactJsonRoot(logRedactor, jSONObject).toString();
            return str2;
        } catch (JSONException e) {
            LOG.error("Invalid JSON");
            return "null";
        }
    }

    /**
     * str is the key the array sits under, and nested objects and arrays inherit it. A plain
     * element is hashed when that key, lowercased, is in RedactionKeys.redactedKeys: if "emails"
     * were listed, every string in ["a","b"] under it would be hashed. With a null key, plain
     * elements stay as they are.
     */
    public static JSONArray redactJsonArray(JSONArray jSONArray, String str) {
        try {
            JSONArray jSONArray2 = new JSONArray();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                Object obj = jSONArray.get(i);
                if (obj instanceof JSONObject) {
                    jSONArray2.put(redactJsonObject(str, (JSONObject) obj));
                } else if (obj instanceof JSONArray) {
                    jSONArray2.put(redactJsonArray((JSONArray) obj, str));
                } else {
                    if (CollectionsKt.contains(RedactionKeys.redactedKeys, str != null ? str.toLowerCase(Locale.ROOT) : null)) {
                        jSONArray2.put(redactValue(jSONArray.get(i).toString()));
                    } else {
                        jSONArray2.put(obj);
                    }
                }
            }
            return jSONArray2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes its changes into a copy parsed from the object's JSON text. str is the key of the
     * enclosing object, and it is null at the root.
     */
    public static JSONObject redactJsonObject(String str, JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = new JSONObject(String.valueOf(jSONObject));
            if (jSONObject != null) {
                Iterator keys = jSONObject.keys();
                while (keys != null && keys.hasNext()) {
                    String str2 = (String) keys.next();
                    Object obj = jSONObject.get(str2);
                    if (obj instanceof JSONObject) {
                        Map<String, String> map = RedactionKeys.nestedRedactors;
                        // Keys found in RedactionKeys.nestedRedactors (matched case-sensitively)
                        // have the mapped inner field's "_" value hashed through redactJsonField.
                        // Any other nested object recurses with this key as its parent.
                        if (map.keySet().contains(str2)) {
                            String str3 = map.get(str2);
                            LogRedactor logRedactor = INSTANCE;
                            JSONObject jSONObject3 = (JSONObject) obj;
                            logRedactor.getClass();
                            jSONObject2.put(str2, INSTANCE.redactJsonField(str3, jSONObject3));
                        } else {
                            LogRedactor logRedactor2 = INSTANCE;
                            JSONObject jSONObject4 = (JSONObject) obj;
                            logRedactor2.getClass();
                            jSONObject2.put(str2, redactJsonObject(str2, jSONObject4));
                        }
                    } else if (obj instanceof JSONArray) {
                        LogRedactor logRedactor3 = INSTANCE;
                        JSONArray jSONArray = (JSONArray) obj;
                        logRedactor3.getClass();
                        jSONObject2.put(str2, redactJsonArray(jSONArray, str2));
                    } else {
                        LogRedactor logRedactor4 = INSTANCE;
                        logRedactor4.getClass();
                        ArrayList arrayList = RedactionKeys.redactedKeys;
                        Locale locale = Locale.ROOT;
                        String lowerCase = str2.toLowerCase(locale);
                        // A primitive is hashed when its own lowercased key is in redactedKeys, or
                        // when the key is in fieldKeys and the parent's lowercased key is in
                        // redactedKeys. For example, if "name" were a field key and "user" a
                        // redacted key, {"user":{"name":"x"}} would hash "x". Both lists are
                        // checked against lowercased keys, so mixed-case entries never match;
                        // unmatched values keep the copy's original.
                        if (arrayList.contains(lowerCase) || (RedactionKeys.fieldKeys.contains(str2.toLowerCase(locale)) && CollectionsKt.contains(arrayList, str != null ? str.toLowerCase(locale) : null))) {
                            jSONObject2.put(str2, redactValue(obj.toString()));
                        }
                    }
                }
            }
            return jSONObject2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the recursion with no parent key, so a top-level primitive is hashed only because of
     * its own key.
     */
    public static JSONObject redactJsonRoot(LogRedactor logRedactor, JSONObject jSONObject) {
        logRedactor.getClass();
        return redactJsonObject(null, jSONObject);
    }

    /**
     * The room JID is printed as it is; only the connection's own user JID is hashed, giving "MUC:
     * room(hash)".
     */
    public static String redactChat(MultiUserChat multiUserChat) {
        if (multiUserChat != null) {
            EntityBareJid room = multiUserChat.getRoom();
            EntityFullJid user = multiUserChat.getXmppConnection().getUser();
            INSTANCE.getClass();
            String redactJid = redactJid(user);
            String it = "MUC: " + room + "(" + redactJid + ")";
            if (it != null) {
                return it;
            }
        }
        return "null";
    }

    /**
     * null becomes "null" and an empty string is returned as it is, so neither case is hashed.
     */
    public static String redactValue(String string) {
        if (string == null || string.length() == 0) {
            String str = "null";
            if (string != null) {
                str = string;
            }
            return str;
        } else if (salt == null || salt.length() == 0) {
            return "redacted_as_no_salt";
        } else {
            return MiscUtils.sha224Hex(10, string, salt).concat("(hash)");
        }
    }

    /**
     * Expects jSONObject to hold an object under str that has a "_" field; otherwise JSONException
     * is thrown. For str "b" and {"b":{"_":"v"}}, the "_" value is hashed. The inner object is
     * taken from jSONObject itself and changed there, then put into a copy. The whole copy then
     * goes through redactJsonRoot, so its other fields are redacted too.
     */
    public final JSONObject redactJsonField(String str, JSONObject jSONObject) throws JSONException {
        JSONObject jSONObject2 = new JSONObject(jSONObject.toString());
        JSONObject jSONObject3 = jSONObject.getJSONObject(str);
        jSONObject3.put("_", redactValue(jSONObject3.get("_").toString()));
        return redactJsonRoot(this, jSONObject2.put(str, jSONObject3));
    }

    /**
     * Shows at most 30 elements, each hashed from its String.valueOf form, so a null element
     * hashes the text "null". With 31 elements the result is the first 30 hashes, a comma and
     * "...".
     */
    public static String toLimitedString(Collection collection) {
        String str;
        if (collection != null && (str = CollectionsKt.joinToString(collection, ",", "", "", 30, "...", s -> redactValue(String.valueOf(s)))) != null) {
            return str;
        }
        return "null";
    }

    /**
     * The whole JID text, local part, domain and resource alike, is hashed as one string; a null
     * JID gives "null".
     */
    public static String redactJid(CharSequence jid) {
        String it;
        if (jid != null && (it = redactValue(jid.toString())) != null) {
            return it;
        }
        return "null";
    }

    /**
     * to and from are hashed, while type, mode, status and priority are printed as they are. Mode
     * and status appear only when present and non-empty. Every field, the last one too, is
     * followed by a comma, e.g. "Presence Stanza [to=…,from=…,type=available,prio=0,]".
     */
    public static String redactPresence(Presence presence) {
        StringBuilder sb = new StringBuilder();
        sb.append("Presence Stanza [to=");
        Jid to = presence.getTo();
        INSTANCE.getClass();
        sb.append(redactJid(to));
        sb.append(",from=");
        sb.append(redactJid(presence.getFrom()));
        sb.append(",type=");
        sb.append(presence.getType());
        sb.append(',');
        if (presence.getMode() != null) {
            sb.append("mode=");
            sb.append(presence.getMode());
            sb.append(',');
        }
        String status = presence.getStatus();
        if (status != null && status.length() != 0) {
            sb.append("status=");
            sb.append(presence.getStatus());
            sb.append(',');
        }
        sb.append("prio=");
        sb.append(presence.getPriority());
        sb.append(',');
        sb.append(']');
        return sb.toString();
    }

    /**
     * When the URL has no query value to match, the input is returned unchanged. Otherwise the
     * prefix and the hashed last value are passed to io.sentry.util.o.f, and its result is
     * returned.
     */
    public static String redactUrl(String str) {
        MatchResult findMatchResult = URL_PARAM_PATTERN.find(str, 0);
        if (findMatchResult != null) {
            MatchGroupCollection matchGroups = findMatchResult.getGroups();
            MatchGroup i = matchGroups.get(1);
            String str2 = null;
            String str3 = i != null ? i.getValue() : null;
            MatchGroup i2 = matchGroups.get(2);
            if (i2 != null) {
                str2 = i2.getValue();
            }
            LogRedactor logRedactor = INSTANCE;
            logRedactor.getClass();
            String it = io.sentry.util.o.f(str3, redactValue(str2));
            if (it != null) {
                return it;
            }
        }
        return str;
    }

    /**
     * Formats as SimpleClassName[hashed user] (connection counter); a null connection gives
     * "null".
     */
    public static String redactConnection(XMPPConnection xMPPConnection) {
        if (xMPPConnection != null) {
            String simpleName = xMPPConnection.getClass().getSimpleName();
            EntityFullJid user = xMPPConnection.getUser();
            INSTANCE.getClass();
            String redactJid = redactJid(user);
            String it = simpleName + "[" + redactJid + "] (" + xMPPConnection.getConnectionCounter() + ")";
            if (it != null) {
                return it;
            }
        }
        return "null";
    }

    /**
     * For each attribute name, only the first name="value" match in the input is found. Every
     * occurrence of that exact text is then replaced with the hashed value, so an element carrying
     * the same name with a different value stays unchanged. The names are used as regex source, so
     * any metacharacters in them act as pattern syntax.
     */
    public static String redactXmlAttributes(String str) {
        if (str != null) {
            String redacted = str;
            for (String str3 : RedactionKeys.xmlAttributeNames) {
                MatchResult findMatchResult = new Regex(str3 + "=\"(.*?)\"").find(str, 0);
                if (findMatchResult != null) {
                    String str4 = str3 + "=\"" + findMatchResult.getGroupValues().get(1) + "\"";
                    String str5 = (String) findMatchResult.getGroupValues().get(1);
                    INSTANCE.getClass();
                    String redactValue = redactValue(str5);
                    redacted = StringsKt.replace(redacted, str4, str3 + "=\"" + redactValue + "\"", false);
                }
            }
            return redacted;
        }
        return "null";
    }

    public static void redactCookie(String str) {
        if (str != null && str.length() != 0) {
            String cookieName = StringsKt.trim(StringsKt.substringBefore(str, "=", str)).toString();
            String cookieValue = StringsKt.trim(StringsKt.substringAfter(str, "=", str)).toString();
            String nameRest = StringUtils3.replaceWith(cookieName,
                    StringsKt.startsWith(cookieName, "CPSCookie", false) ? StringsKt.take(cookieName, 9)
                    : StringsKt.startsWith(cookieName, "CommPortalSessionCookie", false) ? StringsKt.take(cookieName, 23) : "");
            String valueRest = StringUtils3.replaceWith(cookieValue,
                    StringsKt.startsWith(cookieValue, "SESSIONTOKEN", false) ? StringsKt.take(cookieValue, 12) : "");
            StringsKt.take(nameRest, 8);
            Integer.toHexString(nameRest.hashCode());
            StringsKt.take(valueRest, 8);
            Integer.toHexString(valueRest.hashCode());
        }
    }

    /**
     * Keeps a leading "session" prefix when present, matched ignoring case and kept in its
     * original case. Then come the first 8 characters of what StringUtils3.replaceWith returns for
     * the value and that prefix, "_HIDDEN_", and the hex hashCode of that returned text. null
     * gives "null", and an empty value is returned as it is.
     */
    public static String redactSession(String str) {
        String substring;
        if (str == null || str.length() == 0) {
            return str == null ? "null" : str;
        }
        if (StringsKt.startsWith(str, "session", true)) {
            substring = StringsKt.take(str, 7);
        } else {
            substring = "";
        }
        String replaceWith = StringUtils3.replaceWith(str, substring);
        String shorten = StringsKt.take(replaceWith, 8);
        return substring + shorten + "_HIDDEN_" + Integer.toHexString(replaceWith.hashCode());
    }

    /**
     * Collects path segments and all query values, then rewrites the URL text in stages. Values
     * starting with "session" go through redactSession. Values starting with "line" become "line"
     * plus the hash of StringUtils3.replaceWith applied to the value and its first 4 characters.
     * Values starting with "objectType" are replaced through redactJson in a rebuilt URL, and any
     * cid values are hashed. A null URL becomes the text "null", which does not parse at the end,
     * so null is returned.
     */
    public static HttpUrl redactRequest(HttpUrl httpUrl) {
        Logger3 logger3 = LOG;
        List emptyList = EmptyList.INSTANCE;
        Collection pathSegments = httpUrl != null ? httpUrl.pathSegments() : emptyList;
        ArrayList arrayList = new ArrayList(pathSegments);
        Collection parameterNames;
        if (httpUrl != null) {
            List queryNamesAndValues = queryNamesAndValues(httpUrl);
            if (queryNamesAndValues == null) {
                parameterNames = EmptySet.INSTANCE;
            } else {
                // Query names sit at the even positions of the name/value list
                LinkedHashSet names = new LinkedHashSet();
                // Steps through 0, 2, 4… below the list size, so a query "a=1&b=2" (list [a, 1, b,
                // 2]) yields names a and b. An empty list gives a progression whose first index
                // exceeds its last, and the loop is skipped.
                IntProgression progression = RangesKt.step(RangesKt.until(0, queryNamesAndValues.size()), 2);
                int index = progression.getFirst();
                int last = progression.getLast();
                int step = progression.getStep();
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        names.add(queryNamesAndValues.get(index));
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                }
                parameterNames = Collections.unmodifiableSet(names);
            }
        } else {
            parameterNames = emptyList;
        }
        // Names are deduplicated, and queryParameterValues returns every value for a name, so each
        // query value is gathered alongside the path segments.
        for (String str : (Collection<String>) parameterNames) {
            arrayList.addAll(httpUrl != null ? httpUrl.queryParameterValues(str) : emptyList);
        }
        ArrayList arrayList2 = new ArrayList(arrayList);
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            LogRedactor logRedactor = INSTANCE;
            String str2 = (String) next;
            logRedactor.getClass();
            // Matching ignores case, so values such as "SESSION…" and "Session…" are picked too,
            // as with the "line" and "objectType" filters below.
            if (str2 != null && StringsKt.startsWith(str2, "session", true)) {
                arrayList3.add(next);
            }
        }
        ArrayList arrayList4 = new ArrayList(arrayList);
        ArrayList arrayList5 = new ArrayList();
        for (Object obj : arrayList4) {
            LogRedactor logRedactor2 = INSTANCE;
            String str3 = (String) obj;
            logRedactor2.getClass();
            if (str3 != null && StringsKt.startsWith(str3, "line", true)) {
                arrayList5.add(obj);
            }
        }
        ArrayList arrayList6 = new ArrayList(arrayList);
        ArrayList arrayList7 = new ArrayList();
        for (Object obj2 : arrayList6) {
            LogRedactor logRedactor3 = INSTANCE;
            String str4 = (String) obj2;
            logRedactor3.getClass();
            if (str4 != null && StringsKt.startsWith(str4, "objectType", true)) {
                arrayList7.add(obj2);
            }
        }
        String it3 = String.valueOf(httpUrl);
        Iterator it4 = arrayList3.iterator();
        while (it4.hasNext()) {
            String str5 = (String) it4.next();
            // This is plain text replacement on the whole URL string: every occurrence of the
            // value is replaced wherever it appears, not only in its own parameter.
            it3 = StringsKt.replace(it3, str5, redactSession(str5), false);
        }
        Iterator it5 = arrayList5.iterator();
        while (it5.hasNext()) {
            String str7 = (String) it5.next();
            String replacement;
            if (str7 != null) {
                String lineValue = StringUtils3.replaceWith(str7, StringsKt.take(str7, 4));
                INSTANCE.getClass();
                replacement = "line" + redactValue(lineValue);
                if (replacement == null) {
                    replacement = "null";
                }
            } else {
                replacement = "null";
            }
            it3 = StringsKt.replace(it3, str7, replacement, false);
        }
        Iterator it6 = arrayList7.iterator();
        while (it6.hasNext()) {
            String str9 = (String) it6.next();
            try {
                // Lets the compiler accept the JSONException handler below
                if (false) {
                    throw (JSONException) null;
                }
                // The URL is rebuilt from its decoded parts, so only values equal to this one are
                // replaced and the other parts keep their meaning.
                HttpUrl current = HttpUrl.get(it3);
                // query(null) drops the whole query so that it can be re-added in its original
                // order below.
                HttpUrl.Builder rebuilt = current.newBuilder().query(null);
                INSTANCE.getClass();
                String redactedJson = redactJson(str9);
                for (int p = 0; p < current.pathSize(); p++) {
                    if (str9.equals(current.pathSegments().get(p))) {
                        rebuilt.setPathSegment(p, redactedJson);
                    }
                }
                for (int q = 0; q < current.querySize(); q++) {
                    String name = current.queryParameterName(q);
                    if (str9.equals(current.queryParameterValue(q))) {
                        // The redacted JSON is form-encoded by URLEncoder and added as already
                        // encoded, so okhttp does not encode it again. Other parameters are
                        // re-added decoded, and okhttp encodes them itself.
                        rebuilt.addEncodedQueryParameter(URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(redactedJson, "UTF-8"));
                    } else {
                        rebuilt.addQueryParameter(name, current.queryParameterValue(q));
                    }
                }
                it3 = rebuilt.build().toString();
            } catch (JSONException e) {
                logger3.error("Invalid JSON");
            } catch (UnsupportedEncodingException e2) {
                logger3.error("Unsupported encoding");
            }
        }
        // Only the exact lowercase name "cid" is checked, against the names of the original URL.
        // Its values are hashed by text replacement, like the session values.
        if (parameterNames.contains("cid")) {
            Collection queryParameterValues = httpUrl != null ? httpUrl.queryParameterValues("cid") : emptyList;
            Iterator it7 = queryParameterValues.iterator();
            while (it7.hasNext()) {
                String str10 = (String) it7.next();
                if (str10 != null) {
                    LogRedactor logRedactor7 = INSTANCE;
                    logRedactor7.getClass();
                    String redactValue2 = redactValue(str10);
                    it3 = StringsKt.replace(it3, str10, redactValue2, false);
                }
            }
        }
        HttpUrl redactRequest = null;
        try {
            HttpUrl.Builder builder = HttpUrl.get(it3).newBuilder();
            redactRequest = builder.build();
        } catch (IllegalArgumentException e3) {
            // An unparseable result gives null
        }
        return redactRequest;
    }

    // Names other callers use for the helpers above.
    public static String redact(String string) {
        return redactValue(string);
    }

    public static String access$redactValue(String string) {
        return redactValue(string);
    }

    public final String redactField(String string) {
        return redactValue(string);
    }

    public static String hashPii(String string) {
        return redactValue(string);
    }

    public static String redactText(String string) {
        return redactValue(string);
    }

    public static String maybeRedact(String string) {
        return redactValue(string);
    }

    public static String redactXml(String str) {
        return redactXmlAttributes(str);
    }

    public static String redactMuc(MultiUserChat multiUserChat) {
        return redactChat(multiUserChat);
    }

    public static String redactValues(ContentValues contentValues) {
        return redactContentValues(contentValues);
    }

    public static String describeBundle(Bundle bundle) {
        return redactBundle(bundle);
    }

    public static String redactList(Collection collection) {
        return toLimitedString(collection);
    }

    public static String redactJids(Collection collection) {
        return toLimitedString(collection);
    }

    public static JSONObject process(LogRedactor logRedactor, JSONObject jSONObject) {
        return redactJsonRoot(logRedactor, jSONObject);
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    // The query as okhttp keeps it: names at even and values at odd positions; null when there is
    // no query.
    private static List queryNamesAndValues(HttpUrl httpUrl) {
        if (httpUrl.query() == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < httpUrl.querySize(); i++) {
            list.add(httpUrl.queryParameterName(i));
            list.add(httpUrl.queryParameterValue(i));
        }
        return list;
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
