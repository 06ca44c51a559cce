/*
 * Callback for a text message and for a chosen IMRecipient.
 */
package max;

public interface MeetingParticipantListener {
    void onMessage(String str);

    void onParticipantSelected(com.cysadex.im.frontend.IMRecipient recipient);
}
