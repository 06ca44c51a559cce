package max;

import java.util.Collection;

/**
 * Adds an upper-bounds lookup to NotificationSource.
 */
public interface TypeBounds extends NotificationSource {

    /**
     * @return the upper bounds of the receiving instance.
     */
    Collection<NotificationInfo> getUpperBounds();
}
