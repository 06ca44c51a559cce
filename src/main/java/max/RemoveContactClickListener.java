/*
 * Removes one email or phone entry from a contact being edited when its remove button is clicked.
 * It then redraws the screen and logs an analytics event naming the entry type.
 */
package max;

import android.view.View;

import com.cysadex.contacts.frontend.ContactEditActivity;

import java.util.List;

public final class RemoveContactClickListener implements View.OnClickListener {
    public final boolean $isEmail;
    public final int $index;
    public final List<ContactData> $this_mutableListOf;
    public final ContactData $entry;
    public final ContactEditActivity this$0;

    public RemoveContactClickListener(boolean isEmail, int index, List<ContactData> list, ContactData contactData, ContactEditActivity contactEditActivity) {
        this.$isEmail = isEmail;
        this.$index = index;
        this.$this_mutableListOf = list;
        this.$entry = contactData;
        this.this$0 = contactEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Logger2 logger2 = ContactEditActivity.LOG;
        String str = this.$isEmail ? "Email" : "Number";
        ContactEditActivity.LOG.info("Remove button pressed on " + this.$index + " -th " + str);
        // The entry is removed by equality from both the captured list and the activity's entries,
        // so the index is used only in the log message.
        this.$this_mutableListOf.remove(this.$entry);
        this.this$0.entries.remove(this.$entry);
        this.this$0.refreshViews(true);
        this.this$0.getAnalytics().logEvent("Contact removed", "New contact", this.this$0.analyticsSource, "Type", str);
    }
}
