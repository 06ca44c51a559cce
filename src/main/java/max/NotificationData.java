/*
 * Value holder for a notification's title, body, int icon and optional Integer large icon, with
 * equality, hashing and a text form over all four fields.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationData {
    public final String title;
    public final String body;
    public final int icon;
    public final Integer largeIcon;

    public NotificationData(String title, String body, int icon, Integer largeIcon) {
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.largeIcon = largeIcon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationData)) {
            return false;
        }
        NotificationData notificationData = (NotificationData) obj;
        // Titles, bodies and large icons are compared with nulls handled; two nulls count as
        // equal.
        if (!Intrinsics.areEqual(this.title, notificationData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, notificationData.body)) {
            return false;
        }
        if (this.icon != notificationData.icon) {
            return false;
        }
        return Intrinsics.areEqual(this.largeIcon, notificationData.largeIcon);
    }

    @Override
    public final int hashCode() {
        String str = this.title;
        // Null title and body hash as 0; the running total is multiplied by 31 before the body is
        // added, then passed with icon to HashHelper.hashInt.
        int hash = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.body;
        int combined = HashHelper.hashInt(this.icon, (hash + (str2 == null ? 0 : str2.hashCode())) * 31, 31);
        Integer num = this.largeIcon;
        // A null large icon adds 0.
        return combined + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Gives text such as NotificationData(title=Hi, body=Text, icon=3, largeIcon=null).
        return StringBuilders.concatAll("NotificationData(title=", this.title, ", body=", this.body, ", icon=").append(this.icon).append(", largeIcon=").append(this.largeIcon).append(")").toString();
    }
}
