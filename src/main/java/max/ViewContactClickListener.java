/*
 * Click handler for a voicemail row's View Contact action. It logs the click with the row's
 * adapter position, then opens the contact viewer by lookup key with the adapter's activity,
 * analytics and current list type.
 */
package max;

import android.view.View;

/**
 * OnClickListener that opens the View Contact screen for a voicemail's contact.
 */
public final class ViewContactClickListener implements View.OnClickListener {
	public final long contactId;
	public final VoicemailListAdapter.ViewHolder rowHolder;
	public final VoicemailListAdapter fragment;
	public final ContactInfo contact;

	public ViewContactClickListener(
			long contactId,
			VoicemailListAdapter.ViewHolder rowHolder,
			VoicemailListAdapter fragment,
			ContactInfo contact) {
		this.contactId = contactId;
		this.rowHolder = rowHolder;
		this.fragment = fragment;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		// The position is read at click time, so it reflects the holder's current adapter
		// position.
		int voicemailPos = rowHolder.adapterPosition;

		VoicemailListAdapter.LOG.info("Clicked 'View Contact' (ID=" + contactId + ", pos=" + voicemailPos);

		String contactId = contact.getLookupKey();

		// A contact without a lookup key cannot be opened, so the click is only logged.
		if (contactId == null) {
			return;
		}

		ContactViewerKt.viewContact(fragment.activity, contactId,
				fragment.analyticsLazy.getValue(), false, fragment.currentListType());
	}
}
