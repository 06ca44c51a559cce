/*
 * Handles a long press on one contact detail. It logs the detail and the contact's name, both
 * passed through LogRedactor, and then hands the item to the adapter.
 */
package max;

import android.view.View;

public final class ContactLongClickListener implements View.OnLongClickListener {
    public final String detail;
    public final ContactDetailsAdapter adapter;
    public final ContactDetailItem item;

    public ContactLongClickListener(String detail, ContactDetailsAdapter adapter, ContactDetailItem item) {
        this.detail = detail;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        Logger logger = ContactDetailsAdapter.logger;
        String redactedDetail = LogRedactor.redact(this.detail);
        ContactDetailsAdapter adapter = this.adapter;
        String message = "Long clicked on contact detail " + redactedDetail + " of " + LogRedactor.redact(adapter.contact.getName());
        logger.info(message);
        adapter.handleLongClick(this.item);
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        return true;
    }
}
