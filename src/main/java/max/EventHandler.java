/*
 * Consumer that casts each received object to EventData and reads LogHolder.LOG.
 */
package max;

public final class EventHandler implements Consumer2 {
    @Override
    public final void invoke(Object o) {
        EventData event = (EventData) o;
        Logger log = LogHolder.LOG;
    }
}
