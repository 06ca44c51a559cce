/*
 * String-keyed HashMap used to build analytics and log payloads that serialize to JSON. Lookups
 * and removals with a non-String key return false, null or the default without touching the map.
 * The pair-list constructor stores each value through putRounded, which trims doubles and floats
 * to four significant digits. mapValues runs every entry through an AnalyticsTarget, whose
 * transformEntry rewrites selected String values and recurses into nested JsonMaps, and builds a
 * new map from the results. toString serializes through toJsonObject, which turns nested JsonMaps
 * into nested JSONObjects.
 */
package max;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class JsonMap extends HashMap<String, Object> {
    public static final Logger3 logger = new Logger3(JsonMap.class);

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.containsKey((String) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return super.get((String) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object defaultValue) {
        if (!(obj instanceof String)) {
            return defaultValue;
        }
        return super.getOrDefault((String) obj, defaultValue);
    }

    @Override // java.util.HashMap
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.remove((String) obj, obj2);
    }

    // Doubles and floats are stored rounded to four significant digits.
    public final void putRounded(Object obj, String str) {
        // Example: 3.14159 becomes a BigDecimal with four-digit precision, 3.142, stored as a
        // Double. NaN or infinity makes BigDecimal throw NumberFormatException, so the value is
        // stored as its String form, such as "NaN".
        if (obj instanceof Double) {
            double doubleValue = ((Number) obj).doubleValue();
            try {
                put(str, new BigDecimal(doubleValue, new MathContext(4)).doubleValue());
            } catch (NumberFormatException exception) {
                logger.error("Failed to transform given BigDecimal value to Double", exception);
                put(str, String.valueOf(doubleValue));
            }
        } else if (!(obj instanceof Float)) {
            put(str, obj);
        } else {
            float floatValue = ((Number) obj).floatValue();
            try {
                // The float is widened to double before rounding; for example 2.71828f is stored
                // as 2.718f.
                put(str, new BigDecimal((double) floatValue, new MathContext(4)).floatValue());
            } catch (NumberFormatException exception2) {
                logger.error("Failed to transform given BigDecimal value to Float", exception2);
                put(str, String.valueOf(floatValue));
            }
        }
    }

    public final JsonMap mapValues(AnalyticsTarget analyticsTarget) {
        Iterable iterable = super.entrySet();
        // Presized to the entry count; collectionSizeOrDefault falls back to 10 only for
        // non-collections.
        ArrayList list = new ArrayList((CollectionsKt.collectionSizeOrDefault(iterable, 10)));
        Iterator it = ((Iterable) iterable).iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            list.add(analyticsTarget.transformEntry(entry.getValue(), k));
        }
        // Builds a new map and leaves this one unchanged; the new values pass through putRounded
        // again.
        return new JsonMap(list);
    }

    public JsonMap() {
    }

    @Override // java.util.HashMap
    public final Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return super.remove((String) obj);
    }

    public JsonMap(ArrayList arrayList) {
        // Capacity equals the number of pairs, so no rehash is needed while filling.
        super(arrayList.size());
        ArrayList list = arrayList;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            String str = (String) pair.getFirst();
            putRounded(pair.getSecond(), str);
        }
    }

    public JsonMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final String toString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            // A serialization failure yields an empty string instead of an exception.
            return "";
        }
    }

    public enum AnalyticsTarget {
        /**
         * Hashes values with LogRedactor.hashPii through a function reference bound to
         * LogRedactor.
         */
        Log(new PiiHashFunction(1, LogRedactor.INSTANCE, LogRedactor.class, "hashPii", "hashPii(Ljava/lang/String;)Ljava/lang/String;", 0)),
        InHouseAnalytic(new MultiMapper(0)),
        SasAnalytic(new StringMapper(1));

        /**
         * Applied only to String values under listed keys, as transformEntry decides.
         */
        public final Function1<String, String> transform;

        AnalyticsTarget(Function1<? super String, String> callback4) {
            this.transform = (Function1<String, String>) callback4;
        }

        // String values of listed keys are transformed; nested maps are mapped entry by entry.
        public final Pair<String, Object> transformEntry(Object obj, String str) {
            // The transform runs only when the key is in KEYS or EXTRA_KEYS and the value is a
            // String. Example: a listed key with "abc" gives transform("abc"); a listed key with
            // the Integer 5 stays 5; any key holding a JsonMap is mapped entry by entry.
            if (!ExcludedParams.KEYS.contains(str) && !ExcludedParams.EXTRA_KEYS.contains(str) || !(obj instanceof String)) {
                if (obj instanceof JsonMap) {
                    Iterable iterable = ((JsonMap) obj).entrySet();
                    ArrayList list = new ArrayList((CollectionsKt.collectionSizeOrDefault(iterable, 10)));
                    Iterator it = ((Iterable) iterable).iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        String k = (String) entry.getKey();
                        list.add(transformEntry(entry.getValue(), k));
                    }
                    // Rebuilt through the pair constructor, so numbers inside nested maps are
                    // rounded as well.
                    obj = new JsonMap(list);
                }
            } else {
                obj = ((Function1) this.transform).invoke(obj);
            }
            return new Pair<>(str, obj);
        }
    }

    public final JSONObject toJsonObject() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        for (Map.Entry entry : super.entrySet()) {
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Nested JsonMaps are converted recursively; other values go to JSONObject.put, which
            // throws JSONException for NaN or infinite doubles.
            if (v instanceof JsonMap) {
                jSONObject.put(k, ((JsonMap) v).toJsonObject());
            } else {
                jSONObject.put(k, v);
            }
        }
        return jSONObject;
    }
}
