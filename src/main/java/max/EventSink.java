/*
 * Adds close and event-delivery callbacks to a Play services API client.
 */
package max;
import com.google.android.gms.common.api.Api;

public interface EventSink extends Api.Client {
    void close();

    void onEvent(Event event);
}
