/*
 * Static helper that sets a RemoteInput builder's edit-choices-before-sending mode to 0.
 */
package max;

import android.app.RemoteInput;

public final class RemoteInputCompat
{
    public static final class EditChoicesHelper
    {
        public static void applyNoEditChoices(final RemoteInput.Builder builder) {
            builder.setEditChoicesBeforeSending(0);
        }
    }
}
