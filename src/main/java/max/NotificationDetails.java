/*
 * Read-only view of a notification. It exposes flags such as ongoing, dismissible and lock-screen
 * visibility, its owner and qualified name. It also lists labels, tags, channel ids, history and
 * items.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface NotificationDetails extends NotificationSource, DeclarationAttributes, Parameterized {
    List getActionLabels();

    Collection<NotificationInfo> get();

    OwnerInfo getOwner();

    boolean isPersistent();

    boolean isOngoing();

    boolean isVisibleOnLockScreen();

    boolean isDismissible();

    boolean isGroupSummary();

    List getTags();

    List getChannelIds();

    ArrayList getHistory();

    TypedIterable<NotificationInfo> getNotifications();

    QualifiedName getQualifiedName();

    List getItems();
}
