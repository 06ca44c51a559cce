package com.cysadex.overlay.ui;

import com.cysadex.cp.DTAC_16383.R;

/**
 * When actions are inactive in the overlay, a UnavailableReason is associated with them, so
 * that the appropriate message can be displayed when they are selected.
 */
public abstract class UnavailableReason
{

    /**
     * The ID of the string resource to display when this action is unavailable because there is
     * only one call in progress.
     */
    public abstract int getOneCallMessageId();

    /**
     * The ID of the string resource to display when this action is unavailable because there are
     * two calls in progress.
     */
    public abstract int getTwoCallsMessageId();

    /**
     * The ID of the string resource to display when this action is unavailable because there is
     * no external number specified for the contact.
     */
    public abstract int getNoNumberMessageId();

    /**
     * The ID of the string resource to display when this action is unavailable because the
     * contact is not a contact in the user's Instant Messaging list.
     */
    public abstract int getNotImContactMessageId();

    /**
     * The ID of the string resource to display when this action is unavailable because the user
     * is not currently signed in to chat.
     */
    public abstract int getNotSignedInMessageId();

    /**
     * Each subclass names itself here, and every IllegalStateException below puts that name into
     * its message.
     */
    @Override
    public abstract String toString();

    /**
     * Chat is inactive with two calls in progress, with no external number, for a contact not in
     * the IM list, or when not signed in to chat. Only the one-call case throws.
     */
    public static final class ImReason extends UnavailableReason
    {
        /** The ID of the string resource to display when this action is disabled as there are two
         *  calls in progress. */
        public static final int inTwoCallsMessageId = R.string.overlay_error_chat_not_available_in_two_calls;

        /** The ID of the string resource to display when this action is disabled as the contact is
         *  not an IM contact. */
        public final static int notImContactMessageId = R.string.overlay_error_chat_not_im_contact;

        /** The ID of the string resource to display when this action is disabled as we are not
         *  signed in to IM. */
        public final static int notSignedInMessageId = R.string.overlay_error_chat_not_signed_in_to_chat;

        /** The ID of the string resource to display when this action is hidden as we have
         *  no external number for the contact. */
        public final static int noNumberMessageId = R.string.overlay_error_chat_not_available_with_no_number;

        /**
         * The class has no instance fields, so this one shared instance serves every inactive chat
         * action.
         */
        public static final ImReason INSTANCE = new ImReason();

        @Override
        public final int getOneCallMessageId()
        {
            // Throwing means the caller asked for a message in a state where this action is meant
            // to stay active. Callers must only ask for the message that matches why the action is
            // inactive.
            throw new IllegalStateException(this + " should be clickable when one call in progress");
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            return inTwoCallsMessageId;
        }

        @Override
        public final int getNoNumberMessageId()
        {
            return noNumberMessageId;
        }

        @Override
        public final int getNotImContactMessageId()
        {
            return notImContactMessageId;
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            return notSignedInMessageId;
        }

        /**
         * Fixed and untranslated, because it only feeds the exception messages in this class.
         */
        @Override
        public final String toString()
        {
            return "IM";
        }
    }

    /**
     * This has the same four cases as ImReason, with meeting-specific strings. Only the one-call
     * case throws.
     */
    public static final class MeetingReason extends UnavailableReason
    {
        /** The ID of the string resource to display when this action is disabled as there are two
         *  calls in progress. */
        public static final int inTwoCallsMessageId = R.string.overlay_error_meeting_not_available_in_two_calls;

        /** The ID of the string resource to display when this action is disabled as the contact is
         *  not an IM contact. */
        public final static int notImContactMessageId = R.string.overlay_error_meeting_not_im_contact;

        /** The ID of the string resource to display when this action is disabled as we are not
         *  signed in to chat. */
        public final static int notSignedInMessageId = R.string.overlay_error_meeting_not_signed_in_to_chat;

        /** The ID of the string resource to display when this action is hidden as we have
         *  no external number for the contact. */
        public final static int noNumberMessageId = R.string.overlay_error_meeting_not_available_with_no_number;

        /**
         * The class is stateless, so one shared instance is enough.
         */
        public static final MeetingReason INSTANCE = new MeetingReason();

        @Override
        public final int getOneCallMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when one call in progress");
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            return inTwoCallsMessageId;
        }

        @Override
        public final int getNoNumberMessageId()
        {
            return noNumberMessageId;
        }

        @Override
        public final int getNotImContactMessageId()
        {
            return notImContactMessageId;
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            return notSignedInMessageId;
        }

