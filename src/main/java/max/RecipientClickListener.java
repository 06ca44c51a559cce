/*
 * Click handler for one row of the recipient picker dialog. It reads the recipient at its stored
 * position from the fragment's list and logs its display string in redacted form. It then marks
 * the fragment as selected, hands the recipient to the fragment's callback and closes the dialog.
 */
package max;

import android.view.View;

import com.cysadex.im.frontend.IMRecipient;

/**
 * Handles a click on the recipient at the given position of the picker dialog.
 */
public final class RecipientClickListener implements View.OnClickListener {
        public final RecipientPickerDialogFragment fragment;
        public final int position;

        public RecipientClickListener(final RecipientPickerDialogFragment fragment,
                                 final int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public final void onClick(final View view) {
            final IMRecipient recipient = (IMRecipient) fragment.recipients.get(position);
            final String displayString = recipient.getDisplayString(fragment.requireActivity());
            LogRedactor.INSTANCE.getClass();
            io.sentry.android.replay.capture.b0.i("Choose recipient: ", LogRedactor.redactValue(displayString),
                    RecipientPickerDialogFragment.LOG);
            // The flag is set before the callback and the dismissal run.
            fragment.selected = true;
            fragment.callback.onRecipientPicked(recipient);
            fragment.requireDialog().dismiss();
        }
    }
