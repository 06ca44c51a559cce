/*
 * Model element exposing a notification's icon source, title, body, visibility and list of
 * actions.
 */
package max;

import java.util.ArrayList;

public interface NotificationInfo extends ModelElement {
    NotificationSource getIcon();

    String getTitle();

    boolean isVisible();

    String getBody();

    ArrayList getActions();
}