        @Override
        public final String toString()
        {
            return "Meeting";
        }
    }

    /**
     * Favourites only has a message for two calls in progress. Every other getter throws, because
     * Favourites stays active in those states.
     */
    public static final class FavouritesReason extends UnavailableReason
    {
        /** The ID of the string resource to display when this action is disabled, but there are two
         *  calls in progress. */
        public static final int inTwoCallsMessageId = R.string.overlay_error_favourites_not_available_when_in_two_calls;

        public static final FavouritesReason INSTANCE = new FavouritesReason();

        @Override
        public final int getOneCallMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when one call in progress");
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            return inTwoCallsMessageId;
        }

        @Override
        public final int getNoNumberMessageId()
        {
            throw new IllegalStateException(this + " should be clickable with no external number");
        }

        @Override
        public final int getNotImContactMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when callee is not an IM contact");
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when not signed in to chat");
        }

        /**
         * @return "Favourites" (not translated)
         */
        @Override
        public final String toString()
        {
            return "Favourites";
        }
    }

    /**
     * Transfer is the reverse of the others: only one call in progress has a message. With two
     * calls, transfer is meant to be active, so that getter throws.
     */
    public static final class TransferReason extends UnavailableReason
    {
        public static final TransferReason INSTANCE = new TransferReason();

        @Override
        public final int getOneCallMessageId()
        {
            // The resource ID is returned directly rather than through a named constant.
            return R.string.overlay_error_transfer_not_available_in_one_call;
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when two calls in progress");
        }

        @Override
        public final int getNoNumberMessageId()
        {
            throw new IllegalStateException(this + " should be clickable with no external number");
        }

        @Override
        public final int getNotImContactMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when callee is not an IM contact");
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when not signed in to chat");
        }

        /**
         * @return "Transfer" (not translated)
         */
        @Override
        public final String toString()
        {
            return "Transfer";
        }
    }

    /**
     * Switching device only has a message for two calls in progress. All other states are expected
     * to leave it active.
     */
    public static final class SwitchDeviceReason extends UnavailableReason
    {
        /** The ID of the string resource to display when this action is disabled, but there are two
         *  calls in progress. */
        public static final int inTwoCallsMessageId = R.string.overlay_error_switch_device_not_available_when_in_two_calls;

        public static final SwitchDeviceReason INSTANCE = new SwitchDeviceReason();

        @Override
        public final int getOneCallMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when one call in progress");
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            return inTwoCallsMessageId;
        }

        @Override
        public final int getNoNumberMessageId()
        {
            throw new IllegalStateException(this + " should be clickable with no external number");
        }

        @Override
        public final int getNotImContactMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when callee is not an IM contact");
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when not signed in to chat");
        }

        /**
         * @return "SwitchDevice" (not translated)
         */
        @Override
        public final String toString()
        {
            return "SwitchDevice";
        }
    }

    /**
     * CRM has messages for two calls in progress and for a contact with no external number. The
     * IM-related and one-call states throw.
     */
    public static final class CrmReason extends UnavailableReason
    {
        /** The ID of the string resource to display when this action is disabled, but there are two
         *  calls in progress. */
        public static final int inTwoCallsMessageId = R.string.overlay_error_crm_not_available_in_two_calls;

        public static final CrmReason INSTANCE = new CrmReason();

        @Override
        public final int getOneCallMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when one call is in progress");
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            return inTwoCallsMessageId;
        }

        @Override
        public final int getNoNumberMessageId()
        {
            // This is the only no-number message that does not come from a constant field.
            return R.string.overlay_error_crm_not_available_with_no_number;
        }

        @Override
        public final int getNotImContactMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when callee is not an IM contact");
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when not signed in to chat");
        }

        /**
         * @return "CRM" (not translated)
         */
        @Override
        public final String toString()
        {
            return "CRM";
        }
    }

    /**
     * Every getter throws, so this reason never yields a message. Any call means the action was
     * treated as inactive in a state where it should be active.
     */
    public static final class OpenAppReason extends UnavailableReason
    {
        public static final OpenAppReason INSTANCE = new OpenAppReason();

        @Override
        public final int getOneCallMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when one call in progress");
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when two calls in progress");
        }

        @Override
        public final int getNoNumberMessageId()
        {
            throw new IllegalStateException(this + " should be clickable with no external number");
        }

        @Override
        public final int getNotImContactMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when callee is not an IM contact");
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when not signed in to chat");
        }

        /**
         * @return "OpenApp" (not translated)
         */
        @Override
        public final String toString()
        {
            return "OpenApp";
        }
    }

    /**
     * As with OpenAppReason, every getter throws and no message is ever available.
     */
    public static final class ViewAllContactsReason extends UnavailableReason
    {
        public static final ViewAllContactsReason INSTANCE = new ViewAllContactsReason();

        @Override
        public final int getOneCallMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when one call in progress");
        }

        @Override
        public final int getTwoCallsMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when two calls in progress");
        }

        @Override
        public final int getNoNumberMessageId()
        {
            throw new IllegalStateException(this + " should be clickable with no external number");
        }

        @Override
        public final int getNotImContactMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when callee is not an IM contact");
        }

        @Override
        public final int getNotSignedInMessageId()
        {
            throw new IllegalStateException(this + " should be clickable when not signed in to chat");
        }

        @Override
        public final String toString()
        {
            return "ViewAllContacts";
        }
    }
}
