/*
 * Merges a 304 Not Modified response into the cached response so the cached headers stay current.
 * prepare passes a response through unchanged; merge combines the headers only when the status is
 * 304 and a cached response exists.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NotModifiedResponseMerger implements ResponseMerger {
    @Override
    public final ResponseMerger.Prepared prepare(SnapshotEditor response) {
        return new ResponseMerger.Prepared(response);
    }

    @Override
    public final ResponseMerger.Merged merge(SnapshotEditor cached, SnapshotEditor response) {
        // Any other status, or no cached copy, returns the response as it is.
        if (response.statusCode != 304 || cached == null) {
            return new ResponseMerger.Merged(response);
        }
        NetworkHeaders cachedHeaders = cached.headers;
        NetworkHeaders newHeaders = response.headers;
        cachedHeaders.getClass();
        Map<String, List<String>> cachedMap = cachedHeaders.headers;
        Map merged = new LinkedHashMap<>();
        // Cached keys are copied as they are; response keys are lowercased and replace any equal
        // cached key. For example, cached {etag:[a], cache-control:[x]} plus response {ETag:[b]}
        // gives {etag:[b], cache-control:[x]}.
        for (Map.Entry<String, List<String>> entry : cachedMap.entrySet()) {
            Object key = entry.getKey();
            Collection value = entry.getValue();
            merged.put(key, new ArrayList<>(value));
        }
        for (Map.Entry<String, List<String>> entry : newHeaders.headers.entrySet()) {
            String key = entry.getKey();
            List value = entry.getValue();
            merged.put(key.toLowerCase(Locale.ROOT), new ArrayList<>(value));
        }
        NetworkHeaders networkHeaders = new NetworkHeaders(MapUtils.toReadOnlyMap(merged));
        int statusCode = response.statusCode;
        long requestTime = response.requestTime;
        long responseTime = response.responseTime;
        Object body = response.body;
        // The merged response keeps the response's status, timings and body.
        return new ResponseMerger.Merged(new SnapshotEditor(statusCode, requestTime, responseTime, networkHeaders, null, body));
    }
}
